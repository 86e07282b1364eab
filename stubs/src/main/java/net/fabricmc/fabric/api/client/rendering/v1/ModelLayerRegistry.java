// Stand-in for Fabric API's ModelLayerRegistry: model layers that EntityModelSet can bake.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;

public final class ModelLayerRegistry {
	private static final Map<ModelLayerLocation, Supplier<LayerDefinition>> PROVIDERS = new HashMap<>();

	public static void registerModelLayer(ModelLayerLocation location, Supplier<LayerDefinition> provider) {
		PROVIDERS.put(location, provider);
	}

	/** Stand-in lookup for the host: the layer's definition, or null when none is registered. */
	public static LayerDefinition createLayer(ModelLayerLocation location) {
		Supplier<LayerDefinition> provider = PROVIDERS.get(location);
		return provider == null ? null : provider.get();
	}
}
