/*
 * Draws the turtle chestplate on humanoid entities. It picks a model layer by entity kind and age,
 * submits a textured base pass, then an optional trim pass. registerModelLayers must run before
 * any model is baked, so that all six layer definitions exist; it also binds this renderer to the
 * turtle chestplate item. At render time, getLayerLocation chooses a layer and getModel bakes it
 * once into a static cache shared by every instance. render then submits the model posed like the
 * wearer, and renderTrim follows for trimmed adult wearers.
 */
package com.velsatro.turtlearmor.model;

import com.velsatro.turtlearmor.TurtleArmor;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.rendering.v1.ArmorRenderer;
import net.fabricmc.fabric.api.client.rendering.v1.ModelLayerRegistry;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.ArmorStandRenderState;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.palette.PalettedTextureManager;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.equipment.trim.ArmorTrim;

import org.jspecify.annotations.NullMarked;

public final class TurtleChestplateRenderer implements ArmorRenderer {
    private static final Identifier TURTLE_CHESTPLATE_TEXTURE = TurtleArmor.fromPath("textures/entity/equipment/humanoid/turtle_scute_chestplate.png");
    private static final Identifier TURTLE_CHESTPLATE_BABY_TEXTURE = TurtleArmor.fromPath("textures/entity/equipment/humanoid_baby/turtle_scute.png");

    /**
     * Read from the client instance when the renderer is constructed, so construction needs the
     * client to exist; it is used only to combine trim base textures with material palettes.
     */
    private final PalettedTextureManager palettedTextures = Minecraft.getInstance().getPalettedTextureManager();

    /**
     * Holds one baked model per layer, built on first request and reused after that by every
     * renderer instance.
     */
    private static final Map<ModelLayerLocation, TurtleChestplateModel> MODEL_CACHE = new HashMap<>();

    /**
     * The context is ignored; the renderer's only state is held in the fields above.
     */
    public TurtleChestplateRenderer(EntityRendererProvider.Context context) {
    }

    public static void registerModelLayers() {
        ModelLayerRegistry.registerModelLayer(TurtleChestplateModel.TURTLE_CHESTPLATE, TurtleChestplateModel::createHumanoidBodyLayer);
        ModelLayerRegistry.registerModelLayer(TurtleChestplateModel.TURTLE_CHESTPLATE_BABY, TurtleChestplateModel::createBabyHumanoidBodyLayer);
        ModelLayerRegistry.registerModelLayer(TurtleChestplateModel.TURTLE_CHESTPLATE_BABY_PIGLIN, TurtleChestplateModel::createBabyPiglinBodyLayer);
        ModelLayerRegistry.registerModelLayer(TurtleChestplateModel.TURTLE_CHESTPLATE_SMALL_ARMOR_STAND, TurtleChestplateModel::createSmallArmorStandBodyLayer);
        ModelLayerRegistry.registerModelLayer(TurtleChestplateModel.TURTLE_CHESTPLATE_WITHER_SKELETON, TurtleChestplateModel::createWitherSkeletonBodyLayer);
        ModelLayerRegistry.registerModelLayer(TurtleChestplateModel.TURTLE_CHESTPLATE_GIANT, TurtleChestplateModel::createGiantBodyLayer);

        // The constructor reference serves as the factory that creates the renderer for the turtle
        // chestplate item.
        ArmorRenderer.register(
            TurtleChestplateRenderer::new,
            TurtleArmor.Items.TURTLE_CHESTPLATE
        );
    }

