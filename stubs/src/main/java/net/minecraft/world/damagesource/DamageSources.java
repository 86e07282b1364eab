// Stand-in for Minecraft's DamageSources (the level's source factory).
package net.minecraft.world.damagesource;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

/**
 * Looks types up in a static registry, whereas Minecraft's DamageSources reads them from the
 * level's registry access.
 */
public class DamageSources {
	public DamageSource source(ResourceKey<DamageType> type, Entity direct, Entity causing) {
		return new DamageSource(BuiltInRegistries.DAMAGE_TYPE.getOrThrow(type), direct, causing);
	}

	public DamageSource source(ResourceKey<DamageType> type, Vec3 position) {
		return new DamageSource(BuiltInRegistries.DAMAGE_TYPE.getOrThrow(type), position);
	}

	public DamageSource mobAttack(LivingEntity attacker) {
		return source(DamageTypes.MOB_ATTACK, attacker, attacker);
	}

	public DamageSource fallingStalactite(Entity stalactite) {
		return source(DamageTypes.FALLING_STALACTITE, stalactite, stalactite);
	}
}
