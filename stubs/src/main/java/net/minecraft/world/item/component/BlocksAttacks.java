// Stand-in for Minecraft's BlocksAttacks component: how much of a hit an item blocks and what it costs.
package net.minecraft.world.item.component;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public record BlocksAttacks(
	float blockDelaySeconds,
	float disableCooldownScale,
	List<DamageReduction> damageReductions,
	ItemDamageFunction itemDamage,
	Optional<HolderSet<DamageType>> bypassedBy,
	Optional<Holder<SoundEvent>> blockSound,
	Optional<Holder<SoundEvent>> disableSound
) {
	public float resolveBlockedDamage(DamageSource source, float damage, double angle) {
		float blocked = 0.0F;
		for (DamageReduction reduction : damageReductions) {
			blocked += reduction.resolve(source, damage, angle);
		}
		return Math.max(0.0F, Math.min(damage, blocked));
	}

	public void onBlocked(ServerLevel level, LivingEntity user) {
		blockSound.ifPresent(sound -> level.playSound(null, user.getX(), user.getY(), user.getZ(), sound, user.getSoundSource(), 1.0F, 0.8F + level.getRandom().nextFloat() * 0.4F));
	}

	public void disable(ServerLevel level, LivingEntity user, float baseSeconds, ItemStack blockingWith) {
		int ticks = disableBlockingForTicks(baseSeconds);
		if (ticks > 0) {
			if (user instanceof Player player) {
				player.getCooldowns().addCooldown(blockingWith, ticks);
			}
			user.stopUsingItem();
			disableSound.ifPresent(sound -> level.playSound(null, user.getX(), user.getY(), user.getZ(), sound, user.getSoundSource(), 0.8F, 0.8F));
		}
	}

	public int disableBlockingForTicks(float baseSeconds) {
		return (int) (baseSeconds * disableCooldownScale * 20.0F);
	}

	/**
	 * Awards no stat and truncates the damage, whereas Minecraft credits players with
	 * Stats.ITEM_USED and charges 1 + floor(itemDamage), so 3.0 costs 4 there and 3 here.
	 */
	public void hurtBlockingItem(Level level, ItemStack stack, LivingEntity user, InteractionHand hand, float itemDamage) {
		if (itemDamage > 0.0F) {
			stack.hurtAndBreak((int) itemDamage, user, hand.asEquipmentSlot());
		}
	}

	public record DamageReduction(float horizontalBlockingAngle, Optional<HolderSet<DamageType>> type, float base, float factor) {
		public float resolve(DamageSource source, float damage, double angle) {
			if (angle > Math.toRadians(horizontalBlockingAngle) || type.map(types -> !types.contains(source.typeHolder())).orElse(false)) {
				return 0.0F;
			}
			return Math.max(0.0F, Math.min(damage, base + factor * damage));
		}
	}

	public record ItemDamageFunction(float threshold, float base, float factor) {
		public float apply(float damage) {
			return damage < threshold ? 0.0F : base + factor * damage;
		}
	}
}
