/*
 * Redirects the trim overlay textures of turtle armor to this mod's assets, leaving every other
 * armor material untouched. Both injections run at the start of ArmorTrim's texture lookups and
 * replace the result only when the material is turtle. The path is built from the trim pattern's
 * asset path, a piece-specific infix and the trim material's asset name. The outer lookup has no
 * slot parameter, so it reads the slot from ArmorSlotThreadContext, and only head and chest get a
 * replaced texture.
 */
package com.velsatro.turtlearmor.mixin.client;

import com.velsatro.turtlearmor.model.ArmorSlotThreadContext;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.armortrim.ArmorTrim;
import net.minecraft.world.item.armortrim.TrimMaterial;
import net.minecraft.world.item.armortrim.TrimPattern;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = ArmorTrim.class)
public abstract class ArmorTrimMixin {

    /**
     * Shadowed so the injected handlers can read this trim's own pattern and material holders.
     */
    @Shadow
    public abstract Holder<TrimPattern> pattern();

    @Shadow
    public abstract Holder<TrimMaterial> material();

    /**
     * Setting a return value on a cancellable head injection skips the vanilla body; returning
     * early lets it run normally.
     */
    @Inject(at = @At(value = "HEAD"), method = "outerTexture", cancellable = true)
    private void applyTexture(Holder<ArmorMaterial> armorMaterial, CallbackInfoReturnable<ResourceLocation> cir) {
        if (!armorMaterial.equals(ArmorMaterials.TURTLE)){
            return;
        }
        String pattern = this.pattern().value().assetId().getPath();
        String material = this.material().value().assetName();
        // An unset thread-local yields null, which fails both slot checks below, so vanilla's
        // texture is kept.
        EquipmentSlot slot = ArmorSlotThreadContext.CURRENT_SLOT.get();

        if (slot != EquipmentSlot.HEAD && slot != EquipmentSlot.CHEST) return;
        // With pattern path "p" and material "m", chest gives "trims/models/armor/p_chestplate_m"
        // and head gives "trims/models/armor/p_m".
        String itemName = slot == EquipmentSlot.CHEST ? "_chestplate_" :  "_";
        cir.setReturnValue(ResourceLocation.fromNamespaceAndPath("turtlearmor", "trims/models/armor/" + pattern + itemName + material));

    }

    /**
     * Inner trims always use the leggings texture, so no slot lookup is needed here.
     */
    @Inject(at = @At(value = "HEAD"), method = "innerTexture", cancellable = true)
    private void applyTextureInner(Holder<ArmorMaterial> armorMaterial, CallbackInfoReturnable<ResourceLocation> cir) {
        if (!armorMaterial.equals(ArmorMaterials.TURTLE)){
            return;
        }
        String pattern = this.pattern().value().assetId().getPath();
        String material = this.material().value().assetName();
        cir.setReturnValue(ResourceLocation.fromNamespaceAndPath("turtlearmor", "trims/models/armor/" + pattern + "_leggings_" + material));
    }


}
