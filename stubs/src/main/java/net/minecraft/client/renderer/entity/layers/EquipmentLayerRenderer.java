// Stand-in for Minecraft's EquipmentLayerRenderer: submits an equipment layer's texture, then its trim.
package net.minecraft.client.renderer.entity.layers;

import java.util.function.Function;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.Model;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.model.EquipmentAssetManager;
import net.minecraft.client.resources.model.EquipmentClientInfo;
import net.minecraft.client.resources.palette.PalettedTextureManager;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.equipment.EquipmentAsset;
import net.minecraft.world.item.equipment.trim.ArmorTrim;
import net.minecraft.world.item.equipment.trim.TrimPattern;

/**
 * Draws one layer texture, built from the asset id's path, and no dye colours; Minecraft instead
 * draws each layer the equipment asset lists for that layer type.
 */
public class EquipmentLayerRenderer {
	private final Function<LayerTextureKey, Identifier> layerTextureLookup = key -> key.asset().identifier()
		.withPath("textures/entity/equipment/" + key.layerType().getSerializedName() + "/" + key.asset().identifier().getPath() + ".png");
	private final Function<TrimSpriteKey, PalettedTextureManager.Handle> trimSpriteLookup;

	/**
	 * The equipment asset manager is ignored here; Minecraft reads the asset's layer list from it.
	 */
	public EquipmentLayerRenderer(EquipmentAssetManager equipmentAssets, PalettedTextureManager palettedTextures) {
		trimSpriteLookup = key -> palettedTextures.getOrPrepare(key.texture(), key.palette());
	}

	/** The layer at the given order, a trim one order above it. */
	public <S> void renderLayers(EquipmentClientInfo.LayerType layerType, ResourceKey<EquipmentAsset> equipmentAsset, Model<? super S> model, S state, ItemStack itemStack, PoseStack poseStack, SubmitNodeCollector collector, int packedLight, Identifier playerTextureOverride, int outlineColor, int order) {
		Identifier texture = playerTextureOverride != null ? playerTextureOverride : layerTextureLookup.apply(new LayerTextureKey(layerType, equipmentAsset));
		collector.order(order).submitModel(model, state, poseStack, RenderTypes.armorCutoutNoCull(texture), packedLight, OverlayTexture.NO_OVERLAY, -1, null, outlineColor);
		ArmorTrim trim = itemStack.get(DataComponents.TRIM);
		if (trim != null) {
			TrimPattern pattern = trim.pattern().value();
			Identifier trimTexture = pattern.assetId().withPath("trims/entity/" + layerType.getSerializedName() + "/" + pattern.assetId().getPath());
			PalettedTextureManager.Handle sprite = trimSpriteLookup.apply(new TrimSpriteKey(trimTexture, trim.material().value().paletteId()));
			collector.order(order + 1).submitModel(model, state, poseStack, RenderTypes.armorTrim(sprite.textureLocation(), pattern.decal()), packedLight, OverlayTexture.NO_OVERLAY, -1, sprite, outlineColor);
		}
	}

	private record LayerTextureKey(EquipmentClientInfo.LayerType layerType, ResourceKey<EquipmentAsset> asset) {
	}

	private record TrimSpriteKey(Identifier texture, Identifier palette) {
	}
}
