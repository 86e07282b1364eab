/*
 * Per-thread equipment slot, read by the outer trim texture lookup, which has no slot argument.
 */
package com.velsatro.turtlearmor.model;

import net.minecraft.world.entity.EquipmentSlot;

public class ArmorSlotThreadContext {

    public static final ThreadLocal<EquipmentSlot> CURRENT_SLOT = new ThreadLocal<>();
}
