// Stand-in for Minecraft's client main: boots the client with the loader's entrypoints and joins a singleplayer world.
package net.minecraft.client.main;

import java.io.IOException;
import java.nio.file.Files;
import java.util.stream.Stream;

import com.terraformersmc.modmenu.ModMenu;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.Bootstrap;

public final class Main {
	public static void main(String[] args) throws IOException {
		Minecraft minecraft = boot();
		printEntries("item", BuiltInRegistries.ITEM);
		printEntries("sound event", BuiltInRegistries.SOUND_EVENT);
		printEntries("custom stat", BuiltInRegistries.CUSTOM_STAT);
		try (Stream<java.nio.file.Path> files = Files.list(FabricLoader.getInstance().getConfigDir())) {
			files.forEach(file -> System.out.println("[Minecraft] Config file: " + file));
		}
		minecraft.disconnect();
		System.out.println("[Minecraft] Stopped");
	}

	/**
	 * Starts the game once per JVM: vanilla content, the mods' main and client entrypoints, Mod
	 * Menu's config screen factories, then a singleplayer world with one player and one tick.
	 */
	public static synchronized Minecraft boot() {
		if (Minecraft.getInstance() != null) {
			return Minecraft.getInstance();
		}
		Bootstrap.bootStrap();
		Minecraft minecraft = new Minecraft();
		FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
		FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
		ModMenu.loadConfigScreenFactories();
		minecraft.startSingleplayer();
		minecraft.runTick();
		return minecraft;
	}

	private static <T> void printEntries(String kind, Registry<T> registry) {
		registry.holders().stream()
			.filter(holder -> !holder.key().identifier().getNamespace().equals("minecraft"))
			.forEach(holder -> System.out.println("[Minecraft] Registered " + kind + " " + holder.key().identifier()));
	}

	private Main() {
	}
}
