// Stand-in for Minecraft's Model: a tree of parts, its render type, and its per-frame posing.
package net.minecraft.client.model;

import java.util.function.Function;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.resources.Identifier;

public abstract class Model<S> {
	protected final ModelPart root;
	private final Function<Identifier, RenderType> renderType;

	protected Model(ModelPart root, Function<Identifier, RenderType> renderType) {
		this.root = root;
		this.renderType = renderType;
	}

	public final RenderType renderType(Identifier texture) {
		return renderType.apply(texture);
	}

	public final ModelPart root() {
		return root;
	}

	/** Puts every part back in its default pose; subclasses then pose it for the state. */
	public void setupAnim(S state) {
		root.getAllParts().forEach(ModelPart::resetPose);
	}
}
