// Stand-in for Fabric API's ArmorRenderer: custom armor drawing registered per item.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.HashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.Model;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

@FunctionalInterface
public interface ArmorRenderer {
	void render(PoseStack poseStack, SubmitNodeCollector collector, ItemStack stack, HumanoidRenderState state, EquipmentSlot slot, int light, HumanoidModel<HumanoidRenderState> contextModel);

	static void register(Factory factory, Item... items) {
		for (Item item : items) {
			Renderers.FACTORIES.put(item, factory);
			Renderers.RENDERERS.remove(item);
		}
	}

	/** Stand-in lookup for the host's armor pass: the item's renderer (built on first use), or null. */
	static ArmorRenderer get(Item item) {
		Factory factory = Renderers.FACTORIES.get(item);
		return factory == null ? null : Renderers.RENDERERS.computeIfAbsent(item, key -> factory.createArmorRenderer(new EntityRendererProvider.Context()));
	}

	/** Sets the model up (if setAngles), gives its top-level parts the poses of the context model's same-named parts, and submits it. */
	static <C, S> void submitTransformCopyingModel(Model<? super C> contextModel, C contextState, Model<? super S> model, S state, boolean setAngles, SubmitNodeCollector collector, PoseStack poseStack, RenderType renderType, int light, int overlay, int outlineColor) {
		if (setAngles) {
			model.setupAnim(state);
		}
		ModelPart context = contextModel.root();
		model.root().children().forEach((name, part) -> {
			if (context.children().containsKey(name)) {
				part.copyFrom(context.getChild(name));
			}
		});
		collector.submitModel(model, state, poseStack, renderType, light, overlay, -1, null, outlineColor);
	}

	@FunctionalInterface
	interface Factory {
		ArmorRenderer createArmorRenderer(EntityRendererProvider.Context context);
	}

	final class Renderers {
		private static final Map<Item, Factory> FACTORIES = new HashMap<>();
		private static final Map<Item, ArmorRenderer> RENDERERS = new HashMap<>();
	}
}
