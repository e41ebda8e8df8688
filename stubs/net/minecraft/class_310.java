// Stand-in for the game client. main is the start: it runs the client entrypoints of
// fabric.mod.json as Fabric Loader does, then renders one HUD frame.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    public class_746 field_1724;
    public class_638 field_1687;
    public final class_327 field_1772 = new class_327();
    private final class_1041 window = new class_1041(427, 240);

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public class_1041 method_22683() {
        return window;
    }

    /** Arguments: the player's velocity x y z in blocks per tick; none for the title screen. */
    public static void main(String[] args) throws Exception {
        JsonElement manifest = JsonParser.parseReader(
                new InputStreamReader(class_310.class.getResourceAsStream("/fabric.mod.json"), "UTF-8"));
        for (JsonElement entrypoint : manifest.getAsJsonObject().getAsJsonObject("entrypoints").getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(entrypoint.getAsString()).getConstructor().newInstance())
                    .onInitializeClient();
        }
        boolean inWorld = args.length == 3;
        INSTANCE.field_1724 = inWorld ? new class_746(new class_243(Double.parseDouble(args[0]),
                Double.parseDouble(args[1]), Double.parseDouble(args[2]))) : null;
        INSTANCE.field_1687 = inWorld ? new class_638() : null;
        HudRenderCallback.EVENT.invoker().onHudRender(new class_332(), new class_9779() { });
    }
}
