// Stand-in for Minecraft's SoundEvents: the vanilla sounds the damage flow plays.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

/**
 * Only three of Minecraft's sounds are registered here.
 */
public final class SoundEvents {
	public static final Holder.Reference<SoundEvent> SHIELD_BREAK = register("item.shield.break");
	public static final Holder.Reference<SoundEvent> GENERIC_HURT = register("entity.generic.hurt");
	public static final Holder.Reference<SoundEvent> PLAYER_HURT = register("entity.player.hurt");

	private static Holder.Reference<SoundEvent> register(String name) {
		Identifier id = Identifier.withDefaultNamespace(name);
		return Registry.registerForHolder(BuiltInRegistries.SOUND_EVENT, id, SoundEvent.createVariableRangeEvent(id));
	}

	private SoundEvents() {
	}
}
