// Stand-in for Minecraft's HolderSet (a set of registry entries, e.g. a bound tag).
package net.minecraft.core;

import java.util.Set;

import net.minecraft.tags.TagKey;

public interface HolderSet<T> {
	boolean contains(Holder<T> holder);

	record Named<T>(TagKey<T> key, Set<Holder<T>> holders) implements HolderSet<T> {
		@Override
		public boolean contains(Holder<T> holder) {
			return holders.contains(holder);
		}
	}
}
