// Stand-in for Minecraft's HolderLookup (registry access handed to delayed components).
package net.minecraft.core;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;

public interface HolderLookup {
	interface Provider {
		Provider BUILT_IN = new Provider() {};

		default <T> HolderSet.Named<T> getOrThrow(TagKey<T> tag) {
			return BuiltInRegistries.<T>lookup(tag.registry()).getOrThrow(tag);
		}
	}
}
