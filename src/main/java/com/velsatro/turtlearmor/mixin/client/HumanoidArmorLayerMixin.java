/*
 * Wraps the armor layer's per-piece render call so that a shared render context holds a model type
 * only while a chest slot piece is drawn. The type is derived from the wearer's render state, set
 * at the method's start and cleared at its return.
 */
package com.velsatro.turtlearmor.mixin.client;

import com.velsatro.turtlearmor.model.TurtleArmorRenderContext;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.client.renderer.entity.state.ArmorStandRenderState;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(HumanoidArmorLayer.class)
public abstract class HumanoidArmorLayerMixin {

    // Records the wearer's model type while the chest piece is rendered
    @Inject(method = "renderArmorPiece", at = @At("HEAD"))
    private void setModelContext(PoseStack poseStack, SubmitNodeCollector submitNodeCollector, ItemStack stack, EquipmentSlot slot, int lightCoords, HumanoidRenderState renderState, CallbackInfo ci) {
        // Other slots leave the context untouched, so it only ever reflects the chest piece.
        if (slot == EquipmentSlot.CHEST) {
            TurtleArmorRenderContext.setModelType(getModelType(renderState));
        }
    }

    @Inject(method = "renderArmorPiece", at = @At("RETURN"))
    private void clearModelContext(PoseStack poseStack, SubmitNodeCollector submitNodeCollector, ItemStack stack, EquipmentSlot slot, int lightCoords, HumanoidRenderState renderState, CallbackInfo ci) {
        if (slot == EquipmentSlot.CHEST) {
            // Clearing on return means code running outside this chest render sees no model type.
            TurtleArmorRenderContext.clearModelType();
        }
    }

    @Unique
    private static TurtleArmorRenderContext.ModelType getModelType(HumanoidRenderState renderState) {
        // Checks run in priority order: small armor stands first, then giants, then baby piglins
        // or zombified piglins before the general baby case. For example, a baby zombified piglin
        // gets BABY_PIGLIN, never BABY.
        if (renderState instanceof ArmorStandRenderState armorStandState && armorStandState.isSmall) {
            return TurtleArmorRenderContext.ModelType.SMALL_ARMOR_STAND;
        } else if (renderState.entityType == EntityTypes.GIANT) {
            return TurtleArmorRenderContext.ModelType.GIANT;
        } else if (renderState.isBaby && (renderState.entityType == EntityTypes.PIGLIN || renderState.entityType == EntityTypes.ZOMBIFIED_PIGLIN)) {
            return TurtleArmorRenderContext.ModelType.BABY_PIGLIN;
        } else if (renderState.isBaby && renderState.entityType != EntityTypes.ARMOR_STAND) {
            return TurtleArmorRenderContext.ModelType.BABY;
        } else {
            return TurtleArmorRenderContext.ModelType.ADULT;
        }
    }
}
