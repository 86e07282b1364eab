/*
 * Points turtle-material armor trim textures at this mod's namespace. outerTexture cannot see the
 * slot, so it reads the one ArmorLayerMixin stored and builds a helmet or chestplate path.
 * innerTexture always builds a leggings path. Each path joins the trim pattern's asset path, the
 * piece name and the trim material's asset name. When no path is set, the original method runs
 * unchanged.
 */
package com.velsatro.turtlearmor.mixin;

import com.velsatro.turtlearmor.ArmorSlotThreadContext;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.armortrim.ArmorTrim;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ArmorTrim.class)
public class ArmorTrimMixin {
    @Inject(method = "outerTexture", at = @At("HEAD"), cancellable = true)
    private void outerTexture(Holder<ArmorMaterial> material, CallbackInfoReturnable<ResourceLocation> cir) {
        // Compared by reference, so only the exact ArmorMaterials.TURTLE holder instance matches.
        if (material == ArmorMaterials.TURTLE) {
            // The cast through Object is needed because this class is not an ArmorTrim at compile
            // time; at runtime the code runs inside one.
            ArmorTrim self = (ArmorTrim) (Object) this;
            ResourceLocation pattern = self.pattern().value().assetId();

            // the slot is not passed here, so it is read from the slot stored by ArmorLayerMixin
            EquipmentSlot slot = ArmorSlotThreadContext.CURRENT_SLOT.get();
            // For a null slot or any slot other than HEAD and CHEST, no value is set and the
            // vanilla texture is used.
            if (slot == EquipmentSlot.HEAD) {
                // For example, pattern path coast with material asset name gold gives
                // turtlearmor:trims/models/armor/coast_helmet_gold.
                String texturePath = "trims/models/armor/" + pattern.getPath() + "_helmet_" + self.material().value().assetName();
                cir.setReturnValue(ResourceLocation.fromNamespaceAndPath("turtlearmor", texturePath));
            }
            if (slot == EquipmentSlot.CHEST) {
                String texturePath = "trims/models/armor/" + pattern.getPath() + "_chestplate_" + self.material().value().assetName();
                cir.setReturnValue(ResourceLocation.fromNamespaceAndPath("turtlearmor", texturePath));
            }
        }
    }

    @Inject(method = "innerTexture", at = @At("HEAD"), cancellable = true)
    private void innerTexture(Holder<ArmorMaterial> material, CallbackInfoReturnable<ResourceLocation> cir) {
        if (material == ArmorMaterials.TURTLE) {
            ArmorTrim self = (ArmorTrim) (Object) this;
            ResourceLocation pattern = self.pattern().value().assetId();
            // No slot check here, so every inner-layer trim for turtle material uses the leggings
            // texture, e.g. coast_leggings_gold.
            String texturePath = "trims/models/armor/" + pattern.getPath() + "_leggings_" + self.material().value().assetName();
            cir.setReturnValue(ResourceLocation.fromNamespaceAndPath("turtlearmor", texturePath));
        }
    }

}
