/*
 * Holds, per thread, the equipment slot of the turtle armor piece being rendered.
 */
package com.velsatro.turtlearmor;

import net.minecraft.world.entity.EquipmentSlot;

public class ArmorSlotThreadContext {
    public static final ThreadLocal<EquipmentSlot> CURRENT_SLOT = new ThreadLocal<>();
}
