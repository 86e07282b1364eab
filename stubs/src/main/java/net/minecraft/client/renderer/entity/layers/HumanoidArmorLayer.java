// Stand-in for Minecraft's HumanoidArmorLayer: draws each worn armor piece on a humanoid.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;
import net.fabricmc.fabric.api.client.rendering.v1.ArmorRenderer;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.client.resources.model.EquipmentClientInfo.LayerType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.equipment.Equippable;

public class HumanoidArmorLayer {
	private final HumanoidModel<HumanoidRenderState> parentModel;
	private final EquipmentLayerRenderer equipmentRenderer;

	/** parentModel is the wearer's model as its renderer posed it; vanilla pieces are drawn with it too. */
	public HumanoidArmorLayer(HumanoidModel<HumanoidRenderState> parentModel, EquipmentLayerRenderer equipmentRenderer) {
		this.parentModel = parentModel;
		this.equipmentRenderer = equipmentRenderer;
	}

	public void renderArmorPiece(PoseStack poseStack, SubmitNodeCollector collector, ItemStack stack, EquipmentSlot slot, int light, HumanoidRenderState state) {
		Equippable equippable = stack.get(DataComponents.EQUIPPABLE);
		if (equippable == null || equippable.slot() != slot) {
			return;
		}
		ArmorRenderer renderer = ArmorRenderer.get(stack.getItem());
		if (renderer != null) {
			renderer.render(poseStack, collector, stack, state, slot, light, parentModel);
		} else if (equippable.assetId().isPresent()) {
			LayerType layerType = slot == EquipmentSlot.LEGS ? LayerType.HUMANOID_LEGGINGS : LayerType.HUMANOID;
			// Vanilla picks a separate armor model for the slot (with baby variants) and shows
			// only that slot's parts; this stub passes the wearer's own model instead.
			equipmentRenderer.renderLayers(layerType, equippable.assetId().get(), parentModel, state, stack, poseStack, collector, light, null, state.outlineColor, 0);
		}
	}
}
