// Stand-in for Minecraft's Item with its Properties and default components.
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;

import net.fabricmc.fabric.api.item.v1.DefaultItemComponentEvents;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.equipment.ArmorMaterial;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.item.equipment.Equippable;

public class Item {
	private final Properties properties;
	private DataComponentMap components;

	public Item(Properties properties) {
		this.properties = properties;
	}

	/**
	 * Built on first use, once the registries are bound: the properties' components, then the
	 * delayed ones, then the changes registered for DefaultItemComponentEvents.MODIFY.
	 */
	public DataComponentMap components() {
		// Built lazily here, whereas Minecraft builds an item's components when it is constructed
		// and Fabric applies MODIFY once for all items.
		if (components == null) {
			DataComponentMap.Builder builder = new DataComponentMap.Builder();
			builder.set(DataComponents.ITEM_MODEL, properties.id.identifier());
			properties.components.forEach((type, value) -> set(builder, type, value));
			properties.delayed.forEach((type, factory) -> set(builder, type, factory.apply(HolderLookup.Provider.BUILT_IN)));
			Map<Item, Consumer<DataComponentMap.Builder>> modifications = new LinkedHashMap<>();
			DefaultItemComponentEvents.MODIFY.invoker().modify((item, modifier) -> modifications.merge(item, modifier, Consumer::andThen));
			Optional.ofNullable(modifications.get(this)).ifPresent(modifier -> modifier.accept(builder));
			components = builder.build();
		}
		return components;
	}

	@SuppressWarnings("unchecked")
	private static <T> void set(DataComponentMap.Builder builder, DataComponentType<T> type, Object value) {
		builder.set(type, (T) value);
	}

	@Override
	public String toString() {
		return properties.id.identifier().toString();
	}

	public static class Properties {
		private final Map<DataComponentType<?>, Object> components = new LinkedHashMap<>();
		private final Map<DataComponentType<?>, Function<HolderLookup.Provider, ?>> delayed = new LinkedHashMap<>();
		private ResourceKey<Item> id;

		public Properties setId(ResourceKey<Item> id) {
			this.id = id;
			return this;
		}

		public <T> Properties component(DataComponentType<T> type, T value) {
			components.put(type, value);
			return this;
		}

		public <T> Properties delayedComponent(DataComponentType<T> type, Function<HolderLookup.Provider, T> factory) {
			delayed.put(type, factory);
			return this;
		}

		/**
		 * Sets only max damage and the equippable slot and asset, whereas Minecraft's also adds
		 * armor attribute modifiers, enchantability and repair items.
		 */
		public Properties humanoidArmor(ArmorMaterial material, ArmorType type) {
			return component(DataComponents.MAX_DAMAGE, type.getDurability(material.durability()))
				.component(DataComponents.EQUIPPABLE, new Equippable(type.getSlot(), Optional.of(material.assetId())));
		}
	}
}
