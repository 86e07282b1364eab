/*
 * Grants the turtle armor status effects to a living entity, with one method per armor piece. Each
 * tick method first uses isEquipped to check that the piece sits in the slot its equippable
 * component names, then adds fresh effect instances. It skips any effect the shared config
 * disables, and skips Dolphin's Grace and Water Breathing while the entity's eyes are in water.
 */
package com.velsatro.turtlearmor;

import com.velsatro.turtlearmor.config.TurtleArmorConfig;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.equipment.Equippable;

/**
 * Applies the short-lived status effects provided by wearing turtle armor.
 * <p>
 * Armor pieces are checked from both the equipment data component and the actual equipment slot they
 * occupy. Status effect toggles come from {@link TurtleArmorConfig} and are read live so config changes apply without
 * needing to relog.
 */
public class TurtleArmorEffects {
	/**
	 * A stack counts only if it is the item and its equippable slot equals the slot it occupies,
	 * so a chestplate held in the main hand does not count; a missing component means not
	 * equipped.
	 */
	private static boolean isEquipped(LivingEntity user, Item item) {
		for (EquipmentSlot slot : EquipmentSlot.VALUES) {
			ItemStack itemStack = user.getItemBySlot(slot);
			Equippable equippable = itemStack.get(DataComponents.EQUIPPABLE);
			if (itemStack.is(item) && equippable != null && equippable.slot() == slot) {
				return true;
			}
		}
		return false;
	}
	
	public static boolean hideEffectIconsEnabled() {
		return TurtleArmorConfig.HIDE_EFFECT_ICONS_ENABLED;
	}

	private static void addEffect(LivingEntity user, Holder<MobEffect> effect, int amplifier) {
		// Each call supplies a 200-tick instance (10 seconds at 20 ticks per second) that is not
		// ambient and has no particles; the icon is shown unless the config hides it.
		user.addEffect(new MobEffectInstance(effect, 200, amplifier, false, false, !hideEffectIconsEnabled()));
	}
	
	private static void addEffect(LivingEntity user, Holder<MobEffect> effect) {
		addEffect(user, effect, 0);
	}

	public static void turtleHelmetTick(LivingEntity user) {
		if (!user.isEyeInFluid(FluidTags.WATER) && isEquipped(user, Items.TURTLE_HELMET)) {
			addEffect(user, MobEffects.WATER_BREATHING);
		}
	}

	private static boolean dolphinsGraceDisabled() {
		return TurtleArmorConfig.DOLPHINS_GRACE_DISABLED;
	}

	private static boolean resistanceDisabled() {
		return TurtleArmorConfig.RESISTANCE_DISABLED;
	}

	private static boolean slownessDisabled() {
		return TurtleArmorConfig.SLOWNESS_DISABLED;
	}

	public static void turtleChestplateTick(LivingEntity user) {
		if (isEquipped(user, TurtleArmor.Items.TURTLE_CHESTPLATE)) {
			if (!user.isEyeInFluid(FluidTags.WATER) && !dolphinsGraceDisabled()) {
				addEffect(user, MobEffects.DOLPHINS_GRACE);
			}
			if (!resistanceDisabled()) {
				// Amplifier 1 is Resistance II; the leggings give amplifier 0, Resistance I.
				addEffect(user, MobEffects.RESISTANCE, 1);
			}
			if (!slownessDisabled()) {
				addEffect(user, MobEffects.SLOWNESS);
			}
		}
	}

	public static void turtleLeggingsTick(LivingEntity user) {
		if (isEquipped(user, TurtleArmor.Items.TURTLE_LEGGINGS)) {
			if (!user.isEyeInFluid(FluidTags.WATER) && !dolphinsGraceDisabled()) {
				addEffect(user, MobEffects.DOLPHINS_GRACE);
			}
			if (!resistanceDisabled()) {
				addEffect(user, MobEffects.RESISTANCE);
			}
		}
	}

	public static void turtleBootsTick(LivingEntity user) {
		// The boots give only Dolphin's Grace, and only out of water with that effect enabled.
		if (isEquipped(user, TurtleArmor.Items.TURTLE_BOOTS) && !user.isEyeInFluid(FluidTags.WATER) && !dolphinsGraceDisabled()) {
			addEffect(user, MobEffects.DOLPHINS_GRACE);
		}
	}
}
