// Stand-in for Minecraft's Registry: entries by id, holders, and tags read from data/*/tags/ on the class path.
package net.minecraft.core;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

/**
 * A concrete class here, while Minecraft's Registry is an interface; tags are read from class path
 * JSON the first time they are looked up, not bound when data packs load.
 */
public class Registry<T> {
	private final ResourceKey<? extends Registry<T>> key;
	private final Map<Identifier, Holder.Reference<T>> byId = new LinkedHashMap<>();
	private final Map<TagKey<T>, HolderSet.Named<T>> tags = new HashMap<>();

	public Registry(ResourceKey<? extends Registry<T>> key) {
		this.key = key;
	}

	public ResourceKey<? extends Registry<T>> key() {
		return key;
	}

	public static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
		registerForHolder(registry, id, value);
		return value;
	}

	public static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) {
		return register(registry, key.identifier(), value);
	}

	public static <T> Holder.Reference<T> registerForHolder(Registry<T> registry, Identifier id, T value) {
		if (registry.byId.containsKey(id)) {
			throw new IllegalStateException("Duplicate registration of " + id + " in " + registry.key.identifier());
		}
		Holder.Reference<T> holder = new Holder.Reference<>(ResourceKey.create(registry.key, id), value);
		registry.byId.put(id, holder);
		return holder;
	}

	public boolean containsKey(Identifier id) {
		return byId.containsKey(id);
	}

	public T getValue(Identifier id) {
		Holder.Reference<T> holder = byId.get(id);
		return holder == null ? null : holder.value();
	}

	public Holder.Reference<T> getOrThrow(ResourceKey<T> entry) {
		Holder.Reference<T> holder = byId.get(entry.identifier());
		if (holder == null) {
			throw new IllegalStateException("Missing " + entry.identifier() + " in " + key.identifier());
		}
		return holder;
	}

	public Collection<Holder.Reference<T>> holders() {
		return byId.values();
	}

	/**
	 * Binds a tag from data/NAMESPACE/tags/REGISTRY/PATH.json, following "#" references to other tags.
	 */
	public HolderSet.Named<T> getOrThrow(TagKey<T> tag) {
		HolderSet.Named<T> bound = tags.get(tag);
		if (bound == null) {
			Set<Holder<T>> holders = new HashSet<>();
			collect(tag.location(), holders);
			bound = new HolderSet.Named<>(tag, Set.copyOf(holders));
			tags.put(tag, bound);
		}
		return bound;
	}

	private void collect(Identifier tag, Set<Holder<T>> into) {
		String file = "data/" + tag.getNamespace() + "/tags/" + key.identifier().getPath() + "/" + tag.getPath() + ".json";
		try (InputStream in = Registry.class.getClassLoader().getResourceAsStream(file)) {
			if (in == null) {
				throw new IllegalStateException("Missing tag file " + file);
			}
			// Only plain string entries are read: the object form that Minecraft's tag files
			// allow, with an id and a required flag, fails here, and the replace field is ignored.
			for (JsonElement value : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("values")) {
				String entry = value.getAsString();
				if (entry.startsWith("#")) {
					collect(Identifier.parse(entry.substring(1)), into);
				} else {
					into.add(getOrThrow(ResourceKey.create(key, Identifier.parse(entry))));
				}
			}
		} catch (java.io.IOException exception) {
			throw new IllegalStateException("Unreadable tag file " + file, exception);
		}
	}
}
