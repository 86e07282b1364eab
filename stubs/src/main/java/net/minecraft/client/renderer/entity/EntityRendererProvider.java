// Stand-in for Minecraft's EntityRendererProvider; only its Context, which renderers are built with.
package net.minecraft.client.renderer.entity;

public interface EntityRendererProvider {
	final class Context {
	}
}
