/*
 * Checks what the armor layer submits for a trimmed turtle piece by building the stack, the wearer
 * state and a fresh HumanoidArmorLayer on each call, then reading the collector's submissions.
 * Every test goes through render, which poses the shared wearer model, renders one piece into one
 * slot and returns the submissions in order. The state helper picks the state class from the
 * entity type. assertChestplate checks the base submission's model against a freshly baked layer,
 * compared through geometry, and checks its texture. The order inside render matters: setupAnim on
 * the wearer has to run before the layer does, because the first test expects the chestplate's
 * body pose to equal the wearer's.
 */
package com.velsatro.turtlearmor.model;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.mojang.blaze3d.vertex.PoseStack;
import com.velsatro.turtlearmor.Game;
import com.velsatro.turtlearmor.TurtleArmor;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.layers.EquipmentLayerRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.client.renderer.entity.state.ArmorStandRenderState;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.client.resources.model.EquipmentAssetManager;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.equipment.trim.ArmorTrim;
import net.minecraft.world.item.equipment.trim.TrimMaterial;
import net.minecraft.world.item.equipment.trim.TrimPattern;

/**
 * Runs the client's armor pass for one worn piece with a gold coast trim and reads what it submits.
 */
class ArmorRenderTest {
    /**
     * Expected base texture for adult wearers, and also for armor stands even when they are
     * flagged as babies.
     */
    private static final Identifier ADULT_TEXTURE = TurtleArmor.fromPath("textures/entity/equipment/humanoid/turtle_scute_chestplate.png");
    /**
     * Expected for baby piglins, baby zombified piglins and baby zombies; babiesGetNoTrim also
     * expects it to be the only submission.
     */
    private static final Identifier BABY_TEXTURE = TurtleArmor.fromPath("textures/entity/equipment/humanoid_baby/turtle_scute.png");
    /**
     * Context model handed to every layer that render builds; each render call changes its parts
     * through setupAnim, so tests read its poses right after rendering.
     */
    private final HumanoidModel<HumanoidRenderState> wearer = new HumanoidModel<>(
        LayerDefinition.create(HumanoidModel.createMesh(CubeDeformation.NONE, 0.0F), 64, 64).bakeRoot());

    /**
     * Each call makes a new collector and a new layer, so submissions never carry over between
     * calls; the light argument is always 15.
     */
    private List<SubmitNodeCollector.Submission> render(Item item, EquipmentSlot slot, HumanoidRenderState state) {
        Minecraft client = Game.client();
        ItemStack stack = new ItemStack(item);
        // Every rendered stack gets this trim, so a trim submission shows up whenever the layer
        // draws trims; the expected trim paths carry the coast pattern and the gold palette, as in
        // coast_chestplate_gold.
        stack.set(DataComponents.TRIM, new ArmorTrim(Holder.direct(new TrimMaterial(Identifier.parse("trims/color_palettes/gold"))),
            Holder.direct(new TrimPattern(Identifier.parse("coast"), false))));
        // Must come before renderArmorPiece, since the crouching test expects the chestplate's
        // body pose to equal this model's body pose after rendering.
        wearer.setupAnim(state);
        SubmitNodeCollector collector = new SubmitNodeCollector();
        new HumanoidArmorLayer(wearer, new EquipmentLayerRenderer(new EquipmentAssetManager(), client.getPalettedTextureManager()))
            .renderArmorPiece(new PoseStack(), collector, stack, slot, 15, state);
        return collector.submissions();
    }

    private static HumanoidRenderState state(EntityType<?> type, boolean baby) {
        // Armor stands need the subclass so eachWearerGetsItsLayerAndTexture can cast the result
        // and set isSmall; any other type gets the plain humanoid state.
        HumanoidRenderState state = type == EntityTypes.ARMOR_STAND ? new ArmorStandRenderState() : new HumanoidRenderState();
        state.entityType = type;
        state.isBaby = baby;
        return state;
    }

    /** The root's pose and every cube, which tell the six layers apart. */
    private static List<Object> geometry(ModelPart root) {
        // The pose comes first, then one cube list per part in getAllParts order, so two bakes of
        // the same layer give equal lists even though they are separate objects.
        List<Object> geometry = new ArrayList<>(List.of(root.storePose()));
        root.getAllParts().forEach(part -> geometry.add(part.cubes));
        return geometry;
    }

    private void assertChestplate(HumanoidRenderState state, ModelLayerLocation layer, Identifier texture) {
        // Only the first submission, the base layer, is checked; the expected model is a separate
        // bake from the client's entity model set, so the two are compared by geometry rather than
        // by identity.
        SubmitNodeCollector.Submission base = render(TurtleArmor.Items.TURTLE_CHESTPLATE, EquipmentSlot.CHEST, state).get(0);
        assertEquals(geometry(Minecraft.getInstance().getEntityModels().bakeLayer(layer)), geometry(base.model().root()));
        assertEquals(texture, base.texture());
    }

