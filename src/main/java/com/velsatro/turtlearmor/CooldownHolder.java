/*
 * Exposes an item cooldown tracker from the object that implements it.
 */
package com.velsatro.turtlearmor;

import net.minecraft.world.item.ItemCooldowns;

public interface CooldownHolder {

    ItemCooldowns getCooldowns();

}
