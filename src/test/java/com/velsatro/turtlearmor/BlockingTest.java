/*
 * Checks when the turtle chestplate blocks a hit: by the attacker's direction, the wearer's pose,
 * the damage type and axe cooldowns, plus the wear, stats and sounds a block leaves. Each test
 * builds a zombie wearer or takes the singleplayer player, and places zombie attackers on the z
 * axis. hit() measures the health lost, so 0 means fully blocked and the full damage means the hit
 * went through. reset() runs before and after every test, so flags a test switches on, such as the
 * stalactite flag, and sounds it records do not reach the next test.
 */
package com.velsatro.turtlearmor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velsatro.turtlearmor.config.TurtleArmorConfig;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.stats.Stats;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;

/**
 * The wearer stands at the origin looking toward +z, so an attacker toward -z is behind it.
 */
class BlockingTest {
    /**
     * The overworld of the one singleplayer server that every test in the JVM shares.
     */
    private ServerLevel level;

    @BeforeEach
    @AfterEach
    void reset() {
        // Clearing playedSounds here makes the contains checks below see only sounds from the
        // current test.
        Game.resetConfig();
        level = Game.level();
        level.playedSounds.clear();
    }

    private LivingEntity wearer() {
        // The zombie is created but never added to the level, so only the calls the test makes act
        // on it.
        LivingEntity zombie = EntityTypes.ZOMBIE.create(level);
        zombie.setItemSlot(EquipmentSlot.CHEST, new ItemStack(TurtleArmor.Items.TURTLE_CHESTPLATE));
        return zombie;
    }

    /**
     * Negative z puts the attacker behind the wearer and positive z in front; a negative y puts it
     * below.
     */
    private LivingEntity attacker(double y, double z) {
        LivingEntity attacker = EntityTypes.ZOMBIE.create(level);
        attacker.setPos(0, y, z);
        return attacker;
    }

    /** Hits the wearer and returns the damage it took. */
    private float hit(LivingEntity wearer, DamageSource source, float damage) {
        // Health is read before and after, so the result is the damage actually taken, after any
        // block.
        float health = wearer.getHealth();
        wearer.hurtServer(level, source, damage);
        return health - wearer.getHealth();
    }

    @Test
    void aPlayerBlocksAHitFromBehindWithTheShell() {
        // The player persists across tests, which is why this test removes the chestplate again at
        // its end.
        ServerPlayer player = Game.player();
        player.setItemSlot(EquipmentSlot.CHEST, new ItemStack(TurtleArmor.Items.TURTLE_CHESTPLATE));
        player.setHealth(20.0F);
        // Reading both stats before the hit lets the test check that a block counts under the
        // turtle stat and not under the shield stat.
        var turtleStat = Stats.CUSTOM.get(TurtleArmor.Stats.DAMAGE_BLOCKED_BY_TURTLE_CHESTPLATE);
        var shieldStat = Stats.CUSTOM.get(Stats.DAMAGE_BLOCKED_BY_SHIELD);
        int turtleBefore = player.getStats().getValue(turtleStat);
        int shieldBefore = player.getStats().getValue(shieldStat);

        // The attacker at z = -5 is behind the player, so the 5 damage is blocked completely.
        assertEquals(0.0F, hit(player, level.damageSources().mobAttack(attacker(0, -5)), 5.0F));
        // The wear of 4 for a 5 damage hit fits one plus three quarters of the damage rounded
        // down: 1 + 3 = 4.
        assertEquals(4, player.getItemBySlot(EquipmentSlot.CHEST).getDamageValue());
        // The stat counts tenths of a point, so 5.0 blocked damage adds 50, matching the "3.5" for
        // 35 checked in StartTest.
        assertEquals(50, player.getStats().getValue(turtleStat) - turtleBefore);
        assertEquals(0, player.getStats().getValue(shieldStat) - shieldBefore);
        assertTrue(level.playedSounds.contains(TurtleArmor.SoundEvents.TURTLE_CHESTPLATE_BLOCK.value()));
        assertFalse(level.playedSounds.contains(SoundEvents.PLAYER_HURT.value()));

        // The same hit from z = 5, in front, goes through in full and now plays the hurt sound.
        assertEquals(5.0F, hit(player, level.damageSources().mobAttack(attacker(0, 5)), 5.0F));
        assertTrue(level.playedSounds.contains(SoundEvents.PLAYER_HURT.value()));
        player.setItemSlot(EquipmentSlot.CHEST, ItemStack.EMPTY);
    }

    @Test
    void whileCrawlingOnlyHitsFromAboveAreBlocked() {
        LivingEntity wearer = wearer();
        wearer.setPose(Pose.SWIMMING);
        assertEquals(0.0F, hit(wearer, level.damageSources().mobAttack(attacker(0, 5)), 4.0F));
        assertEquals(4.0F, hit(wearer, level.damageSources().mobAttack(attacker(-3, -5)), 4.0F));
        assertEquals(0.0F, hit(wearer, level.damageSources().source(DamageTypes.EXPLOSION, new Vec3(0, 2, 5)), 4.0F));
        assertEquals(4.0F, hit(wearer, level.damageSources().source(DamageTypes.EXPLOSION, new Vec3(0, -2, -5)), 4.0F));
    }

