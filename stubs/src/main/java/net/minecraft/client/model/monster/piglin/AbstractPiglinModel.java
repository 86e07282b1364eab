// Stand-in for Minecraft's AbstractPiglinModel; only its baby armor meshes (a humanoid's, with a wider head).
package net.minecraft.client.model.monster.piglin;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.renderer.entity.ArmorModelSet;

/**
 * Minecraft's AbstractPiglinModel is a HumanoidModel subclass; this stub is no model and holds
 * only this mesh helper.
 */
public abstract class AbstractPiglinModel {
	public static ArmorModelSet<MeshDefinition> createBabyArmorMeshSet(CubeDeformation inner, CubeDeformation outer, PartPose armOffset) {
		ArmorModelSet<MeshDefinition> set = HumanoidModel.createBabyArmorMeshSet(inner, outer, armOffset);
		set.head().getRoot().addOrReplaceChild("head", CubeListBuilder.create().addBox(-2.5F, -4.0F, -2.0F, 5.0F, 4.0F, 4.0F, outer), PartPose.ZERO);
		return set;
	}
}
