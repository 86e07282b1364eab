/*
 * Replaces the base armor texture that NeoForge's client hook picks for turtle armor pieces,
 * matching on the slot's name. Chest, legs and feet each map to a fixed texture in the turtlearmor
 * namespace. Any other slot, such as head, and every non-turtle item fall through to the hook's
 * normal result, because no return value is set.
 */
package com.velsatro.turtlearmor.mixin.client;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.client.ClientHooks;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ClientHooks.class)
public class ClientHooksMixin {


    /**
     * Runs before the hook's own logic; layer and innerModel are ignored, so each slot gets the
     * same texture for every layer.
     */
    @Inject(method = "getArmorTexture", at = @At("HEAD"), cancellable = true)
    private static void getArmorTexture(Entity entity, ItemStack armor, ArmorMaterial.Layer layer, boolean innerModel, EquipmentSlot slot, CallbackInfoReturnable<ResourceLocation> cir) {
        if (armor.getItem() instanceof ArmorItem armorItem) {
            if (armorItem.getMaterial().equals(ArmorMaterials.TURTLE)) {
                // The slot checks are separate ifs, but a slot has one name, so at most one of
                // them sets the result.
                if (slot.getName().equals("chest")) {
                    cir.setReturnValue(ResourceLocation.fromNamespaceAndPath("turtlearmor", "textures/models/armor/turtle_chestplate.png"));
                }
                if (slot.getName().equals("legs")) {
                    cir.setReturnValue(ResourceLocation.fromNamespaceAndPath("turtlearmor", "textures/models/armor/turtle_layer_2.png"));
                }
                // Feet use layer_1 and legs use layer_2, so the two pieces draw from different
                // texture files.
                if (slot.getName().equals("feet")) {
                    cir.setReturnValue(ResourceLocation.fromNamespaceAndPath("turtlearmor", "textures/models/armor/turtle_layer_1.png"));
                }
            }
        }
    }
}
