/*
 * Adds turtle-armor behavior to every living entity. A per-tick hook runs the four armor-piece
 * tick effects and advances an item cooldown tracker that the entity gains through
 * LivingEntityCooldown. The turtle chestplate acts like a shield for hits from behind, or from
 * above while crawling. At the head of hurtServer the mixin decides once whether the chestplate
 * blocks this hit and stores that in turtleChestplateBlocking; the later hooks in the same call
 * (item in use, getItemBlockingWith, blockUsingItem, hurt sound, blocked-damage stat) all read the
 * flag, and it is reset to false when hurtServer returns.
 */
package com.velsatro.turtlearmor.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.velsatro.turtlearmor.LivingEntityCooldown;
import com.velsatro.turtlearmor.TurtleArmor;
import com.velsatro.turtlearmor.TurtleArmorEffects;
import com.velsatro.turtlearmor.config.TurtleArmorConfig;

import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.StatFormatter;
import net.minecraft.stats.Stats;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Attackable;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.BlocksAttacks;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.waypoints.WaypointTransmitter;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Extends Entity only so the constructor and inherited members compile; at runtime this code runs
 * as part of LivingEntity.
 */
@Mixin(LivingEntity.class)
public abstract class LivingEntityMixin extends Entity implements Attackable, WaypointTransmitter, LivingEntityCooldown{

    @Unique
    private LivingEntity self() {
        // The cast goes through Object because the compiler sees the mixin class as unrelated to
        // LivingEntity.
        return (LivingEntity)(Object)this;
    }

    public LivingEntityMixin(EntityType<?> entityType, Level level) {
        super(entityType, level);
    }

    @Inject(method = "tick", at = @At("TAIL"))
    private void turtleArmorTick(CallbackInfo ci) {
        // Injected at the tail, so the armor effects run after the entity's normal tick work.
        TurtleArmorEffects.turtleHelmetTick(self());
        TurtleArmorEffects.turtleChestplateTick(self());
        TurtleArmorEffects.turtleLeggingsTick(self());
        TurtleArmorEffects.turtleBootsTick(self());
        // Advancing the tracker once per entity tick makes a cooldown of N ticks expire after N
        // entity ticks.
        cooldowns.tick();
    }
  
