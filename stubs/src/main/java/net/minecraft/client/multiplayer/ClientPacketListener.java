// Stand-in for Minecraft's client-side connection.
package net.minecraft.client.multiplayer;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public class ClientPacketListener {
	public void handleCustomPayload(CustomPacketPayload.Type<?> type, RegistryFriendlyByteBuf buffer) {
		// Minecraft's listener prints nothing and gets a decoded payload, not a raw buffer.
		System.out.println("[Minecraft] Client received payload " + type.id() + " (" + buffer.readableBytes() + " bytes)");
		ClientPlayNetworking.receive(type, buffer);
	}
}