    @Test
    void theChestplateFollowsTheWearerAndDrawsItsTrimOnTop() {
        HumanoidRenderState player = state(EntityTypes.PLAYER, false);
        player.isCrouching = true;
        List<SubmitNodeCollector.Submission> submitted = render(TurtleArmor.Items.TURTLE_CHESTPLATE, EquipmentSlot.CHEST, player);

        // Exactly two submissions: the base in the cutout armor type, then the trim.
        assertEquals(List.of("armor_cutout_no_cull", "armor_trim"), submitted.stream().map(submission -> submission.renderType().name()).toList());
        assertEquals(List.of(ADULT_TEXTURE, TurtleArmor.fromPath("trims/entity/humanoid/coast_chestplate_gold")),
            submitted.stream().map(SubmitNodeCollector.Submission::texture).toList());
        // Order 0 for the base and 1 for the trim puts the trim on top.
        assertEquals(List.of(0, 1), submitted.stream().map(SubmitNodeCollector.Submission::order).toList());
        assertEquals(wearer.body.storePose(), submitted.get(0).poses().get("body"));
        // The crouching wearer's body tilt of 0.5 reaches the chestplate through the copied body
        // pose.
        assertEquals(0.5F, submitted.get(0).poses().get("body").xRot());
        // Worn in the wrong slot, the chestplate submits nothing at all, not even its trim.
        assertEquals(List.of(), render(TurtleArmor.Items.TURTLE_CHESTPLATE, EquipmentSlot.LEGS, player));
    }

    @Test
    void eachWearerGetsItsLayerAndTexture() {
        // isSmall exists only on ArmorStandRenderState, hence the cast of what state returns for
        // ARMOR_STAND.
        ArmorStandRenderState smallStand = (ArmorStandRenderState) state(EntityTypes.ARMOR_STAND, false);
        smallStand.isSmall = true;
        assertChestplate(smallStand, TurtleChestplateModel.TURTLE_CHESTPLATE_SMALL_ARMOR_STAND, ADULT_TEXTURE);
        assertChestplate(state(EntityTypes.WITHER_SKELETON, false), TurtleChestplateModel.TURTLE_CHESTPLATE_WITHER_SKELETON, ADULT_TEXTURE);
        assertChestplate(state(EntityTypes.GIANT, false), TurtleChestplateModel.TURTLE_CHESTPLATE_GIANT, ADULT_TEXTURE);
        assertChestplate(state(EntityTypes.PIGLIN, true), TurtleChestplateModel.TURTLE_CHESTPLATE_BABY_PIGLIN, BABY_TEXTURE);
        assertChestplate(state(EntityTypes.ZOMBIFIED_PIGLIN, true), TurtleChestplateModel.TURTLE_CHESTPLATE_BABY_PIGLIN, BABY_TEXTURE);
        assertChestplate(state(EntityTypes.ZOMBIE, true), TurtleChestplateModel.TURTLE_CHESTPLATE_BABY, BABY_TEXTURE);
        // A stand flagged as a baby still gets the regular layer and the adult texture, unlike the
        // baby zombie in the line above.
        assertChestplate(state(EntityTypes.ARMOR_STAND, true), TurtleChestplateModel.TURTLE_CHESTPLATE, ADULT_TEXTURE);
        assertChestplate(state(EntityTypes.ZOMBIE, false), TurtleChestplateModel.TURTLE_CHESTPLATE, ADULT_TEXTURE);
    }

    @Test
    void babiesGetNoTrim() {
        // A baby zombie yields one submission, the base, even though render attaches a trim to
        // every stack.
        assertEquals(List.of(BABY_TEXTURE), render(TurtleArmor.Items.TURTLE_CHESTPLATE, EquipmentSlot.CHEST, state(EntityTypes.ZOMBIE, true)).stream()
            .map(SubmitNodeCollector.Submission::texture).toList());
    }

    @Test
    void turtlePiecesUseTheModsTrimTextures() {
        HumanoidRenderState player = state(EntityTypes.PLAYER, false);
        // Index 1 is the trim, after the base at index 0; the vanilla turtle helmet gets this
        // mod's trim texture.
        assertEquals(TurtleArmor.fromPath("trims/entity/humanoid/coast_gold"), render(Items.TURTLE_HELMET, EquipmentSlot.HEAD, player).get(1).texture());
        // Leggings use the humanoid_leggings trim folder.
        assertEquals(TurtleArmor.fromPath("trims/entity/humanoid_leggings/coast_gold"),
            render(TurtleArmor.Items.TURTLE_LEGGINGS, EquipmentSlot.LEGS, player).get(1).texture());
        // A non-turtle piece keeps the vanilla trim path, parsed without the mod's namespace.
        assertEquals(Identifier.parse("trims/entity/humanoid/coast_gold"), render(Items.IRON_CHESTPLATE, EquipmentSlot.CHEST, player).get(1).texture());
    }
}
