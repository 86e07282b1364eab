// Stand-in for Minecraft's BuiltInRegistries.
package net.minecraft.core.registries;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.material.Fluid;

/**
 * Nothing here freezes a registry, so registration stays open after bootstrap, unlike Minecraft.
 */
public final class BuiltInRegistries {
	private static final Map<ResourceKey<?>, Registry<?>> ALL = new HashMap<>();
	public static final Registry<Item> ITEM = create(Registries.ITEM);
	public static final Registry<SoundEvent> SOUND_EVENT = create(Registries.SOUND_EVENT);
	public static final Registry<Identifier> CUSTOM_STAT = create(Registries.CUSTOM_STAT);
	public static final Registry<MobEffect> MOB_EFFECT = create(Registries.MOB_EFFECT);
	public static final Registry<Fluid> FLUID = create(Registries.FLUID);
	/** A data-driven registry in the game; the stand-in keeps it here. */
	public static final Registry<DamageType> DAMAGE_TYPE = create(Registries.DAMAGE_TYPE);

	private static <T> Registry<T> create(ResourceKey<Registry<T>> key) {
		Registry<T> registry = new Registry<>(key);
		ALL.put(key, registry);
		return registry;
	}

	@SuppressWarnings("unchecked")
	public static <T> Registry<T> lookup(ResourceKey<? extends Registry<T>> key) {
		return (Registry<T>) ALL.get(key);
	}

	private BuiltInRegistries() {
	}
}
