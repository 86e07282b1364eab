/*
 * Holds the mod's five server settings as static flags, loads them through SimpleConfig from the
 * file named turtlearmor-server, and sends them to clients in a custom packet. registerConfig must
 * run before anything else that touches CONFIG: it builds the default file text through Provider,
 * requests the config, then copies the file's values into the flags. registerLiveUpdates checks
 * the file at the end of each server tick and, on a change, refreshes the flags and sends every
 * connected player a new Payload; initializeNetworking sends one to each player on join.
 * updateValues overwrites the same flags from a received Payload, so file loading and packet
 * handling share one set of statics.
 */
package com.velsatro.turtlearmor.config;

import com.velsatro.turtlearmor.TurtleArmor;
import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.common.ModConfigSpec;

import org.jspecify.annotations.NonNull;

public class TurtleArmorConfig {
    /**
     * Stays null until registerConfig runs; isLoaded and reloadIfChanged check it, but saveConfigs
     * does not.
     */
    public static SimpleConfig CONFIG;
    public static final String CONFIG_ID = "armor_config";

    /**
     * All five start false and are filled by assignConfigs from the file, or by updateValues from
     * a packet.
     */
    public static boolean DOLPHINS_GRACE_DISABLED;
    public static boolean RESISTANCE_DISABLED;
    public static boolean SLOWNESS_DISABLED;
    public static boolean BLOCK_STALACTITE_BY_CROUCHING_ENABLED;
    public static boolean HIDE_EFFECT_ICONS_ENABLED;

    /**
     * The same five settings as spec values, with the file's keys and defaults, for the screens
     * written against a ModConfigSpec.
     */
    public static final Server SERVER = new Server(new ModConfigSpec.Builder());

    /**
     * The five keys and defaults here must match those in createConfigs, assignConfigs and
     * saveConfigs, or the two views of the file disagree.
     */
    public static final class Server {
        public final ModConfigSpec.BooleanValue DISABLE_DOLPHINS_GRACE;
        public final ModConfigSpec.BooleanValue DISABLE_RESISTANCE;
        public final ModConfigSpec.BooleanValue DISABLE_SLOWNESS;
        public final ModConfigSpec.BooleanValue BLOCK_STALACTITE_BY_CROUCHING;
        public final ModConfigSpec.BooleanValue HIDE_EFFECT_ICONS;

        private Server(ModConfigSpec.Builder builder) {
            // Nests every key under the armor_config section, which is the same section heading
            // that Provider.get writes.
            builder.push(CONFIG_ID);
            DISABLE_DOLPHINS_GRACE = builder.define("dolphinsGraceDisabled", false);
            DISABLE_RESISTANCE = builder.define("resistanceDisabled", false);
            DISABLE_SLOWNESS = builder.define("slownessDisabled", false);
            BLOCK_STALACTITE_BY_CROUCHING = builder.define("blockStalactiteByCrouchingEnabled", false);
            HIDE_EFFECT_ICONS = builder.define("hideEffectIconsEnabled", false);
            builder.pop();
        }
    }

    public static boolean isLoaded() {
        return CONFIG != null && !CONFIG.isBroken();
    }

    /**
     * A key missing from the file falls back to false, the same default that createConfigs writes.
     */
    private static void assignConfigs() {
        DOLPHINS_GRACE_DISABLED = CONFIG.getOrDefault("dolphinsGraceDisabled", false);
        RESISTANCE_DISABLED = CONFIG.getOrDefault("resistanceDisabled", false);
        SLOWNESS_DISABLED = CONFIG.getOrDefault("slownessDisabled", false);
        BLOCK_STALACTITE_BY_CROUCHING_ENABLED = CONFIG.getOrDefault("blockStalactiteByCrouchingEnabled", false);
        HIDE_EFFECT_ICONS_ENABLED = CONFIG.getOrDefault("hideEffectIconsEnabled", false);
    }

    /**
     * Returns true only when the config is loaded and SimpleConfig reports a change; the flags are
     * overwritten only in that case. The isLoaded check comes first so a call before
     * registerConfig returns false instead of dereferencing a null CONFIG.
     */
    public static boolean reloadIfChanged() {
        if (!isLoaded()) {
            return false;
        }
        if (!CONFIG.reloadIfChanged()) {
            return false;
        }
        assignConfigs();
        return true;
    }

    /**
     * Writes the current flags, including any set by updateValues, back under the same keys and
     * then saves the file.
     */
    public static void saveConfigs() {
        CONFIG.set("dolphinsGraceDisabled", DOLPHINS_GRACE_DISABLED);
        CONFIG.set("resistanceDisabled", RESISTANCE_DISABLED);
        CONFIG.set("slownessDisabled", SLOWNESS_DISABLED);
        CONFIG.set("blockStalactiteByCrouchingEnabled", BLOCK_STALACTITE_BY_CROUCHING_ENABLED);
        CONFIG.set("hideEffectIconsEnabled", HIDE_EFFECT_ICONS_ENABLED);
        CONFIG.save();
    }

    /**
     * Snapshot of the flags at call time, in record component order; later flag changes do not
     * alter an already built payload.
     */
    public static Payload createPayload() {
        return new Payload(
            DOLPHINS_GRACE_DISABLED,
            RESISTANCE_DISABLED,
            SLOWNESS_DISABLED,
            BLOCK_STALACTITE_BY_CROUCHING_ENABLED,
            HIDE_EFFECT_ICONS_ENABLED
        );
    }

