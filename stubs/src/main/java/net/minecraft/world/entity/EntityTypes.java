// Stand-in for Minecraft's EntityTypes: the wearers and attackers the mod and its tests use.
package net.minecraft.world.entity;

import net.minecraft.world.entity.player.Player;

public final class EntityTypes {
	public static final EntityType<Player> PLAYER = new EntityType<>(null, 0.6F, 1.8F);
	public static final EntityType<Mob> ZOMBIE = new EntityType<>(Mob::new, 0.6F, 1.95F);
	public static final EntityType<Mob> SKELETON = new EntityType<>(Mob::new, 0.6F, 1.99F);
	public static final EntityType<Mob> WITHER_SKELETON = new EntityType<>(Mob::new, 0.7F, 2.4F);
	public static final EntityType<Mob> GIANT = new EntityType<>(Mob::new, 3.6F, 12.0F);
	public static final EntityType<Mob> PIGLIN = new EntityType<>(Mob::new, 0.6F, 1.95F);
	public static final EntityType<Mob> ZOMBIFIED_PIGLIN = new EntityType<>(Mob::new, 0.6F, 1.95F);
	/**
	 * A Mob here, while Minecraft's armor stand is a LivingEntity but not a Mob.
	 */
	public static final EntityType<Mob> ARMOR_STAND = new EntityType<>(Mob::new, 0.5F, 1.975F);

	private EntityTypes() {
	}
}
