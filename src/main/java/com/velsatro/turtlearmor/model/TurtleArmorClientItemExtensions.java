/*
 * A client-only mod entry point that gives the turtle chestplate its own armor models and
 * textures. The constructor hooks two mod-bus events: one registers layer definitions for five
 * chestplate model variants, and the other attaches a single IClientItemExtensions instance to the
 * chestplate item. When the armor renderer asks for a model, the extension picks a layer location
 * from TurtleArmorRenderContext or, if none is set, from the layer type and the original model. It
 * then bakes and caches that layer on first use and calls copyFromOriginalArmorModel on it before
 * returning it.
 */
package com.velsatro.turtlearmor.model;

import com.velsatro.turtlearmor.TurtleArmorMod;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.Model;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.monster.piglin.AbstractPiglinModel;
import net.minecraft.client.resources.model.EquipmentClientInfo;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;

@Mod(value = "turtlearmor", dist = Dist.CLIENT)
public final class TurtleArmorClientItemExtensions {
    /**
     * This texture is used for the HUMANOID layer type; HUMANOID_BABY uses the baby texture below.
     */
    private static final Identifier TURTLE_CHESTPLATE_TEXTURE = Identifier.fromNamespaceAndPath("turtlearmor", "textures/entity/equipment/humanoid/turtle_scute_chestplate.png");
    private static final Identifier TURTLE_CHESTPLATE_BABY_TEXTURE = Identifier.fromNamespaceAndPath("turtlearmor", "textures/entity/equipment/humanoid_baby/turtle_scute.png");
    /**
     * There is one shared instance, so its model cache persists as long as this class stays
     * loaded.
     */
    private static final IClientItemExtensions TURTLE_CHESTPLATE_EXTENSIONS = new TurtleChestplateExtensions();

    public TurtleArmorClientItemExtensions(IEventBus modEventBus) {
        modEventBus.addListener(TurtleArmorClientItemExtensions::registerLayerDefinitions);
        modEventBus.addListener(TurtleArmorClientItemExtensions::registerClientExtensions);
    }

    /**
     * Each layer location is paired with its mesh factory. A location must be registered here
     * before getModel can bake it, or bakeLayer finds no definition for it.
     */
    private static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
        event.registerLayerDefinition(TurtleChestplateModel.TURTLE_CHESTPLATE, TurtleChestplateModel::createBodyLayer);
        event.registerLayerDefinition(TurtleChestplateModel.TURTLE_CHESTPLATE_SMALL, TurtleChestplateModel::createSmallArmorStandLayer);
        event.registerLayerDefinition(TurtleChestplateModel.TURTLE_CHESTPLATE_BABY, TurtleChestplateModel::createBabyBodyLayer);
        event.registerLayerDefinition(TurtleChestplateModel.TURTLE_CHESTPLATE_PIGLIN_BABY, TurtleChestplateModel::createBabyPiglinBodyLayer);
        event.registerLayerDefinition(TurtleChestplateModel.TURTLE_CHESTPLATE_GIANT, TurtleChestplateModel::createGiantBodyLayer);
    }

    private static void registerClientExtensions(RegisterClientExtensionsEvent event) {
        // Only the chestplate item receives these extensions.
        event.registerItem(TURTLE_CHESTPLATE_EXTENSIONS, TurtleArmorMod.TURTLE_CHESTPLATE.get());
    }

    private static final class TurtleChestplateExtensions implements IClientItemExtensions {
        /**
         * The cache is filled lazily with one baked model per layer location, so each variant is
         * baked once and then reused on later requests.
         */
        private final Map<ModelLayerLocation, TurtleChestplateModel> modelCache = new HashMap<>();

        private TurtleChestplateExtensions() {}

        private TurtleChestplateModel getModel(ModelLayerLocation modelLayerLocation) {
            return this.modelCache.computeIfAbsent(modelLayerLocation, this::bake);
        }

        /**
         * Bakes the registered layer definition for the location and wraps the result in a
         * TurtleChestplateModel.
         */
        private TurtleChestplateModel bake(ModelLayerLocation modelLayerLocation) {
            return new TurtleChestplateModel(Minecraft.getInstance().getEntityModels().bakeLayer(modelLayerLocation));
        }

        @Override
        public Model getGenericArmorModel(ItemStack itemStack, EquipmentClientInfo.LayerType layerType, Model originalModel) {
            // A null location means no chestplate variant fits this layer, so the vanilla model is
            // returned unchanged.
            ModelLayerLocation modelLayerLocation = this.getLayerLocation(layerType, originalModel);
            if (modelLayerLocation == null) {
                return originalModel;
            }

            // The same cached instance serves every request for this location, so
            // copyFromOriginalArmorModel runs on each call rather than once.
            TurtleChestplateModel model = this.getModel(modelLayerLocation);
            model.copyFromOriginalArmorModel(originalModel);
            return model;
        }

        // An explicit render context wins; otherwise the layer type and original model decide
        private ModelLayerLocation getLayerLocation(EquipmentClientInfo.LayerType layerType, Model originalModel) {
            // With no context set, a HUMANOID_BABY request whose original model is an
            // AbstractPiglinModel gets the piglin-baby layer, any other baby gets the plain baby
            // layer, and other layer types give null. The small-armor-stand and giant layers can
            // only be reached through the context.
            return switch (TurtleArmorRenderContext.getModelType()) {
                case null -> switch (layerType) {
                    case HUMANOID:
                        yield TurtleChestplateModel.TURTLE_CHESTPLATE;
                    case HUMANOID_BABY:
                        if (originalModel instanceof AbstractPiglinModel) {
                            yield TurtleChestplateModel.TURTLE_CHESTPLATE_PIGLIN_BABY;
                        }

                        yield TurtleChestplateModel.TURTLE_CHESTPLATE_BABY;
                    default:
                        yield null;
                };
                case TurtleArmorRenderContext.ModelType.ADULT -> TurtleChestplateModel.TURTLE_CHESTPLATE;
                case TurtleArmorRenderContext.ModelType.BABY -> TurtleChestplateModel.TURTLE_CHESTPLATE_BABY;
                case TurtleArmorRenderContext.ModelType.BABY_PIGLIN -> TurtleChestplateModel.TURTLE_CHESTPLATE_PIGLIN_BABY;
                case TurtleArmorRenderContext.ModelType.SMALL_ARMOR_STAND -> TurtleChestplateModel.TURTLE_CHESTPLATE_SMALL;
                case TurtleArmorRenderContext.ModelType.GIANT -> TurtleChestplateModel.TURTLE_CHESTPLATE_GIANT;
            };
        }

        @Override
        public Identifier getArmorTexture(ItemStack stack, EquipmentClientInfo.LayerType type, EquipmentClientInfo.Layer layer, Identifier defaultTexture) {
            // The texture depends only on the layer type, not on the render context. For example,
            // a GIANT-context model on a HUMANOID layer still gets the adult texture.
            return switch (type) {
                case HUMANOID -> TURTLE_CHESTPLATE_TEXTURE;
                case HUMANOID_BABY -> TURTLE_CHESTPLATE_BABY_TEXTURE;
                default -> null;
            };
        }
    }
}
