// Stand-in for Minecraft's EntityModel.
package net.minecraft.client.model;

import java.util.function.Function;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.resources.Identifier;

public abstract class EntityModel<S> extends Model<S> {
	/**
	 * Minecraft's EntityModel also has a constructor with a default render type, which this stub
	 * lacks.
	 */
	protected EntityModel(ModelPart root, Function<Identifier, RenderType> renderType) {
		super(root, renderType);
	}
}
