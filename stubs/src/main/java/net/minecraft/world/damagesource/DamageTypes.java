// Stand-in for Minecraft's DamageTypes: vanilla damage type keys, registered as plain entries.
package net.minecraft.world.damagesource;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public interface DamageTypes {
	ResourceKey<DamageType> MOB_ATTACK = register("mob_attack");
	ResourceKey<DamageType> EXPLOSION = register("explosion");
	ResourceKey<DamageType> FALLING_STALACTITE = register("falling_stalactite");
	ResourceKey<DamageType> FALL = register("fall");
	ResourceKey<DamageType> DROWN = register("drown");
	ResourceKey<DamageType> STARVE = register("starve");
	ResourceKey<DamageType> MAGIC = register("magic");
	ResourceKey<DamageType> FELL_OUT_OF_WORLD = register("out_of_world");

	/**
	 * Registers each type when the class loads; Minecraft's DamageTypes only declares keys, and
	 * the types come from data.
	 */
	private static ResourceKey<DamageType> register(String name) {
		ResourceKey<DamageType> key = ResourceKey.create(Registries.DAMAGE_TYPE, Identifier.withDefaultNamespace(name));
		Registry.register(BuiltInRegistries.DAMAGE_TYPE, key, new DamageType(name));
		return key;
	}
}
