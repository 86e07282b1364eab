/*
 * Covers the server config file: its default text, reloading after an outside edit, behaviour when
 * the file cannot be read, sending the values to joining clients, and the wire format of the
 * payload. reset() writes the defaults to memory and file and runs a tick before and after each
 * test. clientValues() gathers the client's synced copy into a Payload so it can be compared in
 * one assertion.
 */
package com.velsatro.turtlearmor.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velsatro.turtlearmor.Game;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;

class ConfigTest {
    private static final Path FILE = Game.GAME_DIR.resolve("config/turtlearmor-server.toml");
    /**
     * The closing quotes sit at the same indent as the header, so the block ends in a newline, the
     * header starts at column 0 and the keys and comments are indented four spaces.
     */
    private static final String DEFAULTS = """
        [armor_config]
            #Disables the Dolphin's Grace armor effect
            dolphinsGraceDisabled = false
            #Disables the Resistance armor effect
            resistanceDisabled = false
            #Disables the Slowness armor effect
            slownessDisabled = false
            #Allows Turtle Shell to block falling stalactites by sneaking
            blockStalactiteByCrouchingEnabled = false
            #Hides armor effect icons
            hideEffectIconsEnabled = false
        """;

    @BeforeEach
    @AfterEach
    void reset() {
        Game.resetConfig();
        Game.tick();
    }

    @Test
    void theFileHoldsTheDefaultsWithTheirComments() throws IOException {
        assertEquals(DEFAULTS, Files.readString(FILE));
    }

    @Test
    void anEditToTheFileIsPickedUpOnceLoggedAndResent() throws IOException {
        // Stderr is captured for one tick to see the reload message, then restored in finally even
        // if the tick throws.
        Files.writeString(FILE, DEFAULTS.replace("slownessDisabled = false", "slownessDisabled = true"));
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true));
        try {
            Game.tick();
        } finally {
            System.setErr(err);
        }
        assertTrue(TurtleArmorConfig.SLOWNESS_DISABLED);
        assertTrue(TurtleArmorClientConfig.slownessDisabled());
        assertTrue(log.toString().contains("Reloaded turtlearmor-server.toml"));

        // After the client copy is cleared, a further tick leaves it false, so the changed file is
        // sent once and not on every tick.
        TurtleArmorClientConfig.clearClientValues();
        Game.tick();
        assertFalse(TurtleArmorClientConfig.slownessDisabled());
    }

    @Test
    void anUnreadableFileLeavesTheConfigUnloaded() throws IOException {
        TurtleArmorConfig.SLOWNESS_DISABLED = true;
        // A directory in place of the file makes reading fail. Registering then leaves the config
        // unloaded, puts SLOWNESS_DISABLED back to false, and reloadIfChanged reports no change.
        Files.delete(FILE);
        Files.createDirectory(FILE);
        try {
            TurtleArmorConfig.registerConfig();
            assertFalse(TurtleArmorConfig.isLoaded());
            assertFalse(TurtleArmorConfig.SLOWNESS_DISABLED);
            assertFalse(TurtleArmorConfig.reloadIfChanged());
        } finally {
            // Deleting the directory lets the next registration write the default text afresh.
            Files.delete(FILE);
            TurtleArmorConfig.registerConfig();
        }
        assertTrue(TurtleArmorConfig.isLoaded());
        assertEquals(DEFAULTS, Files.readString(FILE));
    }

    @Test
    void aJoiningPlayerGetsTheFiveValuesAndLosesThemOnDisconnect() {
        Minecraft client = Game.client();
        TurtleArmorConfig.updateValues(new TurtleArmorConfig.Payload(true, false, true, false, true));
        // Disconnecting clears the client copy to all false. Rejoining through Game.level() sends
        // the server's values again, and the second disconnect clears them once more.
        client.disconnect();
        assertEquals(new TurtleArmorConfig.Payload(false, false, false, false, false), clientValues());

        Game.level();
        assertEquals(new TurtleArmorConfig.Payload(true, false, true, false, true), clientValues());
        client.disconnect();
        assertEquals(new TurtleArmorConfig.Payload(false, false, false, false, false), clientValues());
    }

    @Test
    void aReceivedPayloadIsCopiedIntoTheSharedFlags() {
        // The payload is sent straight to the player. After one client tick, createPayload returns
        // it as well, because the received values are written into the same flags the server
        // reads.
        ServerPlayNetworking.send(Game.player(), new TurtleArmorConfig.Payload(false, true, false, true, false));
        Game.client().runTick();
        assertEquals(new TurtleArmorConfig.Payload(false, true, false, true, false), clientValues());
        assertEquals(new TurtleArmorConfig.Payload(false, true, false, true, false), TurtleArmorConfig.createPayload());
    }

    @Test
    void thePayloadKeepsItsFiveValuesInOrder() {
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
        // A mixed pattern of true and false would show any two values that were swapped. No bytes
        // left over means decode reads exactly what encode wrote.
        TurtleArmorConfig.Payload.CODEC.encode(buffer, new TurtleArmorConfig.Payload(true, false, false, true, true));
        assertEquals(new TurtleArmorConfig.Payload(true, false, false, true, true), TurtleArmorConfig.Payload.CODEC.decode(buffer));
        assertEquals(0, buffer.readableBytes());
    }

    private static TurtleArmorConfig.Payload clientValues() {
        return new TurtleArmorConfig.Payload(TurtleArmorClientConfig.dolphinsGraceDisabled(), TurtleArmorClientConfig.resistanceDisabled(),
            TurtleArmorClientConfig.slownessDisabled(), TurtleArmorClientConfig.blockStalactiteByCrouchingEnabled(),
            TurtleArmorClientConfig.hideEffectIconsEnabled());
    }
}
