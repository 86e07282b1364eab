// Stand-in for Minecraft's Player: its own item cooldowns, stats, and disabling of its blocking item.
package net.minecraft.world.entity.player;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stat;
import net.minecraft.stats.Stats;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.BlocksAttacks;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
	private final ItemCooldowns cooldowns = new ItemCooldowns();

	protected Player(Level level) {
		super(EntityTypes.PLAYER, level);
	}

	@Override
	public void tick() {
		super.tick();
		cooldowns.tick();
	}

	public ItemCooldowns getCooldowns() {
		return cooldowns;
	}

	public void awardStat(Stat<?> stat, int amount) {
	}

	public void awardStat(Stat<?> stat) {
		awardStat(stat, 1);
	}

	public void awardStat(Identifier stat, int amount) {
		awardStat(Stats.CUSTOM.get(stat), amount);
	}

	@Override
	protected void blockUsingItem(ServerLevel level, LivingEntity attacker, DamageSource source, float damage, boolean fullyBlocked) {
		super.blockUsingItem(level, attacker, source, damage, fullyBlocked);
		ItemStack blockingWith = getItemBlockingWith();
		BlocksAttacks blocksAttacks = blockingWith != null ? blockingWith.get(DataComponents.BLOCKS_ATTACKS) : null;
		float seconds = attacker.getSecondsToDisableBlocking();
		if (seconds > 0.0F && blocksAttacks != null) {
			blocksAttacks.disable(level, this, seconds, blockingWith);
		}
	}

	/**
	 * This stub gives the same hurt sound for every damage source and ignores the source. In
	 * Minecraft, the sound comes from the damage type's effects, so drowning or burning sound
	 * different.
	 */
	@Override
	protected Holder<SoundEvent> getHurtSound(DamageSource source) {
		return SoundEvents.PLAYER_HURT;
	}

	@Override
	public SoundSource getSoundSource() {
		return SoundSource.PLAYERS;
	}
}
