/*
 * Carries a config file's name and raw bytes from the server to the client, then passes them to
 * NeoForge's config sync when they arrive. The stream codec writes the name as UTF-8 followed by
 * the byte array, and reads them back in that order into the record constructor. `register` must
 * be hooked to the payload registration event so the client can decode and handle the packet.
 */
package com.velsatro.turtlearmor.config;

import com.velsatro.turtlearmor.TurtleArmor;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.ConfigSync;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.jetbrains.annotations.NotNull;

public record TurtleArmorConfigPayload(String fileName, byte[] contents) implements CustomPacketPayload {
    public static final Type<TurtleArmorConfigPayload> TYPE = new Type<>(TurtleArmor.fromPath("config_sync"));

    /**
     * The order of fields in composite sets the wire order, so both sides must list the name
     * before the contents.
     */
    public static final StreamCodec<FriendlyByteBuf, TurtleArmorConfigPayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8,
            TurtleArmorConfigPayload::fileName,
            ByteBufCodecs.BYTE_ARRAY,
            TurtleArmorConfigPayload::contents,
            TurtleArmorConfigPayload::new
    );

    @Override
    public @NotNull Type<TurtleArmorConfigPayload> type() {
        return TYPE;
    }

    public static void handle(TurtleArmorConfigPayload payload, IPayloadContext context) {
        // The received bytes are applied as the synced contents of the config file named in the
        // payload.
        ConfigSync.receiveSyncedConfig(payload.contents(), payload.fileName());
    }

    public static void register(RegisterPayloadHandlersEvent event) {
        final PayloadRegistrar registrar = event.registrar("1");
        // This registers the payload for the play phase only, in the server-to-client direction.
        registrar.playToClient(
                TYPE,
                STREAM_CODEC,
                TurtleArmorConfigPayload::handle
        );
    }
}
