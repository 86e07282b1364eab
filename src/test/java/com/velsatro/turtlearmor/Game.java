package com.velsatro.turtlearmor;

import com.velsatro.turtlearmor.config.TurtleArmorConfig;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

/**
 * The game as the start boots it, once per test JVM, in a fresh game directory under target/.
 */
public final class Game {
    public static final Path GAME_DIR = Path.of("target", "test-game").toAbsolutePath();

    public static synchronized Minecraft client() {
        if (Minecraft.getInstance() == null) {
            try (Stream<Path> files = Files.exists(GAME_DIR) ? Files.walk(GAME_DIR) : Stream.empty()) {
                files.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
            } catch (IOException exception) {
                throw new UncheckedIOException(exception);
            }
            System.setProperty("fabric.gameDir", GAME_DIR.toString());
        }
        return Main.boot();
    }

    /** Rejoins the singleplayer world when an earlier test left it. */
    public static ServerLevel level() {
        Minecraft client = client();
        if (!client.hasSingleplayerServer()) {
            client.startSingleplayer();
            client.runTick();
        }
        return client.getSingleplayerServer().overworld();
    }

    public static ServerPlayer player() {
        return level().getServer().getPlayerList().getPlayers().get(0);
    }

    public static void tick() {
        client().runTick();
    }

    /** Puts every flag back to its default in memory and in the file. */
    public static void resetConfig() {
        client();
        TurtleArmorConfig.updateValues(new TurtleArmorConfig.Payload(false, false, false, false, false));
        TurtleArmorConfig.saveConfigs();
    }

    private Game() {
    }
}
