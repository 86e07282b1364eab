/*
 * Declares access to an entity's item cooldown tracker through one getter.
 */
package com.velsatro.turtlearmor;

import net.minecraft.world.item.ItemCooldowns;

public interface LivingEntityCooldown {
    ItemCooldowns getCooldowns();
}
