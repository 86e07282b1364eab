// Stand-in for Minecraft's DataComponents.
package net.minecraft.core.component;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.component.BlocksAttacks;
import net.minecraft.world.item.component.Weapon;
import net.minecraft.world.item.equipment.Equippable;
import net.minecraft.world.item.equipment.trim.ArmorTrim;

/**
 * Types here carry only a name, no codecs, and are never registered, so two types with the same
 * name are equal.
 */
public final class DataComponents {
	public static final DataComponentType<Integer> MAX_DAMAGE = new DataComponentType<>("max_damage");
	public static final DataComponentType<Integer> DAMAGE = new DataComponentType<>("damage");
	public static final DataComponentType<Identifier> ITEM_MODEL = new DataComponentType<>("item_model");
	public static final DataComponentType<Equippable> EQUIPPABLE = new DataComponentType<>("equippable");
	public static final DataComponentType<BlocksAttacks> BLOCKS_ATTACKS = new DataComponentType<>("blocks_attacks");
	public static final DataComponentType<Weapon> WEAPON = new DataComponentType<>("weapon");
	public static final DataComponentType<ArmorTrim> TRIM = new DataComponentType<>("trim");

	private DataComponents() {
	}
}
