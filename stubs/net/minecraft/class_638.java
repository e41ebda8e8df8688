// Stand-in for the game's client world (intermediary class_638); the real game provides it.
package net.minecraft;

public class class_638 {
}
