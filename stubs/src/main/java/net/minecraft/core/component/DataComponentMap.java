// Stand-in for Minecraft's DataComponentMap (an item's default components).
package net.minecraft.core.component;

import java.util.HashMap;
import java.util.Map;

public final class DataComponentMap {
	private final Map<DataComponentType<?>, Object> values;

	private DataComponentMap(Map<DataComponentType<?>, Object> values) {
		this.values = Map.copyOf(values);
	}

	@SuppressWarnings("unchecked")
	public <T> T get(DataComponentType<? extends T> type) {
		return (T) values.get(type);
	}

	public static final class Builder {
		private final Map<DataComponentType<?>, Object> values = new HashMap<>();

		/**
		 * A null value makes build throw here; Minecraft's builder drops the type instead.
		 */
		public <T> Builder set(DataComponentType<T> type, T value) {
			values.put(type, value);
			return this;
		}

		public DataComponentMap build() {
			return new DataComponentMap(values);
		}
	}
}
