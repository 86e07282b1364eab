/*
 * Checks the effects each turtle piece gives its wearer: which effects and at what level, for how
 * long, how they show, and when water or config flags remove them. effects() spawns a fresh zombie
 * wearing the given items, runs one game tick, removes the zombie and returns its active effects
 * keyed by effect. amplifiers() reduces those effects to their levels, so the expectations can be
 * written as Map.of literals. The config is reset before and after each test because some tests
 * switch flags.
 */
package com.velsatro.turtlearmor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velsatro.turtlearmor.config.TurtleArmorConfig;

import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

class EffectsTest {
    @BeforeEach
    @AfterEach
    void resetConfig() {
        Game.resetConfig();
    }

    /** Ticks a new zombie wearing the items in their slots on the server and returns its effects. */
    private static Map<Holder<MobEffect>, MobEffectInstance> effects(boolean eyesInWater, Map<EquipmentSlot, Item> worn) {
        ServerLevel level = Game.level();
        LivingEntity zombie = EntityTypes.ZOMBIE.create(level);
        worn.forEach((slot, item) -> zombie.setItemSlot(slot, new ItemStack(item)));
        // Null means the eyes are in no fluid; WATER simulates a submerged head.
        zombie.setFluidOnEyes(eyesInWater ? FluidTags.WATER : null);
        // The zombie has to be in the level for Game.tick() to tick it and apply the armor
        // effects.
        level.addFreshEntity(zombie);
        Game.tick();
        // Removing it keeps zombies from piling up in the shared level over repeated calls.
        level.removeEntity(zombie);
        return zombie.getActiveEffects().stream().collect(Collectors.toMap(MobEffectInstance::getEffect, effect -> effect));
    }

    private static Map<Holder<MobEffect>, MobEffectInstance> effects(Map<EquipmentSlot, Item> worn) {
        return effects(false, worn);
    }

    @Test
    void eachWornPieceGivesItsEffectsForTenSeconds() {
        // Amplifiers count from 0, so the chestplate's Resistance amplifier of 1 is Resistance II,
        // and the leggings give Resistance I.
        assertEquals(Map.of(MobEffects.WATER_BREATHING, 0), amplifiers(effects(Map.of(EquipmentSlot.HEAD, Items.TURTLE_HELMET))));
        assertEquals(Map.of(MobEffects.DOLPHINS_GRACE, 0, MobEffects.RESISTANCE, 1, MobEffects.SLOWNESS, 0),
            amplifiers(effects(Map.of(EquipmentSlot.CHEST, TurtleArmor.Items.TURTLE_CHESTPLATE))));
        assertEquals(Map.of(MobEffects.DOLPHINS_GRACE, 0, MobEffects.RESISTANCE, 0),
            amplifiers(effects(Map.of(EquipmentSlot.LEGS, TurtleArmor.Items.TURTLE_LEGGINGS))));
        assertEquals(Map.of(MobEffects.DOLPHINS_GRACE, 0), amplifiers(effects(Map.of(EquipmentSlot.FEET, TurtleArmor.Items.TURTLE_BOOTS))));

        for (MobEffectInstance effect : effects(Map.of(EquipmentSlot.CHEST, TurtleArmor.Items.TURTLE_CHESTPLATE)).values()) {
            // 200 ticks at 20 ticks per second is the ten seconds in the test name. The effects
            // hide their particles but still show their icons.
            assertEquals(200, effect.getDuration());
            assertFalse(effect.isVisible());
            assertTrue(effect.showIcon());
        }
    }

    private static Map<Holder<MobEffect>, Integer> amplifiers(Map<Holder<MobEffect>, MobEffectInstance> effects) {
        return effects.entrySet().stream().collect(Collectors.toMap(Map.Entry::getKey, entry -> entry.getValue().getAmplifier()));
    }

    @Test
    void onlyTheSlotTheEquippableNamesCounts() {
        // Pieces held in the hands, or boots worn on the head, give nothing, because only the slot
        // named by the item's equippable counts.
        assertEquals(Map.of(), effects(Map.of(EquipmentSlot.MAINHAND, TurtleArmor.Items.TURTLE_CHESTPLATE, EquipmentSlot.OFFHAND, Items.TURTLE_HELMET)));
        assertEquals(Map.of(), effects(Map.of(EquipmentSlot.HEAD, TurtleArmor.Items.TURTLE_BOOTS)));
    }

    @Test
    void waterBreathingAndDolphinsGraceNeedTheEyesOutOfWater() {
        Map<EquipmentSlot, Item> all = Map.of(EquipmentSlot.HEAD, Items.TURTLE_HELMET, EquipmentSlot.CHEST, TurtleArmor.Items.TURTLE_CHESTPLATE,
            EquipmentSlot.LEGS, TurtleArmor.Items.TURTLE_LEGGINGS, EquipmentSlot.FEET, TurtleArmor.Items.TURTLE_BOOTS);
        // With all four pieces, Resistance stays at amplifier 1, not a sum of the chestplate's 1
        // and the leggings' 0. Eyes in water remove Water Breathing and Dolphin's Grace but keep
        // Resistance and Slowness.
        assertEquals(Map.of(MobEffects.RESISTANCE, 1, MobEffects.SLOWNESS, 0), amplifiers(effects(true, all)));
        assertEquals(Map.of(MobEffects.WATER_BREATHING, 0, MobEffects.DOLPHINS_GRACE, 0, MobEffects.RESISTANCE, 1, MobEffects.SLOWNESS, 0),
            amplifiers(effects(false, all)));
    }

    @Test
    void eachFlagSwitchesItsEffectOff() {
        // The chestplate and boots together give all three flagged effects. Each flag is set and
        // then cleared again, so every assertion sees only one effect switched off.
        Map<EquipmentSlot, Item> chestAndBoots = Map.of(EquipmentSlot.CHEST, TurtleArmor.Items.TURTLE_CHESTPLATE, EquipmentSlot.FEET, TurtleArmor.Items.TURTLE_BOOTS);
        TurtleArmorConfig.DOLPHINS_GRACE_DISABLED = true;
        assertEquals(Map.of(MobEffects.RESISTANCE, 1, MobEffects.SLOWNESS, 0), amplifiers(effects(chestAndBoots)));
        TurtleArmorConfig.DOLPHINS_GRACE_DISABLED = false;
        TurtleArmorConfig.RESISTANCE_DISABLED = true;
        assertEquals(Map.of(MobEffects.DOLPHINS_GRACE, 0, MobEffects.SLOWNESS, 0), amplifiers(effects(chestAndBoots)));
        TurtleArmorConfig.RESISTANCE_DISABLED = false;
        TurtleArmorConfig.SLOWNESS_DISABLED = true;
        assertEquals(Map.of(MobEffects.DOLPHINS_GRACE, 0, MobEffects.RESISTANCE, 1), amplifiers(effects(chestAndBoots)));
        // SLOWNESS_DISABLED is still set here, which only removes Slowness; the icon flag must
        // hide the icons of the remaining effects.
        TurtleArmorConfig.HIDE_EFFECT_ICONS_ENABLED = true;
        assertTrue(effects(chestAndBoots).values().stream().noneMatch(MobEffectInstance::showIcon));
    }
}
