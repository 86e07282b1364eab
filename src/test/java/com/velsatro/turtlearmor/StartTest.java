/*
 * Boots the game once and checks that the mod's start-up registered its armor, creative tab
 * entries, sound, stat and helmet model, and that the cooldown mixin reached living entities.
 * assertArmor checks each piece by registry id, equipment slot and turtle scute asset.
 */
package com.velsatro.turtlearmor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.stats.StatFormatter;
import net.minecraft.stats.Stats;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.equipment.EquipmentAssets;
import net.minecraft.world.item.equipment.Equippable;

class StartTest {
    @Test
    void startRegistersTheArmorAndAppliesTheMixins() {
        Game.client();
        assertArmor("turtle_chestplate", TurtleArmor.Items.TURTLE_CHESTPLATE, EquipmentSlot.CHEST);
        assertArmor("turtle_leggings", TurtleArmor.Items.TURTLE_LEGGINGS, EquipmentSlot.LEGS);
        assertArmor("turtle_boots", TurtleArmor.Items.TURTLE_BOOTS, EquipmentSlot.FEET);

        // The subList starts at the helmet, so the check needs the three new pieces right after
        // it, in order; if the helmet were missing, indexOf would give -1 and subList would throw.
        List<Item> combat = CreativeModeTabs.combat().getDisplayItems().stream().map(ItemStack::getItem).toList();
        int helmet = combat.indexOf(Items.TURTLE_HELMET);
        assertEquals(List.of(Items.TURTLE_HELMET, TurtleArmor.Items.TURTLE_CHESTPLATE, TurtleArmor.Items.TURTLE_LEGGINGS, TurtleArmor.Items.TURTLE_BOOTS),
            combat.subList(helmet, helmet + 4));

        assertEquals(TurtleArmor.fromPath("turtle_helmet"), Items.TURTLE_HELMET.components().get(DataComponents.ITEM_MODEL));
        assertTrue(BuiltInRegistries.SOUND_EVENT.containsKey(TurtleArmor.fromPath("item.turtle_chestplate.block")));
        assertTrue(BuiltInRegistries.CUSTOM_STAT.containsKey(TurtleArmor.Stats.DAMAGE_BLOCKED_BY_TURTLE_CHESTPLATE));
        // The stat is kept in tenths: a raw 35 formats as "3.5".
        assertEquals("3.5", Stats.CUSTOM.get(TurtleArmor.Stats.DAMAGE_BLOCKED_BY_TURTLE_CHESTPLATE, StatFormatter.DEFAULT).format(35));

        // A plain zombie can only be a LivingEntityCooldown if the mixin added that interface.
        assertInstanceOf(LivingEntityCooldown.class, EntityTypes.ZOMBIE.create(Game.level()));
    }

    private static void assertArmor(String path, Item item, EquipmentSlot slot) {
        assertSame(item, BuiltInRegistries.ITEM.getValue(TurtleArmor.fromPath(path)));
        Equippable equippable = item.components().get(DataComponents.EQUIPPABLE);
        assertEquals(slot, equippable.slot());
        assertEquals(EquipmentAssets.TURTLE_SCUTE, equippable.assetId().orElseThrow());
    }
}
