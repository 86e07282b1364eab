// Stand-in for Fabric API's ServerPlayNetworking: encodes a payload with its registered codec and sends it.
package net.fabricmc.fabric.api.networking.v1;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

public final class ServerPlayNetworking {
	/**
	 * Encodes into bytes here; Fabric's send hands the connection a custom payload packet instead.
	 */
	public static void send(ServerPlayer player, CustomPacketPayload payload) {
		RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
		encode(payload.type(), payload, buffer);
		player.connection.send(payload.type(), buffer);
	}

	@SuppressWarnings("unchecked")
	private static <T extends CustomPacketPayload> void encode(CustomPacketPayload.Type<T> type, CustomPacketPayload payload, RegistryFriendlyByteBuf buffer) {
		PayloadTypeRegistry.clientboundPlay().codec(type).encode(buffer, (T) payload);
	}

	private ServerPlayNetworking() {
	}
}
