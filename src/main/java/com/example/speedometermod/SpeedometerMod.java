/*
 * Draws the horizontal movement speed as text on the client HUD every frame, with screen position
 * and unit taken from a JSON config file. onInitializeClient loads the config before registering
 * the render callback, so the callback reads the static position and unit fields after loading has
 * set them. loadConfig keeps values it accepts, writes back current values for missing or rejected
 * keys, and falls back to saveDefaultConfig when the file is absent or unreadable.
 */
package com.example.speedometermod;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.text.DecimalFormat;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_243;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public class SpeedometerMod implements ClientModInitializer {

    private static final File CONFIG_FILE = new File("config/speedometermod.json");

    private static String position = "bottom_center";
    private static String unit = "b/s";

    /**
     * Always one decimal and at least one integer digit, so 4.317 becomes "4.3" and 0.04 becomes
     * "0.0".
     */
    private static final DecimalFormat SPEED_FORMAT = new DecimalFormat("#0.0");
    private static final int TICKS_PER_SECOND = 20;

    @Override
    public void onInitializeClient() {
        loadConfig();

        HudRenderCallback.EVENT.register((context, tickCounter) -> {
            class_310 client = class_310.method_1551();
            // Nothing is drawn until both fields are set; the check runs again on every frame.
            if (client.field_1724 == null || client.field_1687 == null) return;

            // Horizontal speed only: velocity is per tick, scaled to per second
            class_243 vel = client.field_1724.method_18798();
            // Only the first and third velocity components are used. For example, 0.3 and 0.4 per
            // tick give 0.5, times 20 is 10.0 b/s, and times 3.6 is 36.0 km/h.
            double speed = Math.sqrt(vel.field_1352 * vel.field_1352 + vel.field_1350 * vel.field_1350) * TICKS_PER_SECOND;

            String speedText;
            if (unit.equals("km/h")) {
                speedText = "[" + SPEED_FORMAT.format(speed * 3.6) + " km/h]";
            } else {
                speedText = "[" + SPEED_FORMAT.format(speed) + " b/s]";
            }

            int screenWidth = client.method_22683().method_4486();
            int screenHeight = client.method_22683().method_4502();
            int textWidth = client.field_1772.method_1727(speedText);
            int x = 5;
            int y = 5;

            // Matching here ignores case, but isValidPosition is case-sensitive, so a stored
            // "TOP_LEFT" is rejected at load time and never reaches this switch.
            switch (position.toLowerCase()) {
                case "top_left" -> { x = 5; y = 5; }
                case "top_right" -> { x = screenWidth - textWidth - 5; y = 5; }
                // With a screen width of 320 and a text width of 40, x is 160 - 20 = 140.
                case "top_center" -> { x = screenWidth / 2 - textWidth / 2; y = 20; }
                case "bottom_left" -> { x = 5; y = screenHeight - 15; }
                case "bottom_right" -> { x = screenWidth - textWidth - 5; y = screenHeight - 15; }
                // bottom_center and anything unknown
                default -> { x = screenWidth / 2 - textWidth / 2; y = screenHeight - 62; }
            }

            context.method_25303(client.field_1772, speedText, x, y, -1);
        });
    }

    private void loadConfig() {
        try {
            // A missing file leaves the built-in defaults in place and writes them out.
            if (!CONFIG_FILE.exists()) {
                saveDefaultConfig();
                return;
            }
            JsonObject json;
            try (FileReader reader = new FileReader(CONFIG_FILE)) {
                // A top-level value that is not an object, or a non-string key read below, throws
                // and lands in the catch. That rewrites the whole file from the fields, which may
                // already hold a newly loaded position.
                json = JsonParser.parseReader(reader).getAsJsonObject();
            }

            // Set when any key was missing or rejected. The same object is written back, so
            // unknown keys such as the _comment entries survive.
            boolean updated = false;

            if (json.has("position")) {
                String loadedPosition = json.get("position").getAsString();
                if (isValidPosition(loadedPosition)) {
                    position = loadedPosition;
                } else {
                    json.addProperty("position", position);
                    updated = true;
                }
            } else {
                json.addProperty("position", position);
                updated = true;
            }

            if (json.has("unit")) {
                String loadedUnit = json.get("unit").getAsString();
                if (loadedUnit.equals("b/s") || loadedUnit.equals("km/h")) {
                    unit = loadedUnit;
                } else {
                    json.addProperty("unit", unit);
                    updated = true;
                }
            } else {
                json.addProperty("unit", unit);
                updated = true;
            }

            if (updated) {
                FileWriter writer = new FileWriter(CONFIG_FILE);
                new GsonBuilder().setPrettyPrinting().create().toJson(json, writer);
                writer.close();
            }

        } catch (Exception e) {
            System.err.println("SpeedometerMod: Failed to load config, using defaults. Error: " + e.getMessage());
            saveDefaultConfig();
        }
    }

    private boolean isValidPosition(String pos) {
        return pos.equals("top_left") || pos.equals("top_right") || pos.equals("top_center")
                || pos.equals("bottom_left") || pos.equals("bottom_right") || pos.equals("bottom_center");
    }

    private void saveDefaultConfig() {
        try {
            // The path has a parent, so getParentFile is non-null here.
            CONFIG_FILE.getParentFile().mkdirs();
            JsonObject json = new JsonObject();
            json.addProperty("position", position);
            json.addProperty("unit", unit);
            // loadConfig never reads these keys; they only describe the accepted values to whoever
            // edits the file.
            json.addProperty("_comment_position", "Valid positions: top_left, top_right, top_center, bottom_left, bottom_right, bottom_center");
            json.addProperty("_comment_unit", "Valid units: b/s (blocks per second), km/h (kilometers per hour)");
            FileWriter writer = new FileWriter(CONFIG_FILE);
            new GsonBuilder().setPrettyPrinting().create().toJson(json, writer);
            writer.close();
            System.out.println("SpeedometerMod: Default config saved to " + CONFIG_FILE.getPath());
        } catch (Exception e) {
            System.err.println("SpeedometerMod: Failed to save default config. Error: " + e.getMessage());
        }
    }
}
