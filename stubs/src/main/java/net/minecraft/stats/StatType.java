// Stand-in for Minecraft's StatType: one Stat per value, created on first request.
package net.minecraft.stats;

import java.util.HashMap;
import java.util.Map;

public final class StatType<T> {
	private final Map<T, Stat<T>> stats = new HashMap<>();

	public Stat<T> get(T value, StatFormatter formatter) {
		return stats.computeIfAbsent(value, key -> new Stat<>(this, key, formatter));
	}

	public Stat<T> get(T value) {
		return get(value, StatFormatter.DEFAULT);
	}
}
