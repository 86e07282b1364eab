// Stand-in for Fabric API's ClientPlayNetworking: decodes received payloads and hands them to their receiver.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public final class ClientPlayNetworking {
	private static final Map<CustomPacketPayload.Type<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

	public static <T extends CustomPacketPayload> boolean registerGlobalReceiver(CustomPacketPayload.Type<T> type, PlayPayloadHandler<T> handler) {
		return RECEIVERS.putIfAbsent(type, handler) == null;
	}

	/** Called by the client's connection for each custom payload; unknown types are dropped. */
	@SuppressWarnings("unchecked")
	public static <T extends CustomPacketPayload> void receive(CustomPacketPayload.Type<T> type, RegistryFriendlyByteBuf buffer) {
		PlayPayloadHandler<T> handler = (PlayPayloadHandler<T>) RECEIVERS.get(type);
		if (handler != null) {
			T payload = PayloadTypeRegistry.clientboundPlay().codec(type).decode(buffer);
			handler.receive(payload, Minecraft::getInstance);
		}
	}

	@FunctionalInterface
	public interface PlayPayloadHandler<T extends CustomPacketPayload> {
		void receive(T payload, Context context);
	}

	/**
	 * Gives only client(), unlike Fabric API's context, which also gives the player and a response
	 * sender.
	 */
	@FunctionalInterface
	public interface Context {
		Minecraft client();
	}

	private ClientPlayNetworking() {
	}
}
