// Stand-in for Minecraft's MeshTransformer: a change applied to a whole mesh.
package net.minecraft.client.model.geom.builders;

import net.minecraft.client.model.geom.PartPose;

@FunctionalInterface
public interface MeshTransformer {
	MeshDefinition apply(MeshDefinition mesh);

	/** Scales the root about the feet, 24 units below the model origin. */
	static MeshTransformer scaling(float s) {
		return mesh -> mesh.transformed(p -> new PartPose(p.x(), p.y() + 24.0F * (1.0F - s), p.z(), p.xRot(), p.yRot(), p.zRot(), p.xScale() * s, p.yScale() * s, p.zScale() * s));
	}
}
