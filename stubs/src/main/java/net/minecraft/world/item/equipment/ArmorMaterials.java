// Stand-in for Minecraft's ArmorMaterials.
package net.minecraft.world.item.equipment;

/**
 * Holds only durability and asset.
 */
public interface ArmorMaterials {
	ArmorMaterial TURTLE_SCUTE = new ArmorMaterial(25, EquipmentAssets.TURTLE_SCUTE);
	ArmorMaterial IRON = new ArmorMaterial(15, EquipmentAssets.IRON);
}
