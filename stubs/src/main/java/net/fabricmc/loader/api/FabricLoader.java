// Stand-in for Fabric Loader's FabricLoader: the game folders and the mods' entrypoints.
package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.impl.launch.ModMetadata;

public final class FabricLoader {
	private static final FabricLoader INSTANCE = new FabricLoader();
	private final List<ModMetadata> mods = ModMetadata.all();

	public static FabricLoader getInstance() {
		return INSTANCE;
	}

	/** The game directory: the fabric.gameDir system property, else "run" in the working directory. */
	public Path getGameDir() {
		return Path.of(System.getProperty("fabric.gameDir", "run")).toAbsolutePath();
	}

	public Path getConfigDir() {
		return getGameDir().resolve("config");
	}

	public <T> List<T> getEntrypoints(String key, Class<T> type) {
		return getEntrypointContainers(key, type).stream().map(EntrypointContainer::entrypoint).toList();
	}

	/** Creates each mod's entrypoint instances for the key, in mod order. */
	public <T> List<EntrypointContainer<T>> getEntrypointContainers(String key, Class<T> type) {
		List<EntrypointContainer<T>> entrypoints = new ArrayList<>();
		for (ModMetadata mod : mods) {
			for (String className : mod.entrypoints(key)) {
				try {
					entrypoints.add(new EntrypointContainer<>(mod.id(), type.cast(Class.forName(className).getDeclaredConstructor().newInstance())));
				} catch (ReflectiveOperationException exception) {
					throw new IllegalStateException("Cannot create entrypoint " + className + " of " + mod.id(), exception);
				}
				System.out.println("[Fabric Loader] Entrypoint " + key + ": " + className);
			}
		}
		return entrypoints;
	}

	public record EntrypointContainer<T>(String modId, T entrypoint) {
	}
}
