// Stand-in for Minecraft's LivingEntity: equipment, effects, item use and the server damage flow.
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.BlocksAttacks;
import net.minecraft.world.item.component.Weapon;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.waypoints.WaypointTransmitter;

public abstract class LivingEntity extends Entity implements Attackable, WaypointTransmitter {
	private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
	private final Map<Holder<MobEffect>, MobEffectInstance> activeEffects = new LinkedHashMap<>();
	private ItemStack useItem = ItemStack.EMPTY;
	private InteractionHand usedHand = InteractionHand.MAIN_HAND;
	private float health = 20.0F;

	protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
		super(type, level);
	}

	@Override
	public void tick() {
		super.tick();
		activeEffects.values().removeIf(effect -> !effect.tick());
	}

	public float getHealth() {
		return health;
	}

	/**
	 * Stores any value, unlike Minecraft, which clamps health between zero and the maximum health.
	 */
	public void setHealth(float health) {
		this.health = health;
	}

	public ItemStack getItemBySlot(EquipmentSlot slot) {
		return equipment.getOrDefault(slot, ItemStack.EMPTY);
	}

	public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
		equipment.put(slot, stack);
	}

	public ItemStack getMainHandItem() {
		return getItemBySlot(EquipmentSlot.MAINHAND);
	}

	public void startUsingItem(InteractionHand hand) {
		useItem = getItemBySlot(hand.asEquipmentSlot());
		usedHand = hand;
	}

	public void stopUsingItem() {
		useItem = ItemStack.EMPTY;
	}

	public ItemStack getUseItem() {
		return useItem;
	}

	public InteractionHand getUsedItemHand() {
		return usedHand;
	}

	/** The item in use when it blocks attacks, else null. */
	public ItemStack getItemBlockingWith() {
		// Ignores blockDelaySeconds, whereas Minecraft only blocks once the item has been in use
		// that long.
		return useItem.get(DataComponents.BLOCKS_ATTACKS) != null ? useItem : null;
	}

	public float getSecondsToDisableBlocking() {
		Weapon weapon = getMainHandItem().get(DataComponents.WEAPON);
		return weapon == null ? 0.0F : weapon.disableBlockingForSeconds();
	}

	/** Keeps the new instance when it is stronger, or as strong and longer, than the active one. */
	public boolean addEffect(MobEffectInstance effect) {
		// A weaker but longer effect is dropped here, whereas Minecraft keeps it hidden and
		// resumes it later.
		MobEffectInstance active = activeEffects.get(effect.getEffect());
		if (active != null && (effect.getAmplifier() < active.getAmplifier()
			|| effect.getAmplifier() == active.getAmplifier() && effect.getDuration() <= active.getDuration())) {
			return false;
		}
		activeEffects.put(effect.getEffect(), effect);
		return true;
	}

	public MobEffectInstance getEffect(Holder<MobEffect> effect) {
		return activeEffects.get(effect);
	}

	public Collection<MobEffectInstance> getActiveEffects() {
		return activeEffects.values();
	}

	/**
	 * Blocks with the item the entity blocks with, wears the item in use, plays the block and hurt
	 * sounds, counts the blocked damage for players and takes the rest.
	 */
	public boolean hurtServer(ServerLevel level, DamageSource source, float damage) {
		ItemStack itemInUse = this.getUseItem();
		float blocked = 0.0F;
		ItemStack blockingWith = this.getItemBlockingWith();
		BlocksAttacks blocksAttacks = blockingWith != null ? blockingWith.get(DataComponents.BLOCKS_ATTACKS) : null;
		if (blocksAttacks != null && !blocksAttacks.bypassedBy().map(tag -> tag.contains(source.typeHolder())).orElse(false)) {
			blocked = blocksAttacks.resolveBlockedDamage(source, damage, angleTo(source));
			if (blocked > 0.0F) {
				blocksAttacks.hurtBlockingItem(level, itemInUse, this, this.getUsedItemHand(), blocksAttacks.itemDamage().apply(damage));
				blocksAttacks.onBlocked(level, this);
				if (source.getDirectEntity() instanceof LivingEntity attacker) {
					this.blockUsingItem(level, attacker, source, damage, blocked >= damage);
				}
			}
		}
		if (blocked > 0.0F && this instanceof ServerPlayer serverPlayer) {
			serverPlayer.awardStat(Stats.DAMAGE_BLOCKED_BY_SHIELD, Math.round(blocked * 10.0F));
		}
		this.playHurtSound(source);
		float taken = damage - blocked;
		if (taken <= 0.0F) {
			return false;
		}
		// Takes the unblocked damage straight off health, with none of Minecraft's armor,
		// absorption, invulnerability or death handling.
		health = Math.max(0.0F, health - taken);
		return true;
	}

	/** The horizontal angle in radians between where the entity looks and where the hit comes from. */
	private double angleTo(DamageSource source) {
		Vec3 from = source.getSourcePosition();
		if (from == null) {
			return 0.0;
		}
		Vec3 look = new Vec3(-Math.sin(Math.toRadians(getYRot())), 0.0, Math.cos(Math.toRadians(getYRot())));
		Vec3 toSource = position().vectorTo(from);
		toSource = new Vec3(toSource.x(), 0.0, toSource.z()).normalize();
		return Math.acos(Math.max(-1.0, Math.min(1.0, toSource.dot(look))));
	}

	/**
	 * Empty here, whereas in Minecraft blocking knocks the attacker back.
	 */
	protected void blockUsingItem(ServerLevel level, LivingEntity attacker, DamageSource source, float damage, boolean fullyBlocked) {
	}

	protected void playHurtSound(DamageSource source) {
		level().playSound(null, getX(), getY(), getZ(), getHurtSound(source), getSoundSource(), 1.0F, 1.0F);
	}

	protected Holder<SoundEvent> getHurtSound(DamageSource source) {
		return SoundEvents.GENERIC_HURT;
	}
}
