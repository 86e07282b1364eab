// Stand-in for Minecraft's integrated (singleplayer) server.
package net.minecraft.client.server;

import net.minecraft.server.MinecraftServer;

public class IntegratedServer extends MinecraftServer {
	private boolean published;

	public boolean isPublished() {
		return published;
	}

	/** Opens the world to LAN. */
	public void publishServer() {
		published = true;
	}
}
