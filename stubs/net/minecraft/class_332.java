// Stand-in for the game's draw context: prints each drawn text as one line.
package net.minecraft;

public class class_332 {
    public int method_25303(class_327 textRenderer, String text, int x, int y, int color) {
        System.out.println("HUD: \"" + text + "\" at x " + x + ", y " + y + ", colour " + Integer.toHexString(color));
        return x + textRenderer.method_1727(text);
    }
}
