package com.velsatro.turtlearmor.mixin;

import com.velsatro.turtlearmor.LivingEntityCooldown;
import com.velsatro.turtlearmor.TurtleArmor;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.BlocksAttacks;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;

/**
 * A mixin for the method {@link BlocksAttacks#disable(ServerLevel, LivingEntity, float, ItemStack)}<br>
 * The cooldown is added to the user's own cooldown tracker.<br>
 * This is because {@link LivingEntity} doesn't have a cooldown manager otherwise. <br>
 */
@Mixin(BlocksAttacks.class)
public abstract class BlocksAttacksMixin{

    /**
     * Shadowed from {@link BlocksAttacks} so it can be called here.
     */
    @Shadow
    protected abstract int disableBlockingForTicks(float baseSeconds);

    @Overwrite
    public void disable(ServerLevel level, LivingEntity user, float baseSeconds, ItemStack blockingWith) {
        // When this is zero or less, nothing happens: no cooldown, the item keeps being used, and
        // no sound plays.
        int blockingTicks = this.disableBlockingForTicks(baseSeconds);
        // Don't do anything if blocking is disabled
        if (blockingTicks <= 0) {
            return;
        }
        
        // Add to the cooldown tracker (duh)
        ((LivingEntityCooldown)user).getCooldowns().addCooldown(blockingWith, blockingTicks);

        // If it was an active item, stop the usage so it's not bork
        boolean isActiveItem = user.getUseItem().is(blockingWith.getItem());
        if (isActiveItem) {
            user.stopUsingItem();
        }

        // Stop using the item no matter what, so that the other logic doesn't break
        user.stopUsingItem();

        // Plays the sound this method originally played
        self().disableSound()
                    .ifPresent(
                        sound -> level.playSound(
                            null,
                            user.getX(),
                            user.getY(),
                            user.getZ(),
                            sound,
                            user.getSoundSource(),
                            0.8F,
                            0.8F + level.getRandom().nextFloat() * 0.4F
                        )
                    );
    }

    @Unique
    public BlocksAttacks self() {return (BlocksAttacks)(Object) this;}

    @Overwrite
    public void hurtBlockingItem(Level level, ItemStack itemStack, LivingEntity user, InteractionHand hand, float itemDamage) {
        boolean isActiveItem = user.getUseItem().is(itemStack.getItem());
        
        // The use stat is only counted on the server, and only while the item is actively being
        // used.
        if (isActiveItem && user instanceof Player player && !level.isClientSide()) {
            player.awardStat(Stats.ITEM_USED.get(itemStack.getItem()));
        }
        
        // A turtle chestplate takes reduced damage and is damaged in the chest slot
        boolean isTurtleChestplate = itemStack.is(TurtleArmor.Items.TURTLE_CHESTPLATE);
        if (isTurtleChestplate) {
            // The result is truncated when cast. For example, 4 × 0.75 = 3, but 3 × 0.75 = 2.25
            // becomes 2.
            itemDamage *= 0.75f;
        }
        // The chestplate is worn rather than held, so damage and breakage are applied to the chest
        // slot instead of a hand slot.
        EquipmentSlot slot = isTurtleChestplate ? EquipmentSlot.CHEST : hand.asEquipmentSlot(); 
        
        if (itemDamage > 0.0F) {
            itemStack.hurtAndBreak((int)itemDamage, user, slot);
        }
    }
}
