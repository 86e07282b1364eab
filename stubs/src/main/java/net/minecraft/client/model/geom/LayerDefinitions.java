// Stand-in for Minecraft's LayerDefinitions: the armor growths and arm offset shared by armor layers.
package net.minecraft.client.model.geom;

import net.minecraft.client.model.geom.builders.CubeDeformation;

/**
 * Minecraft's class also builds every vanilla layer; this stub holds only these constants.
 */
public final class LayerDefinitions {
	public static final CubeDeformation OUTER_ARMOR_DEFORMATION = new CubeDeformation(1.0F);
	public static final CubeDeformation BABY_INNER_ARMOR_DEFORMATION = new CubeDeformation(0.25F);
	public static final CubeDeformation BABY_OUTER_ARMOR_DEFORMATION = new CubeDeformation(0.5F);
	public static final CubeDeformation BABY_PIGLIN_INNER_ARMOR_DEFORMATION = new CubeDeformation(0.3F);
	public static final CubeDeformation BABY_PIGLIN_OUTER_ARMOR_DEFORMATION = new CubeDeformation(0.55F);
	public static final PartPose BABY_PIGLIN_ARMOR_ARM_OFFSET = PartPose.offset(-0.5F, 0.0F, 0.0F);
}
