// Stand-in for Minecraft's Component: literal text, or a key resolved through the assets' en_us.json files.
package net.minecraft.network.chat;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;

public record Component(String text, boolean translatable) {
	private static Map<String, String> language;

	public static Component translatable(String key) {
		return new Component(key, true);
	}

	public static Component literal(String text) {
		return new Component(text, false);
	}

	/** The English text; a key with no translation shows as itself. */
	public String getString() {
		return translatable ? language().getOrDefault(text, text) : text;
	}

	private static synchronized Map<String, String> language() {
		if (language == null) {
			language = new HashMap<>();
			try {
				// Only "assets" folders that the system class loader finds as directories on disk
				// are read; ones packed in jars are skipped, while Minecraft loads the lang files
				// of every resource pack.
				for (URL assets : Collections.list(ClassLoader.getSystemClassLoader().getResources("assets"))) {
					if (assets.getProtocol().equals("file")) {
						try (Stream<Path> namespaces = Files.list(Path.of(assets.toURI()))) {
							for (Path file : namespaces.map(namespace -> namespace.resolve("lang/en_us.json")).filter(Files::exists).toList()) {
								JsonParser.parseString(Files.readString(file)).getAsJsonObject().entrySet().forEach(entry -> language.put(entry.getKey(), entry.getValue().getAsString()));
							}
						}
					}
				}
			} catch (IOException exception) {
				throw new UncheckedIOException(exception);
			} catch (URISyntaxException exception) {
				throw new IllegalStateException(exception);
			}
		}
		return language;
	}
}
