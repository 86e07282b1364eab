// Stand-in for Minecraft's Level.
package net.minecraft.world.level;

import net.minecraft.core.Holder;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;

public abstract class Level {
	private final RandomSource random = new RandomSource();

	public abstract boolean isClientSide();

	public RandomSource getRandom() {
		return random;
	}

	public abstract void playSound(Entity except, double x, double y, double z, Holder<SoundEvent> sound, SoundSource source, float volume, float pitch);
}
