/*
 * Hooks each armor piece's render in the humanoid armor layer. When the piece in that slot is
 * turtle-material armor, the slot is stored in ArmorSlotThreadContext so ArmorTrimMixin can choose
 * a slot-specific trim texture. The slot is then cleared when the method returns. Setting it at
 * HEAD and removing it at RETURN keeps one piece's slot from being seen while the next piece
 * renders on the same thread.
 */
package com.velsatro.turtlearmor.mixin;

import com.velsatro.turtlearmor.ArmorSlotThreadContext;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(HumanoidArmorLayer.class)
public abstract class ArmorLayerMixin<T extends LivingEntity, M extends HumanoidModel<T>> {
    @Inject(method = "renderArmorPiece", at = @At("HEAD"), cancellable = true)
    private void turtlearmor$customArmorTrimRender(PoseStack poseStack, MultiBufferSource multiBufferSource,
            T entity, EquipmentSlot slot, int packedLight, HumanoidModel<T> model, CallbackInfo ci) {
        ItemStack itemStack = entity.getItemBySlot(slot);
        // Empty slots and non-armor items fail this check, so nothing is stored and ArmorTrimMixin
        // later reads null.
        if (itemStack.getItem() instanceof ArmorItem armorItem) {
            // Pieces of any other material leave the slot unset, so their trims keep the default
            // textures.
            if (armorItem.getMaterial().equals(ArmorMaterials.TURTLE)) {
                ArmorSlotThreadContext.CURRENT_SLOT.set(slot);
            }
        }
    }

    @Inject(method = "renderArmorPiece", at = @At("RETURN"))
    private void turtlearmor$clearSlotAfterRender(PoseStack poseStack, MultiBufferSource multiBufferSource,
            T entity, EquipmentSlot slot, int packedLight, HumanoidModel<T> model, CallbackInfo ci) {
        // Removed on every return, whether or not a slot was stored, so the value never outlives
        // this piece.
        ArmorSlotThreadContext.CURRENT_SLOT.remove();
    }
}
