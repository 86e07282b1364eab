// Stand-in for Minecraft's PalettedTextureManager: hands out textures recolored with a palette.
package net.minecraft.client.resources.palette;

import net.minecraft.resources.Identifier;

public class PalettedTextureManager {
	/** The texture is named after the base texture and the palette's last path segment. */
	public Handle getOrPrepare(Identifier texture, Identifier palette) {
		String paletteName = palette.getPath().substring(palette.getPath().lastIndexOf('/') + 1);
		return new Handle(texture, palette, texture.withPath(texture.getPath() + "_" + paletteName));
	}

	public record Handle(Identifier texture, Identifier palette, Identifier textureLocation) {
	}
}
