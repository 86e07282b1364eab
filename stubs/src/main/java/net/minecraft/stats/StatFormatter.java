// Stand-in for Minecraft's StatFormatter.
package net.minecraft.stats;

public interface StatFormatter {
	StatFormatter DEFAULT = String::valueOf;
	/**
	 * Vanilla prints two decimals; this stub prints plain double text.
	 */
	StatFormatter DIVIDE_BY_TEN = value -> String.valueOf(value / 10.0);

	String format(int value);
}