    @Test
    void stalactitesAreBlockedWhileCrawlingOrCrouchingWhenEnabled() {
        // The stalactite source is made with no position. A standing wearer takes it, crawling
        // blocks it, and crouching blocks it only once the flag is set.
        LivingEntity wearer = wearer();
        DamageSource stalactite = level.damageSources().fallingStalactite(null);
        assertEquals(4.0F, hit(wearer, stalactite, 4.0F));
        wearer.setPose(Pose.SWIMMING);
        assertEquals(0.0F, hit(wearer, stalactite, 4.0F));
        wearer.setPose(Pose.CROUCHING);
        assertEquals(4.0F, hit(wearer, stalactite, 4.0F));
        TurtleArmorConfig.BLOCK_STALACTITE_BY_CROUCHING_ENABLED = true;
        assertEquals(0.0F, hit(wearer, stalactite, 4.0F));
    }

    @Test
    void theBypassTagIsNeverBlocked() {
        // A magic hit and an explosion both come from z = -5, behind the wearer. Only the
        // explosion is blocked, so the damage type decides, not the direction.
        LivingEntity wearer = wearer();
        assertEquals(4.0F, hit(wearer, level.damageSources().source(DamageTypes.MAGIC, new Vec3(0, 1, -5)), 4.0F));
        assertEquals(0.0F, hit(wearer, level.damageSources().source(DamageTypes.EXPLOSION, new Vec3(0, 1, -5)), 4.0F));
    }

    @Test
    void anAxePutsTheShellOnCooldown() {
        // The first axe hit is still blocked, but it puts the chestplate on cooldown, so the next
        // hit goes through.
        LivingEntity wearer = wearer();
        LivingEntity axeman = attacker(0, -5);
        axeman.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.IRON_AXE));
        ItemStack chestplate = wearer.getItemBySlot(EquipmentSlot.CHEST);

        assertEquals(0.0F, hit(wearer, level.damageSources().mobAttack(axeman), 4.0F));
        // Mobs have no cooldown tracker of their own, so the wearer is cast to
        // LivingEntityCooldown to reach one.
        assertTrue(((LivingEntityCooldown) wearer).getCooldowns().isOnCooldown(chestplate));
        assertEquals(4.0F, hit(wearer, level.damageSources().mobAttack(axeman), 4.0F));
        // The axe's 5 seconds at the chestplate's disable cooldown scale of 1 give 100 ticks,
        // counted down by the mob's own tick.
        for (int i = 0; i < 99; i++) {
            wearer.tick();
        }
        // After 99 ticks the cooldown still runs, and the 100th tick ends it; this pins the exact
        // length.
        assertTrue(((LivingEntityCooldown) wearer).getCooldowns().isOnCooldown(chestplate));
        wearer.tick();
        assertFalse(((LivingEntityCooldown) wearer).getCooldowns().isOnCooldown(chestplate));

        // The player uses its own cooldowns and needs the same 100 ticks.
        ServerPlayer player = Game.player();
        player.setItemSlot(EquipmentSlot.CHEST, new ItemStack(TurtleArmor.Items.TURTLE_CHESTPLATE));
        assertEquals(0.0F, hit(player, level.damageSources().mobAttack(axeman), 4.0F));
        assertTrue(player.getCooldowns().isOnCooldown(player.getItemBySlot(EquipmentSlot.CHEST)));
        assertEquals(4.0F, hit(player, level.damageSources().mobAttack(axeman), 4.0F));
        for (int i = 0; i < 100; i++) {
            player.tick();
        }
        assertFalse(player.getCooldowns().isOnCooldown(player.getItemBySlot(EquipmentSlot.CHEST)));
        // The chestplate is removed and health restored because the player is shared with later
        // tests.
        player.setItemSlot(EquipmentSlot.CHEST, ItemStack.EMPTY);
        player.setHealth(20.0F);
    }

    @Test
    void blockedHitsOfThreeOrMoreWearTheChestSlotByThreeQuarters() {
        // The 2 damage hit is below the threshold of 3 and leaves no wear. The 3 damage hit adds 1
        // + 2 = 3, and the 5 damage hit adds 1 + 3 = 4, so the total runs 0, 3, 7.
        LivingEntity wearer = wearer();
        LivingEntity attacker = attacker(0, -5);
        hit(wearer, level.damageSources().mobAttack(attacker), 2.0F);
        assertEquals(0, wearer.getItemBySlot(EquipmentSlot.CHEST).getDamageValue());
        hit(wearer, level.damageSources().mobAttack(attacker), 3.0F);
        assertEquals(3, wearer.getItemBySlot(EquipmentSlot.CHEST).getDamageValue());
        hit(wearer, level.damageSources().mobAttack(attacker), 5.0F);
        assertEquals(7, wearer.getItemBySlot(EquipmentSlot.CHEST).getDamageValue());
    }
}