    /**
     * The order of checks decides ties. A small armor stand wins first, and wither skeletons and
     * giants get their own layer whether baby or not. After that, baby piglins and zombified
     * piglins share one layer. Example: a baby zombified piglin returns BABY_PIGLIN, while a
     * non-small armor stand flagged baby falls through to the adult layer.
     */
    private ModelLayerLocation getLayerLocation(HumanoidRenderState state) {
        if (state instanceof ArmorStandRenderState armorStandRenderState && armorStandRenderState.isSmall) {
            return TurtleChestplateModel.TURTLE_CHESTPLATE_SMALL_ARMOR_STAND;
        } else if (state.entityType == EntityTypes.WITHER_SKELETON) {
            return TurtleChestplateModel.TURTLE_CHESTPLATE_WITHER_SKELETON;
        } else if (state.entityType == EntityTypes.GIANT) {
            return TurtleChestplateModel.TURTLE_CHESTPLATE_GIANT;
        } else if (state.isBaby) {
            if (state.entityType == EntityTypes.PIGLIN || state.entityType == EntityTypes.ZOMBIFIED_PIGLIN) {
                return TurtleChestplateModel.TURTLE_CHESTPLATE_BABY_PIGLIN;
            }

            // Armor stands are excluded here so that they use the adult layer, matching the adult
            // texture that render picks for them.
            if (state.entityType != EntityTypes.ARMOR_STAND) {
                return TurtleChestplateModel.TURTLE_CHESTPLATE_BABY;
            }
        }

        return TurtleChestplateModel.TURTLE_CHESTPLATE;
    }

    private TurtleChestplateModel bake(ModelLayerLocation location) {
        return new TurtleChestplateModel(Minecraft.getInstance().getEntityModels().bakeLayer(location));
    }

    private TurtleChestplateModel getModel(ModelLayerLocation location) {
        // computeIfAbsent bakes only when the layer is missing, so each layer is baked once.
        return MODEL_CACHE.computeIfAbsent(location, this::bake);
    }

    private void renderTrim(PoseStack poseStack, SubmitNodeCollector collector, ItemStack stack, HumanoidRenderState state, TurtleChestplateModel model, int light) {
        ArmorTrim trim = stack.get(DataComponents.TRIM);

        // An item without a trim component, or any baby wearer, gets no trim pass at all.
        if (trim != null && !state.isBaby) {
            String pattern = trim.pattern().value().assetId().getPath();

            // The pattern's asset path names the texture, so a pattern path of coast gives
            // trims/entity/humanoid/coast_chestplate, resolved through TurtleArmor.fromPath.
            Identifier baseTexture = TurtleArmor.fromPath("trims/entity/humanoid/" + pattern + "_chestplate");
            Identifier paletteId = trim.material().value().paletteId();

            // The handle stands for the base texture recoloured by the material palette, and it is
            // also passed to submitModel below.
            PalettedTextureManager.Handle handle = this.palettedTextures.getOrPrepare(baseTexture, paletteId);
            RenderType renderType = RenderTypes.armorTrim(handle.textureLocation(), trim.pattern().value().decal());

            // Order 1 submits the trim as its own layer. A colour of -1 sets every ARGB bit, which
            // gives opaque white, so the trim is left untinted.
            collector.order(1).submitModel(
                    model,
                    state,
                    poseStack,
                    renderType,
                    light,
                    OverlayTexture.NO_OVERLAY,
                    -1,
                    handle,
                    state.outlineColor
            );
        }
    }

    @NullMarked
    @Override
    public void render(PoseStack poseStack, SubmitNodeCollector collector, ItemStack stack, HumanoidRenderState state, EquipmentSlot slot, int light, HumanoidModel<HumanoidRenderState> contextModel) {
        // Only the chest slot is drawn; calls for any other slot return without submitting
        // anything.
        if (slot != EquipmentSlot.CHEST) {
            return;
        }

        ModelLayerLocation layer = getLayerLocation(state);
        TurtleChestplateModel model = getModel(layer);

        // The baby texture goes only to non-armor-stand babies, which mirrors the baby check in
        // getLayerLocation.
        Identifier texture = state.isBaby && state.entityType != EntityTypes.ARMOR_STAND
                ? TURTLE_CHESTPLATE_BABY_TEXTURE
                : TURTLE_CHESTPLATE_TEXTURE;

        // The wearer's context model supplies the pose that is copied onto the chestplate model,
        // so the armor follows the entity's animation.
        ArmorRenderer.submitTransformCopyingModel(
                contextModel,
                state,
                model,
                state,
                true,
                collector,
                poseStack,
                model.renderType(texture),
                light,
                OverlayTexture.NO_OVERLAY,
                state.outlineColor
        );

        // The trim pass comes last so that it layers over the base chestplate.
        renderTrim(poseStack, collector, stack, state, model, light);
    }
}
