// Stand-in for Minecraft's HumanoidModel: head, body, arms and legs, and the humanoid meshes.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.MeshTransformer;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.entity.ArmorModelSet;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.client.renderer.rendertype.RenderTypes;

public class HumanoidModel<S extends HumanoidRenderState> extends EntityModel<S> {
	/**
	 * This stub shrinks the whole baby mesh to half size; Minecraft's baby transform scales the
	 * head less than the body.
	 */
	public static final MeshTransformer BABY_TRANSFORMER = MeshTransformer.scaling(0.5F);
	public final ModelPart head, body, rightArm, leftArm, rightLeg, leftLeg;

	public HumanoidModel(ModelPart root) {
		super(root, RenderTypes::armorCutoutNoCull);
		head = root.getChild("head");
		body = root.getChild("body");
		rightArm = root.getChild("right_arm");
		leftArm = root.getChild("left_arm");
		rightLeg = root.getChild("right_leg");
		leftLeg = root.getChild("left_leg");
	}

	/** A crouching humanoid leans its body forward and down. */
	@Override
	public void setupAnim(S state) {
		// Minecraft's humanoid also turns the head and swings the arms and legs from the state;
		// this stub poses only the crouch.
		super.setupAnim(state);
		if (state.isCrouching) {
			body.xRot = 0.5F;
			body.y += 3.2F;
		}
	}

	public static MeshDefinition createMesh(CubeDeformation grow, float yOffset) {
		return mesh(grow, 1.0F, yOffset, PartPose.ZERO);
	}

	/** Half-size humanoids; armOffset moves the right arm, mirrored for the left. */
	public static ArmorModelSet<MeshDefinition> createBabyArmorMeshSet(CubeDeformation inner, CubeDeformation outer, PartPose armOffset) {
		return new ArmorModelSet<>(mesh(outer, 0.5F, 0, armOffset), mesh(outer, 0.5F, 0, armOffset), mesh(inner, 0.5F, 0, armOffset), mesh(outer, 0.5F, 0, armOffset));
	}

	/**
	 * Unlike Minecraft's humanoid mesh, this one has no hat part and sets no texture offsets, so
	 * every cube maps from 0,0.
	 */
	private static MeshDefinition mesh(CubeDeformation g, float s, float y, PartPose arm) {
		MeshDefinition mesh = new MeshDefinition();
		PartDefinition root = mesh.getRoot();
		root.addOrReplaceChild("head", box(-4, -8, -4, 8, 8, 8, s, g), PartPose.offset(0, y, 0));
		root.addOrReplaceChild("body", box(-4, 0, -2, 8, 12, 4, s, g), PartPose.offset(0, y, 0));
		root.addOrReplaceChild("right_arm", box(-3, -2, -2, 4, 12, 4, s, g), PartPose.offset(-5 * s + arm.x(), 2 * s + y + arm.y(), arm.z()));
		root.addOrReplaceChild("left_arm", box(-1, -2, -2, 4, 12, 4, s, g), PartPose.offset(5 * s - arm.x(), 2 * s + y + arm.y(), arm.z()));
		root.addOrReplaceChild("right_leg", box(-2, 0, -2, 4, 12, 4, s, g), PartPose.offset(-1.9F * s, 12 * s + y, 0));
		root.addOrReplaceChild("left_leg", box(-2, 0, -2, 4, 12, 4, s, g), PartPose.offset(1.9F * s, 12 * s + y, 0));
		return mesh;
	}

	private static CubeListBuilder box(float x, float y, float z, float w, float h, float d, float s, CubeDeformation g) {
		return CubeListBuilder.create().addBox(x * s, y * s, z * s, w * s, h * s, d * s, g);
	}
}
