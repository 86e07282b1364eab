// Stand-in for Minecraft's client: one player in a singleplayer world run by an integrated server.
package net.minecraft.client;

import java.util.ArrayDeque;
import java.util.Queue;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.resources.palette.PalettedTextureManager;
import net.minecraft.client.server.IntegratedServer;

public class Minecraft {
	private static Minecraft instance;
	private final Queue<Runnable> tasks = new ArrayDeque<>();
	private final PalettedTextureManager palettedTextureManager = new PalettedTextureManager();
	private final EntityModelSet entityModels = new EntityModelSet();
	private IntegratedServer singleplayerServer;
	private ClientPacketListener connection;
	public Screen screen;

	public Minecraft() {
		instance = this;
	}

	public static Minecraft getInstance() {
		return instance;
	}

	public PalettedTextureManager getPalettedTextureManager() {
		return palettedTextureManager;
	}

	public EntityModelSet getEntityModels() {
		return entityModels;
	}

	/** Starts an integrated server and joins it as its one player. */
	public void startSingleplayer() {
		singleplayerServer = new IntegratedServer();
		connection = new ClientPacketListener();
		singleplayerServer.placeNewPlayer(connection);
	}

	public boolean hasSingleplayerServer() {
		return singleplayerServer != null;
	}

	public IntegratedServer getSingleplayerServer() {
		return singleplayerServer;
	}

	/** Leaves the world; the integrated server stops with it. */
	public void disconnect() {
		ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(connection, this);
		connection = null;
		singleplayerServer = null;
	}

	/** Runs the task on the client thread at the end of its next tick. */
	public void execute(Runnable task) {
		tasks.add(task);
	}

	/** One game tick: the integrated server's tick, then the client's queued tasks. */
	public void runTick() {
		if (singleplayerServer != null) {
			singleplayerServer.tickServer();
		}
		while (!tasks.isEmpty()) {
			tasks.poll().run();
		}
	}

	public void setScreen(Screen screen) {
		this.screen = screen;
		if (screen != null) {
			screen.init(this);
		}
	}

	public void setScreenAndShow(Screen screen) {
		setScreen(screen);
	}
}
