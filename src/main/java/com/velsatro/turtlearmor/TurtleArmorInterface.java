/*
 * Declares one tick callback per turtle armor piece, plus a read and write pair for a chestplate
 * blocking flag.
 */
package com.velsatro.turtlearmor;

public interface TurtleArmorInterface {
    void turtleHelmetTick();

    void turtleChestplateTick();

    void turtleLeggingsTick();

    void turtleBootsTick();

    void setTurtleChestplateBlocking(boolean blocking);

    boolean turtleChestplateBlocking();
}
