// Stand-in for Fabric Loader's mod metadata: the fabric.mod.json files on the class path.
package net.fabricmc.loader.impl.launch;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public record ModMetadata(String id, JsonObject json) {
	private static List<ModMetadata> all;

	/** Read once; the class loader and the loader's entrypoints share the list. */
	public static synchronized List<ModMetadata> all() {
		if (all != null) {
			return all;
		}
		List<ModMetadata> mods = new ArrayList<>();
		try {
			for (URL url : Collections.list(ClassLoader.getSystemClassLoader().getResources("fabric.mod.json"))) {
				try (var reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
					JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
					mods.add(new ModMetadata(json.get("id").getAsString(), json));
				}
			}
		} catch (IOException exception) {
			throw new UncheckedIOException(exception);
		}
		all = List.copyOf(mods);
		return all;
	}

	public List<String> mixinConfigs() {
		return strings("mixins");
	}

	/** Class names of the entrypoints for a key such as "main", "client" or "modmenu". */
	public List<String> entrypoints(String key) {
		JsonObject entrypoints = json.getAsJsonObject("entrypoints");
		return entrypoints == null || !entrypoints.has(key) ? List.of() : stringsOf(entrypoints.getAsJsonArray(key));
	}

	private List<String> strings(String key) {
		return json.has(key) ? stringsOf(json.getAsJsonArray(key)) : List.of();
	}

	private static List<String> stringsOf(Iterable<JsonElement> array) {
		List<String> values = new ArrayList<>();
		array.forEach(element -> values.add(element.isJsonObject() ? element.getAsJsonObject().get("config").getAsString() : element.getAsString()));
		return values;
	}
}
