/*
 * Exposes one boolean query, turtleChestplateBlocking, for implementing classes to answer.
 */
package com.velsatro.turtlearmor;

public interface TurtleChestplateInterface {
    boolean turtleChestplateBlocking();
}
