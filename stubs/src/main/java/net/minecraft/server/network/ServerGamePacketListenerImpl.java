// Stand-in for Minecraft's server-side connection of one player, wired to the local client.
package net.minecraft.server.network;

import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

public class ServerGamePacketListenerImpl {
	private final ServerPlayer player;
	private final ClientPacketListener client;

	public ServerGamePacketListenerImpl(ServerPlayer player, ClientPacketListener client) {
		this.player = player;
		this.client = client;
	}

	public ServerPlayer getPlayer() {
		return player;
	}

	/**
	 * Hands the buffer straight to the local client, with no network between.
	 */
	public void send(CustomPacketPayload.Type<?> type, RegistryFriendlyByteBuf buffer) {
		client.handleCustomPayload(type, buffer);
	}
}