    /**
     * By using an instance variable to track whether the turtle chestplate is blocking,
     * a lot of methods can rely on it while it's set in only one. It holds for the current
     * hurtServer call and is cleared when that call returns.
     */
    @Unique
    private boolean turtleChestplateBlocking;
    @Unique
    public void setTurtleChestplateBlocking(boolean b) {
        this.turtleChestplateBlocking = b;
    }
    @Unique
    private static boolean blockStalactiteByCrouchingEnabled() {
        return TurtleArmorConfig.BLOCK_STALACTITE_BY_CROUCHING_ENABLED;
    }
    @Unique
    private static double getAngle(LivingEntity self, Vec3 attackPos) {
        float radiansPerDegree = 0.017453292F;
        // Horizontal facing from yaw: yaw 0 gives (0, 0, 1) and yaw 90 gives (-1, 0, 0); the
        // constant converts degrees to radians.
        Vec3 lookDir = new Vec3(-Math.sin(self.getYRot()*radiansPerDegree), 0, Math.cos(self.getYRot()*radiansPerDegree));
        // Points from the attack position to this entity and is then flattened, so height does not
        // affect the direction test.
        Vec3 attackerToAttackedPos = attackPos.vectorTo(self.position());
        attackerToAttackedPos = new Vec3(attackerToAttackedPos.x, 0, attackerToAttackedPos.z);
        // An attack from straight above or exactly on the entity has no horizontal direction;
        // returning 0 makes it fail the later > 0 test rather than normalizing a zero vector.
        if (attackerToAttackedPos.lengthSqr() == 0) {
            return 0.0d;
        }
        // Dot of two unit vectors is the cosine of the angle between them. With the entity at the
        // origin facing +z and the attacker at (0, 0, -2), the vector is (0, 0, 1) and the result
        // is 1, so the hit counts as from behind; an attacker at (0, 0, 2) gives -1.
        return attackerToAttackedPos.normalize().dot(lookDir);
    }
    @Unique
    private static boolean fromBehindOrAboveWhileCrawling(LivingEntity self, DamageSource source) {
        // Stalactites are judged by pose alone, never by position.
        if (source.is(DamageTypes.FALLING_STALACTITE)) {
            // Only if they're on their side (swimming pose), since that is the natural way
            // to block them, however standing turtles (crouching) can also do it optionally
            return self.getPose() == Pose.SWIMMING ||
            (blockStalactiteByCrouchingEnabled() && self.getPose() == Pose.CROUCHING);
        }

        // The explicit source position is preferred, then the attacking entity's position; with
        // neither, the hit is not blocked.
        Vec3 sourcePosition = source.getSourcePosition();
        Entity entity = source.getEntity();
        if (sourcePosition == null) {
            if (entity == null) {
                return false;
            }
            sourcePosition = entity.position();
        }

        // If they're crawling make special logic since standing often blocks even when attack comes from the
        // side/front/behind
        if (self.getPose() == Pose.SWIMMING) {
            // Living attackers are compared by eye height, anything else by source position
            double height = self.getY() + self.getBoundingBox().getYsize() / 2.0;
            // The threshold is the middle of the bounding box: an entity at y 64 with a 0.6-tall
            // box gives 64.3, so an attacker whose eyes are at 65.6 counts as above.
            if (entity instanceof LivingEntity) {
                return entity.getEyeY() > height;
            } else {
                return sourcePosition.y() > height;
            }
        } else {
            // Standing or crouching entities block only from behind, whatever the height.
            return getAngle(self, sourcePosition) > 0;  
        }
    }

    // --------------- Enable #getCooldowns for LivingEntity --------------- //
            
    @Unique
    private final ItemCooldowns cooldowns = new ItemCooldowns();

    /**
     * The tracker that BlocksAttacksMixin fills when the chestplate is disabled on a non-player.
     */
    @Override
    public ItemCooldowns getCooldowns() {
        return this.cooldowns;
    }

    // --------------- Shield-alike Start --------------- // 
    
    @Shadow
    public abstract ItemStack getItemBySlot(EquipmentSlot equipmentSlot);

    @Unique
    public ItemStack chestplate() {
       return this.getItemBySlot(EquipmentSlot.CHEST);
    }

    @Unique
    private boolean turtleChestplateOnCooldown() {
        // Players are checked against their own Player tracker, all other entities against the
        // tracker held here.
        ItemCooldowns cooldowns = (self() instanceof Player player) ? player.getCooldowns() : this.getCooldowns();
        return cooldowns.isOnCooldown(this.chestplate());
    }

    @Unique
    private boolean damageSourceBlockedByTurtleChestplate(DamageSource source) {
        // The cheap worn-item and tag checks come first, so the direction test and cooldown lookup
        // only run for a worn, non-bypassed turtle chestplate.
        return (
            chestplate().is(TurtleArmor.Items.TURTLE_CHESTPLATE)
            && !source.is(TurtleArmor.DamageTypeTags.BYPASSES_TURTLE_CHESTPLATE)
            && (fromBehindOrAboveWhileCrawling(self(), source))
            && !turtleChestplateOnCooldown()
        );
    }


    @Inject(method = "hurtServer", at = @At("HEAD"))
    public void setTurtleChestplateBlockState(ServerLevel level, DamageSource damageSource, float damage,
            CallbackInfoReturnable<Boolean> cir) {
        // Set at the head so every later hook inside this hurtServer call sees the decision for
        // this exact damage source.
        setTurtleChestplateBlocking(damageSourceBlockedByTurtleChestplate(damageSource));
    }

