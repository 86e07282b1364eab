/*
 * Registers the turtle armor content and wires up config and networking at startup. onInitialize
 * first registers the config payload type, then loads the config and sets up its live updates and
 * networking. After that it hooks the creative tab, registers the block sound and custom stat, and
 * swaps the vanilla turtle helmet's item model. The first use of Items, inside addToCombatTab,
 * runs its static initializers and so registers the three armor items.
 */
package com.velsatro.turtlearmor;

import com.velsatro.turtlearmor.config.TurtleArmorConfig;

import java.util.List;
import java.util.Optional;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.fabric.api.item.v1.DefaultItemComponentEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.stats.StatFormatter;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.component.BlocksAttacks;
import net.minecraft.world.item.equipment.ArmorMaterials;
import net.minecraft.world.item.equipment.ArmorType;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Server and common entrypoint for Turtle Armor.
 * <p>
 * Registers the shared config, networking, custom stats, sounds, item additions, and turtle helmet item model override.
 * The client-only model layer setup lives in {@link TurtleArmorClient}.
 */

public class TurtleArmor implements ModInitializer {
    
    // This logger is used to write text to the console and the log file.
    // It is considered best practice to use your mod id as the logger's name.
    // That way, it's clear which mod wrote info, warnings, and errors.
    public static final String MOD_ID = "turtlearmor";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Builds an identifier in this mod's namespace; every key below goes through it.
     */
    public static Identifier fromPath(String path) {
    	return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }

	public static final class DamageTypeTags {
		private static final Identifier key = fromPath("bypasses_turtle_chestplate");
		public static final TagKey<DamageType> BYPASSES_TURTLE_CHESTPLATE =
			TagKey.create(Registries.DAMAGE_TYPE, key);
	}

	public static final class SoundEvents {
		private static final Identifier key = fromPath("item.turtle_chestplate.block");
		/**
		 * Starts null and is set only by register(), so any code reading it must run after that
		 * call.
		 */
		public static Holder.Reference<SoundEvent> TURTLE_CHESTPLATE_BLOCK = null;
		
		public static void register() {
			TURTLE_CHESTPLATE_BLOCK = Registry.registerForHolder(
					BuiltInRegistries.SOUND_EVENT, key, SoundEvent.createVariableRangeEvent(key));
		}
	}
    
    public static final class Stats {
		public static final Identifier DAMAGE_BLOCKED_BY_TURTLE_CHESTPLATE = fromPath("damage_blocked_by_turtle_chestplate");

		public static void register() {
			Registry.register(BuiltInRegistries.CUSTOM_STAT, DAMAGE_BLOCKED_BY_TURTLE_CHESTPLATE, DAMAGE_BLOCKED_BY_TURTLE_CHESTPLATE);
			// Creating the stat with DIVIDE_BY_TEN makes it display a tenth of the stored value,
			// so a stored 45 shows as 4.5.
			net.minecraft.stats.Stats.CUSTOM.get(DAMAGE_BLOCKED_BY_TURTLE_CHESTPLATE, StatFormatter.DIVIDE_BY_TEN);
		}
	}
    
	public static final class Items {
		public static final Item TURTLE_CHESTPLATE = registerTurtle(ArmorType.CHESTPLATE);
		public static final Item TURTLE_LEGGINGS = registerTurtle(ArmorType.LEGGINGS);
		public static final Item TURTLE_BOOTS = registerTurtle(ArmorType.BOOTS);
		
		private static Item registerTurtle(ArmorType type) {
			// ArmorType names give ids such as turtle_chestplate for CHESTPLATE.
			String name = "turtle_" + type.getName();
			ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, fromPath(name));
			Item.Properties properties = new Item.Properties()
				.setId(key)
				.humanoidArmor(ArmorMaterials.TURTLE_SCUTE, type);
			
			if (type == ArmorType.CHESTPLATE) {
				// Only the chestplate can block. Blocking takes effect after a quarter-second
				// delay, and the full damage is absorbed within a 180-degree arc (base 0, factor
				// 1). The item wears only from hits of 3 or more, costing 1 plus the damage, so a
				// 5-point hit costs 6 durability. The lambda runs when the component is resolved,
				// so SoundEvents.register must already have run, since Optional.of rejects the
				// field's initial null.
				properties = properties.delayedComponent(DataComponents.BLOCKS_ATTACKS, context -> new BlocksAttacks(
						0.25F, 1.0F,
						List.of(new BlocksAttacks.DamageReduction(180.0F, Optional.empty(), 0.0F, 1.0F)),
						new BlocksAttacks.ItemDamageFunction(3.0F, 1.0F, 1.0F),
						Optional.of(context.getOrThrow(DamageTypeTags.BYPASSES_TURTLE_CHESTPLATE)),
						Optional.of(SoundEvents.TURTLE_CHESTPLATE_BLOCK),
						Optional.of(net.minecraft.sounds.SoundEvents.SHIELD_BREAK)
					)
				);
			}
			
			return Registry.register(BuiltInRegistries.ITEM, key, new Item(properties));
		}
		
		public static void addToCombatTab() {
			CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.COMBAT).register(entries -> {
				// Each insert anchors on the one before, giving helmet, chestplate, leggings,
				// boots in that order.
				entries.insertAfter(net.minecraft.world.item.Items.TURTLE_HELMET, TURTLE_CHESTPLATE);
				entries.insertAfter(TURTLE_CHESTPLATE, TURTLE_LEGGINGS);
				entries.insertAfter(TURTLE_LEGGINGS, TURTLE_BOOTS);
			});
		}
	}

    private void modifyTurtleHelmet() {
		DefaultItemComponentEvents.MODIFY.register(context -> {
			// Replaces the vanilla helmet's default item model with one under this mod's
			// namespace.
			context.modify(net.minecraft.world.item.Items.TURTLE_HELMET, builder -> {
				builder.set(DataComponents.ITEM_MODEL, fromPath("turtle_helmet"));
			});
		});
    }

    @Override
    public void onInitialize() {
        // The payload type is registered before the config networking that sends it.
        PayloadTypeRegistry.clientboundPlay().register(TurtleArmorConfig.Payload.TYPE, TurtleArmorConfig.Payload.CODEC);
        TurtleArmorConfig.registerConfig();
        TurtleArmorConfig.registerLiveUpdates();
        TurtleArmorConfig.initializeNetworking();
        Items.addToCombatTab();
        SoundEvents.register();
        Stats.register();
        modifyTurtleHelmet();
    }
}
