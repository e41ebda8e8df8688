// Stand-in for the game's client player.
package net.minecraft;

public class class_746 {
    private final class_243 velocity;

    public class_746(class_243 velocity) {
        this.velocity = velocity;
    }

    /** Velocity in blocks per tick. */
    public class_243 method_18798() {
        return velocity;
    }
}