    /**
     * One payload instance is built and sent to each player currently in the player list.
     */
    public static void syncToAll(MinecraftServer server) {
        var payload = createPayload();
        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            ServerPlayNetworking.send(player, payload);
        }
    }

    public static void registerLiveUpdates() {
        // Runs every server tick, so the change check happens once per tick; players are only sent
        // new values after a successful reload.
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            if (reloadIfChanged()) {
                syncToAll(server);
                TurtleArmor.LOGGER.info("Reloaded turtlearmor-server.toml");
            }
        });
    }   

    /**
     * The provider is filled before request so the default text is available when the file is
     * created, and assignConfigs runs last so the flags reflect what was actually read.
     */
    public static void registerConfig() {
        var configs = new Provider();
        createConfigs(configs);
        CONFIG = SimpleConfig.of("turtlearmor-server", CONFIG_ID).provider(configs).request();
        assignConfigs();
    }

    /**
     * The order of these calls sets the order of the entries in the default file text.
     */
    private static void createConfigs(Provider configs) {
        configs.addKeyValuePair(new Pair<>("dolphinsGraceDisabled", false),
            "Disables the Dolphin's Grace armor effect"
        );
        configs.addKeyValuePair(new Pair<>("resistanceDisabled", false),
            "Disables the Resistance armor effect"
        );
        configs.addKeyValuePair(new Pair<>("slownessDisabled", false),
            "Disables the Slowness armor effect"
        );
        configs.addKeyValuePair(new Pair<>("blockStalactiteByCrouchingEnabled", false),
            "Allows Turtle Shell to block falling stalactites by sneaking"
        );
        configs.addKeyValuePair(new Pair<>("hideEffectIconsEnabled", false),
            "Hides armor effect icons"
        );
    }

    public static void syncTo(ServerPlayer player) {
        ServerPlayNetworking.send(player, createPayload());
    }

    /**
     * Wire form of the five flags, sent from server to client under the config identifier.
     */
    public record Payload(
        boolean dolphinsGraceDisabled,
        boolean resistanceDisabled,
        boolean slownessDisabled,
        boolean blockStalactiteByCrouchingEnabled,
        boolean hideEffectIconsEnabled
    ) implements CustomPacketPayload {

        public static final Identifier ID = TurtleArmor.fromPath("config");
        public static final Type<Payload> TYPE =
            new CustomPacketPayload.Type<>(ID);

        /**
         * Encodes the five booleans in the listed order and decodes them in that same order into
         * Payload::new, so reordering components requires reordering both. For example (true,
         * false, false, true, false) goes on the wire as five booleans in exactly that sequence.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, Payload> CODEC =
            StreamCodec.composite(
                ByteBufCodecs.BOOL, Payload::dolphinsGraceDisabled,
                ByteBufCodecs.BOOL, Payload::resistanceDisabled,
                ByteBufCodecs.BOOL, Payload::slownessDisabled,
                ByteBufCodecs.BOOL, Payload::blockStalactiteByCrouchingEnabled,
                ByteBufCodecs.BOOL, Payload::hideEffectIconsEnabled,
                Payload::new
            );

        @Override
        public @NonNull Type<? extends CustomPacketPayload> type() {
            return TYPE;
        }
    }

    /**
     * Join-time sync covers players who connect after the last reload, since syncToAll only
     * reaches those already online.
     */
    public static void initializeNetworking() {
        // Sync to client on join
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            syncTo(handler.getPlayer());
        });
    }

    /**
     * Changes only the in-memory flags; the file is left untouched unless saveConfigs is called
     * afterwards.
     */
    public static void updateValues(Payload payload) {
        DOLPHINS_GRACE_DISABLED = payload.dolphinsGraceDisabled();
        RESISTANCE_DISABLED = payload.resistanceDisabled();
        SLOWNESS_DISABLED = payload.slownessDisabled();
        BLOCK_STALACTITE_BY_CROUCHING_ENABLED = payload.blockStalactiteByCrouchingEnabled();
        HIDE_EFFECT_ICONS_ENABLED = payload.hideEffectIconsEnabled();
    }

    /**
     * Collects key, default and comment triples and renders them as the text SimpleConfig receives
     * as its default content.
     */
    public static final class Provider implements SimpleConfig.DefaultConfig {

        public record ConfigEntry(String key, Object defaultValue, String comment) {}

        private final List<ConfigEntry> entries = new ArrayList<>();

        public void addKeyValuePair(Pair<String, ?> keyValuePair, String comment) {
            entries.add(new ConfigEntry(keyValuePair.getFirst(), keyValuePair.getSecond(), comment));
        }

        /**
         * Strings are quoted with inner quotes escaped, so a"b becomes "a\"b"; anything else, such
         * as the booleans used here, goes through String.valueOf, so false stays false.
         */
        private static String formatValue(Object value) {
            if (value instanceof String s) {
                return "\"" + s.replace("\"", "\\\"") + "\"";
            }
            return String.valueOf(value);
        }

        @Override
        public String get(String namespace) {
            var builder = new StringBuilder();
            builder.append("[" + TurtleArmorConfig.CONFIG_ID + "]\n");

            for (var entry : entries) {
                // A null or blank comment omits the # line, leaving only the key line for that
                // entry.
                if (entry.comment() != null && !entry.comment.isBlank()) {
                    builder.append("    #").append(entry.comment).append("\n");
                }
                builder.append("    ")
                       .append(entry.key)
                       .append(" = ")
                       .append(formatValue(entry.defaultValue))
                       .append("\n");
            }

            return builder.toString();
        }

        /**
         * Returns an unmodifiable copy, so callers cannot add entries that would change the
         * generated default text.
         */
        public List<ConfigEntry> getConfigsList() {
            return List.copyOf(entries);
        }
    }
}
