// Stand-in for Minecraft's server: one level, its players, queued tasks and the server tick.
package net.minecraft.server;

import java.util.ArrayDeque;
import java.util.Queue;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.server.players.PlayerList;

/**
 * Has no thread of its own: tasks and ticks run only when tickServer is called, unlike Minecraft's
 * server loop.
 */
public abstract class MinecraftServer {
	private final PlayerList playerList = new PlayerList();
	private final ServerLevel overworld = new ServerLevel(this);
	private final Queue<Runnable> tasks = new ArrayDeque<>();

	public PlayerList getPlayerList() {
		return playerList;
	}

	public ServerLevel overworld() {
		return overworld;
	}

	/** Runs the task on the server thread at the start of its next tick. */
	public void execute(Runnable task) {
		tasks.add(task);
	}

	public void tickServer() {
		while (!tasks.isEmpty()) {
			tasks.poll().run();
		}
		overworld.tick();
		ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
	}

	public ServerPlayer placeNewPlayer(ClientPacketListener client) {
		ServerPlayer player = new ServerPlayer(overworld);
		player.connection = new ServerGamePacketListenerImpl(player, client);
		playerList.getPlayers().add(player);
		overworld.addFreshEntity(player);
		System.out.println("[Minecraft] Player joined the integrated server");
		ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(player.connection, payload -> ServerPlayNetworking.send(player, payload), this);
		return player;
	}
}