    @Inject(method = "hurtServer", at = @At("RETURN"))
    private void clearTurtleChestplateBlockState(ServerLevel level, DamageSource damageSource, float damage,
            CallbackInfoReturnable<Boolean> cir) {
        // Cleared at each return so the flag never carries over into calls made outside this
        // damage handling.
        setTurtleChestplateBlocking(false);
    }

    @Unique
    public boolean turtleChestplateBlocking(){
        return turtleChestplateBlocking;
    }

    @Shadow
    public abstract ItemStack getUseItem();

    /**
     * Uses the chestplate as the item in use while the turtle chestplate is blocking.
     */
    @ModifyVariable(method = "hurtServer", at = @At("STORE"), name = "itemInUse")
    private ItemStack modifyItemInUse(ItemStack itemInUse) {
        // The stored value is replaced either way: the chestplate while blocking, otherwise a
        // fresh getUseItem result.
        return turtleChestplateBlocking() ? chestplate() : getUseItem();
    }

    @Inject(method = "getItemBlockingWith", at = @At("HEAD"), cancellable = true)
    public void blockingWithTurtleChestplate(CallbackInfoReturnable<ItemStack> cir) {
        // Cancelling skips the normal lookup, so the chestplate is reported as the blocking item
        // even when nothing is being used.
        if (turtleChestplateBlocking()) {
            cir.setReturnValue(chestplate());
        }
    }

    @Shadow
    public abstract @Nullable ItemStack getItemBlockingWith();

    @Inject(method = "blockUsingItem", at = @At("HEAD"))
    private void blockUsingTurtleChestplate(ServerLevel serverLevel, LivingEntity attacker, DamageSource damageSource,
            float damage, boolean fullyBlocked, CallbackInfo ci) {
        // Only non-player entities are handled here; it needs both a positive disable time from
        // the attacker and a BlocksAttacks component on the chestplate.
        if (turtleChestplateBlocking() && !(self() instanceof Player)) {
            ItemStack itemStack = this.getItemBlockingWith();
            BlocksAttacks blocksAttacks = itemStack != null ? itemStack.get(DataComponents.BLOCKS_ATTACKS) : null;
            float secondsToDisableBlocking = attacker.getSecondsToDisableBlocking();
            if (secondsToDisableBlocking > 0.0F && blocksAttacks != null) {
                blocksAttacks.disable(serverLevel, self(), secondsToDisableBlocking, itemStack);
            }
        }     
    }

    @WrapOperation(
        method = "hurtServer",
        at = @At(value = "INVOKE",
        target = "Lnet/minecraft/world/entity/LivingEntity;playHurtSound(Lnet/minecraft/world/damagesource/DamageSource;)V"
        )
    )
    public void cancelHurtSound(LivingEntity livingEntity, DamageSource source, Operation<Void> playHurtSound) {
        // A hit blocked by the chestplate plays no hurt sound; every other hit plays it as usual.
        if (!turtleChestplateBlocking()) {
            playHurtSound.call(livingEntity, source);
        }
    }

    @WrapOperation(
        method = "hurtServer",
        at = @At(value = "INVOKE", target = "Lnet/minecraft/server/level/ServerPlayer;awardStat(Lnet/minecraft/resources/Identifier;I)V")
    )
    private void awardDamageBlockedByTurtleChestplateStat(ServerPlayer serverPlayer, Identifier identifier, int damage, Operation<Void> awardStat) {
        // Only the shield-blocked stat is redirected to the turtle-chestplate stat, keeping the
        // same damage amount; any other stat, or any hit not blocked by the chestplate, is awarded
        // unchanged.
        if (turtleChestplateBlocking() && identifier.equals(Stats.DAMAGE_BLOCKED_BY_SHIELD)) {
            serverPlayer.awardStat(Stats.CUSTOM.get(TurtleArmor.Stats.DAMAGE_BLOCKED_BY_TURTLE_CHESTPLATE, StatFormatter.DIVIDE_BY_TEN), damage);
        } else {
            awardStat.call(serverPlayer, identifier, damage);
        }
    }
}
