// Stand-in for Minecraft's ServerPlayer: a player on the server, with its stats and connection.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;

import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.stats.Stat;
import net.minecraft.stats.StatsCounter;

public class ServerPlayer extends Player {
	private final StatsCounter stats = new StatsCounter();
	public ServerGamePacketListenerImpl connection;

	public ServerPlayer(ServerLevel level) {
		super(level);
	}

	@Override
	public void awardStat(Stat<?> stat, int amount) {
		stats.increment(stat, amount);
	}

	public StatsCounter getStats() {
		return stats;
	}
}
