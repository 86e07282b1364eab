// Stand-in for Minecraft's EntityModelSet: bakes the model layers registered through Fabric.
package net.minecraft.client.model.geom;

import net.fabricmc.fabric.api.client.rendering.v1.ModelLayerRegistry;
import net.minecraft.client.model.geom.builders.LayerDefinition;

public class EntityModelSet {
	public ModelPart bakeLayer(ModelLayerLocation location) {
		LayerDefinition layer = ModelLayerRegistry.createLayer(location);
		if (layer == null) {
			throw new IllegalArgumentException("No model for layer " + location);
		}
		return layer.bakeRoot();
	}
}
