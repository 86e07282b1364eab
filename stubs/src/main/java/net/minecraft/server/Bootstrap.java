// Stand-in for Minecraft's Bootstrap: registers the vanilla content before mods load.
package net.minecraft.server;

import java.util.List;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.stats.Stats;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.Items;

public final class Bootstrap {
	public static void bootStrap() {
		// Initializing each class registers its entries.
		for (Class<?> content : List.of(Items.class, SoundEvents.class, Stats.class, DamageTypes.class, MobEffects.class)) {
			try {
				Class.forName(content.getName(), true, content.getClassLoader());
			} catch (ClassNotFoundException exception) {
				throw new IllegalStateException(exception);
			}
		}
	}

	private Bootstrap() {
	}
}
