// Stand-in for Minecraft's Entity: position, facing, pose and size; no physics.
package net.minecraft.world.entity;

import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
	private final EntityType<?> type;
	private final Level level;
	private Vec3 position = new Vec3(0.0, 0.0, 0.0);
	private float yRot;
	private Pose pose = Pose.STANDING;
	private TagKey<Fluid> fluidOnEyes;

	public Entity(EntityType<?> type, Level level) {
		this.type = type;
		this.level = level;
	}

	public EntityType<?> getType() {
		return type;
	}

	public Level level() {
		return level;
	}

	public void tick() {
	}

	public Vec3 position() {
		return position;
	}

	public double getX() {
		return position.x();
	}

	public double getY() {
		return position.y();
	}

	public double getZ() {
		return position.z();
	}

	public void setPos(double x, double y, double z) {
		position = new Vec3(x, y, z);
	}

	public float getYRot() {
		return yRot;
	}

	public Pose getPose() {
		return pose;
	}

	public void setPose(Pose pose) {
		this.pose = pose;
	}

	/** A swimming or crawling entity is as tall as it is wide; a crouching one is shorter. */
	private float height() {
		return switch (pose) {
			case SWIMMING -> type.getWidth();
			case CROUCHING -> type.getHeight() * 0.83F;
			default -> type.getHeight();
		};
	}

	public AABB getBoundingBox() {
		double half = type.getWidth() / 2.0;
		return new AABB(getX() - half, getY(), getZ() - half, getX() + half, getY() + height(), getZ() + half);
	}

	public float getEyeHeight() {
		return height() * 0.85F;
	}

	public double getEyeY() {
		return getY() + getEyeHeight();
	}

	/** The fluid at eye level, set by whoever places the entity (the stand-in has no blocks). */
	public void setFluidOnEyes(TagKey<Fluid> fluid) {
		fluidOnEyes = fluid;
	}

	public boolean isEyeInFluid(TagKey<Fluid> fluid) {
		return fluid.equals(fluidOnEyes);
	}

	public SoundSource getSoundSource() {
		return SoundSource.NEUTRAL;
	}
}
