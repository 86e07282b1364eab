/*
 * Makes trims on turtle scute armor use mod-provided trim textures. The constructor hook saves the
 * renderer's PalettedTextureManager in a field. The wrapped lookup in renderLayers then asks
 * getTurtleArmorTrimTexture for a texture on each call. When it gets one, the lookup result is
 * replaced with that texture prepared with the trim material's palette; otherwise the original
 * lookup runs unchanged. The constructor hook must have set the field before any render call uses
 * it.
 */
package com.velsatro.turtlearmor.mixin.client;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.velsatro.turtlearmor.TurtleArmor;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.function.Function;

import net.minecraft.client.model.Model;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.layers.EquipmentLayerRenderer;
import net.minecraft.client.resources.model.EquipmentAssetManager;
import net.minecraft.client.resources.model.EquipmentClientInfo;
import net.minecraft.client.resources.palette.PalettedTextureManager;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.equipment.EquipmentAsset;
import net.minecraft.world.item.equipment.EquipmentAssets;
import net.minecraft.world.item.equipment.trim.ArmorTrim;
import net.minecraft.world.item.equipment.trim.TrimMaterial;
import net.minecraft.world.item.equipment.trim.TrimPattern;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(EquipmentLayerRenderer.class)
public abstract class EquipmentLayerRendererMixin {

    /**
     * Holds the manager passed to the constructor so renderTurtleArmorTrimSprite can prepare
     * paletted trim textures with it.
     */
    @Unique
    private PalettedTextureManager palettedTextures;

    @Inject(method = "<init>", at = @At("RETURN"))
    private void keepPalettedTextures(EquipmentAssetManager equipmentAssets, PalettedTextureManager palettedTextures, CallbackInfo ci) {
        this.palettedTextures = palettedTextures;
    }

    @Unique
    private static @Nullable Identifier getTurtleArmorTrimTexture(ItemStack itemStack, EquipmentClientInfo.LayerType layerType, ResourceKey<EquipmentAsset> equipmentAsset) {
        // Any asset other than TURTLE_SCUTE returns null, which tells the caller to keep the
        // vanilla lookup.
        if (!equipmentAsset.equals(EquipmentAssets.TURTLE_SCUTE)) return null;

        // The trim component is assumed present; the assert only checks this when assertions are
        // enabled.
        ArmorTrim trim = itemStack.get(DataComponents.TRIM);
        assert trim != null;
        String path = "trims/entity/humanoid";
        String pattern = trim.pattern().value().assetId().getPath();

        // The path depends on layer and item. For pattern coast, the helmet gives
        // trims/entity/humanoid/coast and the chestplate gives
        // trims/entity/humanoid/coast_chestplate. Leggings on the leggings layer give
        // trims/entity/humanoid_leggings/coast, and every other combination returns null.
        if (layerType == EquipmentClientInfo.LayerType.HUMANOID) {
            if (itemStack.is(Items.TURTLE_HELMET)) {
                return TurtleArmor.fromPath(path + "/" + pattern);
            } else if (itemStack.is(TurtleArmor.Items.TURTLE_CHESTPLATE)) {
                return TurtleArmor.fromPath(path + "/" + pattern + "_chestplate");
            }
        }
        if (layerType == EquipmentClientInfo.LayerType.HUMANOID_LEGGINGS) {
            if (itemStack.is(TurtleArmor.Items.TURTLE_LEGGINGS)) {
                return TurtleArmor.fromPath(path + "_leggings/" + pattern);
            }
        }

        return null;
    }

    /**
     * Wraps only the second Function.apply call (ordinal 1) inside renderLayers, receiving that
     * call's lookup function and key plus all of renderLayers' arguments.
     */
    @WrapOperation(
        method = "renderLayers(Lnet/minecraft/client/resources/model/EquipmentClientInfo$LayerType;Lnet/minecraft/resources/ResourceKey;Lnet/minecraft/client/model/Model;Ljava/lang/Object;Lnet/minecraft/world/item/ItemStack;Lcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/SubmitNodeCollector;ILnet/minecraft/resources/Identifier;II)V",
        at = @At(value = "INVOKE", target = "Ljava/util/function/Function;apply(Ljava/lang/Object;)Ljava/lang/Object;", ordinal = 1)
    )
    private <S> Object renderTurtleArmorTrimSprite(
        Function<Object, Object> lookup,
        Object key,
        Operation<Object> apply,
        EquipmentClientInfo.LayerType layerType,
        ResourceKey<EquipmentAsset> equipmentAsset,
        Model<? super S> model,
        S state,
        ItemStack itemStack,
        PoseStack poseStack,
        SubmitNodeCollector collector,
        int packedLight,
        Identifier playerTextureOverride,
        int outlineColor,
        int order
    ) {
        Identifier textureId = getTurtleArmorTrimTexture(itemStack, layerType, equipmentAsset);
        if (textureId == null) {
            // With no turtle trim texture, this delegates to the original apply, so the vanilla
            // lookup and any other wrappers still run.
            return apply.call(lookup, key);
        }

        ArmorTrim trim = itemStack.get(DataComponents.TRIM);
        assert trim != null;
        // Pairs the turtle trim texture with the trim material's palette id; getOrPrepare's result
        // takes the place of the value the original lookup would have produced.
        Identifier materialPalette = trim.material().value().paletteId();
        return this.palettedTextures.getOrPrepare(textureId, materialPalette);
    }
}
