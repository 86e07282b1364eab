// Stand-in for Minecraft's ArmorMaterial.
package net.minecraft.world.item.equipment;

import net.minecraft.resources.ResourceKey;

public record ArmorMaterial(int durability, ResourceKey<EquipmentAsset> assetId) {
}
