// Stand-in for Minecraft's CubeListBuilder: boxes with their texture offsets and growth.
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.geom.ModelPart;

public class CubeListBuilder {
	private final List<Box> boxes = new ArrayList<>();
	private int u, v;

	public static CubeListBuilder create() {
		return new CubeListBuilder();
	}

	public CubeListBuilder texOffs(int u, int v) {
		this.u = u;
		this.v = v;
		return this;
	}

	/**
	 * Only this one addBox form exists here, with no mirroring, though Minecraft's builder offers
	 * both.
	 */
	public CubeListBuilder addBox(float x, float y, float z, float width, float height, float depth, CubeDeformation grow) {
		boxes.add(new Box(x, y, z, width, height, depth, grow, u, v));
		return this;
	}

	List<ModelPart.Cube> bake(int textureWidth, int textureHeight) {
		return boxes.stream().map(b -> new ModelPart.Cube(
			b.x - b.grow.growX, b.y - b.grow.growY, b.z - b.grow.growZ,
			b.x + b.width + b.grow.growX, b.y + b.height + b.grow.growY, b.z + b.depth + b.grow.growZ,
			b.u, b.v, textureWidth, textureHeight)).toList();
	}

	private record Box(float x, float y, float z, float width, float height, float depth, CubeDeformation grow, int u, int v) {
	}
}
