/*
 * Client-side mod entry that, once constructed with the mod event bus, registers six turtle
 * chestplate layer definitions and attaches client item extensions to the turtle chestplate item.
 * At render time the extension picks a layer location from the model type recorded in
 * TurtleChestplateModel.Registry, or from the layer type when none is recorded. It bakes each
 * location once into a cached TurtleChestplateModel, copies the original body pose onto it and
 * returns it in place of the original model. Textures are swapped only for the humanoid and
 * humanoid baby layers.
 */
package com.velsatro.turtlearmor.model;

import com.velsatro.turtlearmor.TurtleArmor;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.Model;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.resources.model.EquipmentClientInfo;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;

import org.jspecify.annotations.NullMarked;
import org.jspecify.annotations.Nullable;

/**
 * Client entry point that registers the turtle chestplate model layers and its client item extensions.
 */
@Mod(value = "turtlearmor", dist = Dist.CLIENT)
public final class TurtleChestplateClientItemExtensions {

    /* TURTLE ARMOR */

    private static final Identifier TURTLE_CHESTPLATE_TEXTURE = TurtleArmor.fromPath("textures/entity/equipment/humanoid/turtle_scute_chestplate.png");
    private static final Identifier TURTLE_CHESTPLATE_BABY_TEXTURE = TurtleArmor.fromPath("textures/entity/equipment/humanoid_baby/turtle_scute.png");

    /* LAYER DEFINITIONS */

    private static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
        // getModel later bakes these same locations, so each one it can select must be registered
        // here first.
        event.registerLayerDefinition(TurtleChestplateModel.TURTLE_CHESTPLATE, TurtleChestplateModel::createHumanoidBodyLayer);
        event.registerLayerDefinition(TurtleChestplateModel.TURTLE_CHESTPLATE_BABY, TurtleChestplateModel::createBabyHumanoidBodyLayer);
        event.registerLayerDefinition(TurtleChestplateModel.TURTLE_CHESTPLATE_BABY_PIGLIN, TurtleChestplateModel::createBabyPiglinBodyLayer);
        event.registerLayerDefinition(TurtleChestplateModel.TURTLE_CHESTPLATE_SMALL_ARMOR_STAND, TurtleChestplateModel::createSmallArmorStandBodyLayer);
        event.registerLayerDefinition(TurtleChestplateModel.TURTLE_CHESTPLATE_WITHER_SKELETON, TurtleChestplateModel::createWitherSkeletonBodyLayer);
        event.registerLayerDefinition(TurtleChestplateModel.TURTLE_CHESTPLATE_GIANT, TurtleChestplateModel::createGiantBodyLayer);
    }

    /* CLIENT EXTENSIONS */

    private static final IClientItemExtensions TURTLE_CHESTPLATE_EXTENSIONS = new TurtleChestplateExtensions();

    private static void registerClientExtensions(RegisterClientExtensionsEvent event) {
        // Only the turtle chestplate item gets these extensions; get() resolves it when the event
        // fires.
        event.registerItem(TURTLE_CHESTPLATE_EXTENSIONS, TurtleArmor.Items.TURTLE_CHESTPLATE.get());
    }

    /* SETUP */

    public TurtleChestplateClientItemExtensions(IEventBus modEventBus) {
        // Both listeners run later, when the mod bus posts the matching events.
        modEventBus.addListener(TurtleChestplateClientItemExtensions::registerLayerDefinitions);
        modEventBus.addListener(TurtleChestplateClientItemExtensions::registerClientExtensions);
    }

    /* CLIENT ITEM EXTENSIONS */

    private static final class TurtleChestplateExtensions implements IClientItemExtensions {

        // Picks the chestplate layer from the registered model type, falling back to the layer type.
        private @Nullable ModelLayerLocation getLayerLocation(EquipmentClientInfo.LayerType layerType, Model<?> model) {
            // A recorded type takes precedence. For example, a chest model registered as
            // WITHER_SKELETON maps to the wither skeleton chestplate layer whatever the layer
            // type.
            TurtleChestplateModel.Registry.Type type = TurtleChestplateModel.Registry.get(model);
            if (type != null) {
                return switch (type) {
                    case ADULT -> TurtleChestplateModel.TURTLE_CHESTPLATE;
                    case BABY -> TurtleChestplateModel.TURTLE_CHESTPLATE_BABY;
                    case BABY_PIGLIN -> TurtleChestplateModel.TURTLE_CHESTPLATE_BABY_PIGLIN;
                    case SMALL_ARMOR_STAND -> TurtleChestplateModel.TURTLE_CHESTPLATE_SMALL_ARMOR_STAND;
                    case WITHER_SKELETON -> TurtleChestplateModel.TURTLE_CHESTPLATE_WITHER_SKELETON;
                    case GIANT -> TurtleChestplateModel.TURTLE_CHESTPLATE_GIANT;
                };
            }

            // Unregistered models fall back to the layer type. Leggings and any other layer give
            // null, which makes getGenericArmorModel keep the original model.
            return switch (layerType) {
                case HUMANOID -> TurtleChestplateModel.TURTLE_CHESTPLATE;
                case HUMANOID_BABY -> TurtleChestplateModel.TURTLE_CHESTPLATE_BABY;
                default -> null;
            };
        }

        /**
         * One model per layer location, shared by every render that uses that location; entries
         * are only added, so each location is baked once.
         */
        private final Map<ModelLayerLocation, TurtleChestplateModel> modelCache = new HashMap<>();

        private TurtleChestplateModel bake(ModelLayerLocation location) {
            // Bakes from the client's current entity model set and wraps the baked root part in a
            // new TurtleChestplateModel.
            return new TurtleChestplateModel(Minecraft.getInstance().getEntityModels().bakeLayer(location));
        }

        private TurtleChestplateModel getModel(ModelLayerLocation location) {
            return modelCache.computeIfAbsent(location, this::bake);
        }

        // Swaps in the baked turtle chestplate model, copying the body pose from the original model.
        @NullMarked
        @Override
        public Model<?> getGenericArmorModel(ItemStack itemStack, EquipmentClientInfo.LayerType layerType, Model originalModel) {
            ModelLayerLocation location = getLayerLocation(layerType, originalModel);
            if (location == null) {
                return originalModel;
            }
            TurtleChestplateModel turtleChestplateModel = getModel(location);
            // When the original already is the cached turtle model, it is returned as is with no
            // pose copy. Otherwise the shared model's body takes the original's current body
            // properties. Since the instance is shared, the copy is redone on each call.
            if (turtleChestplateModel != originalModel) {
                // Originals that are not a HumanoidModel get the turtle model without any pose
                // copy.
                if (originalModel instanceof HumanoidModel<?> humanoidModel) {
                    TurtleChestplateModel.copyModelPartProperties(humanoidModel.body, turtleChestplateModel.body);
                }
                return turtleChestplateModel;
            }
            return originalModel;
        }

        @NullMarked
        @Override
        public Identifier getArmorTexture(ItemStack itemStack, EquipmentClientInfo.LayerType type, EquipmentClientInfo.Layer layer, Identifier defaultTexture) {
            // The texture follows the layer type alone, not the chosen model. HUMANOID gives the
            // adult chestplate texture, HUMANOID_BABY the baby one, and other layers keep
            // defaultTexture.
            return switch (type) {
                case HUMANOID -> TURTLE_CHESTPLATE_TEXTURE;
                case HUMANOID_BABY -> TURTLE_CHESTPLATE_BABY_TEXTURE;
                default -> defaultTexture;
            };
        }
    }
}
