// Stand-in for the game's render tick counter (intermediary class_9779); the real game provides it.
package net.minecraft;

public interface class_9779 {
}
