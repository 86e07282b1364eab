// Stand-in for Minecraft's HumanoidRenderState: what a humanoid's renderer knows about it this frame.
package net.minecraft.client.renderer.entity.state;

import net.minecraft.world.entity.EntityType;

public class HumanoidRenderState {
	public EntityType<?> entityType;
	public boolean isBaby;
	public boolean isCrouching;
	public int outlineColor;
}
