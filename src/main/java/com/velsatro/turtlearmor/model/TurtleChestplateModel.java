/*
 * Builds the turtle chestplate armor model and its layer variants. Each layer location is paired
 * with a static factory: the adult mesh gives a "body" part a wide shell box behind a thin torso
 * box. The small armor stand, giant and wither skeleton layers rescale that adult mesh. The baby
 * humanoid and baby piglin layers start from Minecraft's baby chest armor meshes and attach a
 * smaller shell child. The constructor caches "body", and setupAnim moves it when the wearer
 * crouches.
 */
package com.velsatro.turtlearmor.model;

import com.velsatro.turtlearmor.TurtleArmor;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.LayerDefinitions;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.MeshTransformer;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.model.monster.piglin.AbstractPiglinModel;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.client.renderer.rendertype.RenderTypes;

public class TurtleChestplateModel extends EntityModel<HumanoidRenderState> {
    /**
     * Each location pairs an id built by TurtleArmor.fromPath with the layer name "main", so the
     * six paths must stay distinct to keep the layers apart.
     */
    public static final ModelLayerLocation TURTLE_CHESTPLATE;
    public static final ModelLayerLocation TURTLE_CHESTPLATE_BABY;
    public static final ModelLayerLocation TURTLE_CHESTPLATE_BABY_PIGLIN;
    public static final ModelLayerLocation TURTLE_CHESTPLATE_SMALL_ARMOR_STAND;
    public static final ModelLayerLocation TURTLE_CHESTPLATE_WITHER_SKELETON;
    public static final ModelLayerLocation TURTLE_CHESTPLATE_GIANT;

    static {
        TURTLE_CHESTPLATE = new ModelLayerLocation(TurtleArmor.fromPath("turtle_chestplate"), "main");
        TURTLE_CHESTPLATE_BABY = new ModelLayerLocation(TurtleArmor.fromPath("turtle_chestplate_baby"), "main");
        TURTLE_CHESTPLATE_BABY_PIGLIN = new ModelLayerLocation(TurtleArmor.fromPath("turtle_chestplate_piglin_baby"), "main");
        TURTLE_CHESTPLATE_SMALL_ARMOR_STAND = new ModelLayerLocation(TurtleArmor.fromPath("turtle_chestplate_small"), "main");
        TURTLE_CHESTPLATE_WITHER_SKELETON = new ModelLayerLocation(TurtleArmor.fromPath("turtle_chestplate_wither_skeleton"), "main");
        TURTLE_CHESTPLATE_GIANT = new ModelLayerLocation(TurtleArmor.fromPath("turtle_chestplate_giant"), "main");
    }

    /**
     * Cached so setupAnim can overwrite its pose after the superclass has run.
     */
    private final ModelPart body;

    public TurtleChestplateModel(ModelPart part) {
        // Any ModelPart passed in must have a "body" child; every mesh built here provides one,
        // either directly or through chest().
        super(part, RenderTypes::armorCutoutNoCull);
        body = part.getChild("body");
    }

    private static MeshDefinition createMesh() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();

        // The first box spans x -9.5 to 9.5, y -1 to 19 and z 2 to 8, behind the torso; the second
        // spans z -2 to 1 and takes the outer armor deformation trimmed by 0.01 on x only.
        root.addOrReplaceChild("body", CubeListBuilder.create()
            .texOffs(0, 0)
            .addBox(-9.5f, -1, 2, 19, 20, 6, CubeDeformation.NONE)
            .texOffs(0, 26)
            .addBox(-4, 0, -2, 8, 12, 3, LayerDefinitions.OUTER_ARMOR_DEFORMATION.extend(-0.01f, 0, 0)),
        PartPose.ZERO);

        return mesh;
    }

    public static LayerDefinition createHumanoidBodyLayer() {
        // All layers here use a 64x64 texture, matching the offsets 0,26 and 44,0.
        return LayerDefinition.create(createMesh(), 64, 64);
    }

    private static MeshDefinition createBabyHumanoidMesh() {
        MeshDefinition mesh = HumanoidModel.createBabyArmorMeshSet(LayerDefinitions.BABY_INNER_ARMOR_DEFORMATION, LayerDefinitions.BABY_OUTER_ARMOR_DEFORMATION, PartPose.ZERO).chest();
        addBabyShell(mesh, CubeDeformation.NONE);
        return mesh;
    }

    public static LayerDefinition createBabyHumanoidBodyLayer() {
        return LayerDefinition.create(createBabyHumanoidMesh(), 64, 64);
    }

    private static MeshDefinition createBabyPiglinMesh() {
        MeshDefinition mesh = AbstractPiglinModel.createBabyArmorMeshSet(LayerDefinitions.BABY_PIGLIN_INNER_ARMOR_DEFORMATION, LayerDefinitions.BABY_PIGLIN_OUTER_ARMOR_DEFORMATION, LayerDefinitions.BABY_PIGLIN_ARMOR_ARM_OFFSET).chest();
        // The piglin shell grows with the inner armor deformation, while the baby humanoid shell
        // passes NONE and keeps its exact size.
        addBabyShell(mesh, LayerDefinitions.BABY_PIGLIN_INNER_ARMOR_DEFORMATION);
        return mesh;
    }

    public static LayerDefinition createBabyPiglinBodyLayer() {
        return LayerDefinition.create(createBabyPiglinMesh(), 64, 64);
    }

    public static LayerDefinition createSmallArmorStandBodyLayer() {
        return createHumanoidBodyLayer().apply(HumanoidModel.BABY_TRANSFORMER);
    }

    public static LayerDefinition createGiantBodyLayer() {
        // Scaling multiplies the whole adult mesh, so the 19-wide shell becomes 114 units wide
        // here and 22.8 for the wither skeleton.
        return createHumanoidBodyLayer().apply(MeshTransformer.scaling(6.0f));
    }

    public static LayerDefinition createWitherSkeletonBodyLayer() {
        return createHumanoidBodyLayer().apply(MeshTransformer.scaling(1.2f));
    }

    private static void addBabyShell(MeshDefinition mesh, CubeDeformation deformation) {
        PartDefinition body = mesh.getRoot().getChild("body");
        body.addOrReplaceChild("shell", CubeListBuilder.create()
            .texOffs(44, 0)
            .addBox(-3.5f, -3.0f + deformation.growY, 1.0f + deformation.growZ, 7.0f, 7.0f, 3.0f, deformation),
        PartPose.ZERO);
    }

    @Override
    public void setupAnim(HumanoidRenderState state) {
        super.setupAnim(state);
        // Crouching gives the body a fixed pose: a 0.5 radian forward tilt, 3.2 units lower and
        // 0.6 toward negative z. Otherwise the superclass pose stands.
        if (state.isCrouching) {
            this.body.xRot = 0.5f;
            this.body.y = 3.2f;
            this.body.z = -0.6f;
        }
    }
}
