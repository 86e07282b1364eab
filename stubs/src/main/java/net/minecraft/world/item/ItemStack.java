// Stand-in for Minecraft's ItemStack: an item with its own component changes and damage.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;

public final class ItemStack {
	public static final ItemStack EMPTY = new ItemStack(null);
	private final Item item;
	private final Map<DataComponentType<?>, Object> patch = new HashMap<>();
	private int count;

	public ItemStack(Item item) {
		this.item = item;
		this.count = item == null ? 0 : 1;
	}

	public Item getItem() {
		return item;
	}

	public boolean isEmpty() {
		return item == null || count <= 0;
	}

	public boolean is(Item other) {
		return !isEmpty() && item == other;
	}

	@SuppressWarnings("unchecked")
	public <T> T get(DataComponentType<? extends T> type) {
		if (isEmpty()) {
			return null;
		}
		return patch.containsKey(type) ? (T) patch.get(type) : item.components().get(type);
	}

	public <T> void set(DataComponentType<T> type, T value) {
		patch.put(type, value);
	}

	public int getDamageValue() {
		Integer damage = get(DataComponents.DAMAGE);
		return damage == null ? 0 : damage;
	}

	/**
	 * Adds damage to a damageable stack; at its max damage the stack breaks and the slot empties.
	 */
	public void hurtAndBreak(int amount, LivingEntity user, EquipmentSlot slot) {
		// Skips Minecraft's unbreakable and creative-player checks and the reduction that
		// Unbreaking applies to the damage.
		Integer maxDamage = get(DataComponents.MAX_DAMAGE);
		if (maxDamage == null || amount <= 0) {
			return;
		}
		int damage = getDamageValue() + amount;
		set(DataComponents.DAMAGE, damage);
		if (damage >= maxDamage) {
			count = 0;
			user.setItemSlot(slot, EMPTY);
		}
	}

	@Override
	public String toString() {
		return isEmpty() ? "empty" : item + " (damage " + getDamageValue() + ")";
	}
}
