// Stand-in for Minecraft's Stat.
package net.minecraft.stats;

public record Stat<T>(StatType<T> type, T value, StatFormatter formatter) {
	public String format(int amount) {
		return formatter.format(amount);
	}
}
