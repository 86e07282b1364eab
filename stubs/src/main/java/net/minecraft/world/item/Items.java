// Stand-in for Minecraft's Items: the vanilla items the mod and its tests touch, as plain entries.
package net.minecraft.world.item;

import java.util.Optional;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.component.Weapon;
import net.minecraft.world.item.equipment.ArmorMaterials;
import net.minecraft.world.item.equipment.ArmorType;

public final class Items {
	public static final Item IRON_AXE = register("iron_axe", new Item.Properties().component(DataComponents.WEAPON, new Weapon(2, 5.0F)));
	public static final Item IRON_CHESTPLATE = register("iron_chestplate", new Item.Properties().humanoidArmor(ArmorMaterials.IRON, ArmorType.CHESTPLATE));
	public static final Item TURTLE_HELMET = register("turtle_helmet", new Item.Properties().humanoidArmor(ArmorMaterials.TURTLE_SCUTE, ArmorType.HELMET));
	/**
	 * Has no components here, so it cannot block and takes no durability damage, whereas
	 * Minecraft's shield carries BLOCKS_ATTACKS and a max damage.
	 */
	public static final Item SHIELD = register("shield", new Item.Properties());

	private static Item register(String name, Item.Properties properties) {
		ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, Identifier.withDefaultNamespace(name));
		return Registry.register(BuiltInRegistries.ITEM, key, new Item(properties.setId(key)));
	}

	private Items() {
	}
}
