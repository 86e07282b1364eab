/*
 * Ties baked armor model sets to turtle chestplate model types. After ArmorModelSet.bake returns,
 * the baked chest model is registered in TurtleChestplateModel.Registry, but only when the source
 * layer set is one of four known vanilla sets. The chestplate item extension later reads that
 * registry to choose a matching chestplate layer.
 */
package com.velsatro.turtlearmor.mixin.client;

import com.velsatro.turtlearmor.model.TurtleChestplateModel;
import com.velsatro.turtlearmor.model.TurtleChestplateModel.Registry.Type;

import java.util.IdentityHashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.ArmorModelSet;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ArmorModelSet.class)
public abstract class ArmorModelSetMixin {

    /**
     * IdentityHashMap compares keys by reference, so only the exact ModelLayers constants below
     * match; an equal but distinct set yields no type.
     */
    @Unique
    private static final Map<ArmorModelSet<ModelLayerLocation>, Type> MODEL_SET_AND_TYPES = new IdentityHashMap<>();

    static {
        MODEL_SET_AND_TYPES.put(ModelLayers.PIGLIN_BABY_ARMOR, Type.BABY_PIGLIN);
        MODEL_SET_AND_TYPES.put(ModelLayers.ARMOR_STAND_SMALL_ARMOR, Type.SMALL_ARMOR_STAND);
        MODEL_SET_AND_TYPES.put(ModelLayers.WITHER_SKELETON_ARMOR, Type.WITHER_SKELETON);
        MODEL_SET_AND_TYPES.put(ModelLayers.GIANT_ARMOR, Type.GIANT);
    }

    @Unique
    private static Type getModelType(ArmorModelSet<ModelLayerLocation> locations) {
        return MODEL_SET_AND_TYPES.get(locations);
    }

    @Inject(method = "bake", at = @At(value = "RETURN"))
    private static <M extends HumanoidModel<?>> void registerTurtleArmorModel(
        ArmorModelSet<ModelLayerLocation> locations,
        EntityModelSet modelSet,
        Function<ModelPart, M> factory,
        CallbackInfoReturnable<ArmorModelSet<M>> cir
    ) {
        // Sets not in the map give null and nothing is registered. A WITHER_SKELETON_ARMOR set
        // instead registers its chest() model as Type.WITHER_SKELETON.
        Type type = getModelType(locations);
        if (type != null) {
            TurtleChestplateModel.Registry.register(cir.getReturnValue().chest(), type);
        }
    }
}
