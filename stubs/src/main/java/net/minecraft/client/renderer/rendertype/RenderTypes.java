// Stand-in for Minecraft's RenderTypes.
package net.minecraft.client.renderer.rendertype;

import net.minecraft.resources.Identifier;

/**
 * Returns plain named records with no shader or draw state, unlike Minecraft's render types.
 */
public final class RenderTypes {
	public static RenderType armorCutoutNoCull(Identifier texture) {
		return new RenderType("armor_cutout_no_cull", texture);
	}

	public static RenderType armorTrim(Identifier texture, boolean decal) {
		return new RenderType(decal ? "armor_trim_decal" : "armor_trim", texture);
	}
}
