/*
 * Applies potion effects to a player wearing the chestplate, called from the chest item's
 * onArmorTick with the wearer stored under "entity". Each effect lasts 200 ticks and is re-applied
 * on every call, so it stays active while the chestplate is worn. One effect is added only when
 * the water-tag test fails.
 */
package com.velsatro.turtlearmor.items;

import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.potion.EffectInstance;
import net.minecraft.potion.Effects;
import net.minecraft.tags.FluidTags;

@TurtleArmorElements.ModElement.Tag
public class TurtleChestplate extends TurtleArmorElements.ModElement {

	public TurtleChestplate(TurtleArmorElements instance) {
		super(instance, 8);
	}

	public static void executeProcedure(Map<String, Object> dependencies) {
		Entity entity = (Entity) dependencies.get("entity");
		// A missing "entity" key or a non-player entity fails this test, and then no effect is
		// applied.
		if (entity instanceof PlayerEntity) {
			LivingEntity player = (LivingEntity) entity;

			if (!player.func_208600_a(FluidTags.field_206959_a)) {
				// Applied while the player's eyes are not in water
				player.func_195064_c(new EffectInstance(Effects.field_206827_D, 200, 0, false, false, true));
			}

			// Applied every tick while worn
			player.func_195064_c(new EffectInstance(Effects.field_76421_d, 200, 0, false, false, true));

			// Amplifier 1, applied every tick while worn
			player.func_195064_c(new EffectInstance(Effects.field_76429_m, 200, 1, false, false, true));
		}
	}
}
