/*
 * Does the same job as TurtleChestplate for the leggings, called from the legs item's onArmorTick
 * with the wearer stored under "entity". Each call applies two 200-tick effects, one of them only
 * when the water-tag test fails.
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
public class TurtleLeggings extends TurtleArmorElements.ModElement {
	public TurtleLeggings(TurtleArmorElements instance) {
		super(instance, 9);
	}

	public static void executeProcedure(Map<String, Object> dependencies) {
		Entity entity = (Entity) dependencies.get("entity");
		// A missing "entity" key or a non-player entity skips every effect.
		if (entity instanceof PlayerEntity) {
			LivingEntity player = (LivingEntity) entity;

			if (!player.func_208600_a(FluidTags.field_206959_a)) {
				// Applied while the player's eyes are not in water
				player.func_195064_c(new EffectInstance(Effects.field_206827_D, 200, 0, false, false, true));
			}

			// Amplifier 0, applied every tick while worn
			player.func_195064_c(new EffectInstance(Effects.field_76429_m, 200, 0, false, false, true));

		}
	}
}
