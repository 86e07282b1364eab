/*
 * Registers three turtle scute armor pieces, a block sound and a custom stat through deferred
 * registers attached to the mod event bus in the constructor, then adds listeners that finish
 * setup. Only the chestplate gets a shield-style attack-blocking component, and a damage type tag
 * lists what it cannot block. Common setup gives the stat a tenths formatter. The vanilla turtle
 * helmet is pointed at a model in this mod's namespace, and the combat creative tab lists the new
 * pieces right after the helmet.
 */
package com.velsatro.turtlearmor;

import com.velsatro.turtlearmor.config.TurtleArmorConfig;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.stats.StatFormatter;
import net.minecraft.stats.Stats;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.BlocksAttacks;
import net.minecraft.world.item.equipment.ArmorMaterials;
import net.minecraft.world.item.equipment.ArmorType;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.ModifyDefaultComponentsEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod(TurtleArmorMod.MOD_ID)
public class TurtleArmorMod {
    public static final String MOD_ID = "turtlearmor";
    /**
     * Set once in the constructor and null before the mod is constructed.
     */
    public static ModContainer MOD_CONTAINER;
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * The blocking component looks up this tag key when it is built; damage types in the tag pass
     * through the chestplate's block.
     */
    public static final TagKey<DamageType> BYPASSES_TURTLE_CHESTPLATE = TagKey.create(Registries.DAMAGE_TYPE, Identifier.fromNamespaceAndPath(MOD_ID, "bypasses_turtle_chestplate"));

    public static final DeferredRegister<SoundEvent> SOUND_EVENTS = DeferredRegister.create(Registries.SOUND_EVENT, MOD_ID);
    public static final DeferredHolder<SoundEvent, SoundEvent> BLOCK_TURTLE_CHESTPLATE = SOUND_EVENTS.register("item.armor.block_turtle_chestplate", () -> SoundEvent.createVariableRangeEvent(Identifier.fromNamespaceAndPath(MOD_ID, "item.armor.block_turtle_chestplate")));

    public static final DeferredRegister<Identifier> STATS = DeferredRegister.create(Registries.CUSTOM_STAT, MOD_ID);
    public static final DeferredHolder<Identifier, Identifier> DAMAGE_BLOCKED_BY_TURTLE_CHESTPLATE =
            STATS.register("damage_blocked_by_turtle_chestplate", () -> Identifier.fromNamespaceAndPath(TurtleArmorMod.MOD_ID, "damage_blocked_by_turtle_chestplate"));

    /**
     * Must stay declared above the three armor fields: their initializers call registerTurtle,
     * which uses ITEMS, and static fields initialize top to bottom, so moving it lower would leave
     * it null there.
     */
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(MOD_ID);
    public static final DeferredItem<Item> TURTLE_CHESTPLATE = registerTurtle(ArmorType.CHESTPLATE);
    public static final DeferredItem<Item> TURTLE_LEGGINGS = registerTurtle(ArmorType.LEGGINGS);
    public static final DeferredItem<Item> TURTLE_BOOTS = registerTurtle(ArmorType.BOOTS);
    private static DeferredItem<Item> registerTurtle(ArmorType armorType) {
        // Builds the registry name from the slot, e.g. CHESTPLATE gives turtle_chestplate.
        var key = "turtle_" + armorType.getName();
        // Blocking uses a 0.25 second delay before it takes effect and absorbs all damage across a
        // 180 degree arc (base 0, factor 1), and blocked hits of at least 3 cost durability.
        // delayedComponent defers building until registry access is supplied, which the tag lookup
        // needs.
        if (armorType.equals(ArmorType.CHESTPLATE)) {
            // The chestplate can block attacks like a shield, except for damage types in the bypass tag
            return ITEMS.registerItem(key,
                    (properties) ->
                            new Item(properties.humanoidArmor(ArmorMaterials.TURTLE_SCUTE, armorType).delayedComponent(
                                    DataComponents.BLOCKS_ATTACKS,
                                    (registryAccess) -> new BlocksAttacks(0.25F, 1.0F,
                                            List.of(new BlocksAttacks.DamageReduction(180.0F, Optional.empty(), 0.0F, 1.0F)),
                                            new BlocksAttacks.ItemDamageFunction(3.0F, 1.0F, 1.0F),
                                            Optional.of(registryAccess.getOrThrow(BYPASSES_TURTLE_CHESTPLATE)),
                                            Optional.of(BLOCK_TURTLE_CHESTPLATE),
                                            Optional.of(SoundEvents.SHIELD_BREAK))
                            )));
        } else {
            // Leggings and boots are plain turtle scute armor with no extra components.
            return ITEMS.registerItem(key,
                    (properties) ->
                            new Item(properties.humanoidArmor(ArmorMaterials.TURTLE_SCUTE, armorType)));
        }
    }

    public TurtleArmorMod(ModContainer container) {
        MOD_CONTAINER = container;
        var modEventBus = container.getEventBus();
        // Deferred registers do nothing until attached to the mod event bus, so this must happen
        // here, before registration events fire.
        ITEMS.register(modEventBus);
        SOUND_EVENTS.register(modEventBus);
        STATS.register(modEventBus);
        modEventBus.addListener(this::commonSetup);
        modEventBus.addListener(this::modifyTurtleHelmet);
        modEventBus.addListener(this::addCreative);
        container.registerConfig(ModConfig.Type.SERVER, TurtleArmorConfig.SERVER_CONFIG);
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        // Stats.CUSTOM.get registers the stat with its formatter, so stored values are tenths: 35
        // shows as 3.5. Queued work runs on the main thread after registration, when the holder
        // can resolve.
        event.enqueueWork(() -> Stats.CUSTOM.get(DAMAGE_BLOCKED_BY_TURTLE_CHESTPLATE.get(), StatFormatter.DIVIDE_BY_TEN));
    }

    private void modifyTurtleHelmet(final ModifyDefaultComponentsEvent event) {
        // Only the item model component changes; the helmet keeps its other vanilla defaults.
        event.modify(
                Items.TURTLE_HELMET,
                (builder, context, four) -> {
                    builder.set(
                            DataComponents.ITEM_MODEL,
                            Identifier.fromNamespaceAndPath(TurtleArmorMod.MOD_ID, "turtle_helmet")
                    );
                }
        );
    }

    private void addCreative(BuildCreativeModeTabContentsEvent event) {
        if (event.getTabKey() == CreativeModeTabs.COMBAT) {
            // Each insertion anchors on the piece added just before it, giving helmet, chestplate,
            // leggings, boots; reordering would anchor on a stack not yet in the tab.
            event.insertAfter(new ItemStack(Items.TURTLE_HELMET), new ItemStack(TURTLE_CHESTPLATE), CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS);
            event.insertAfter(new ItemStack(TURTLE_CHESTPLATE), new ItemStack(TURTLE_LEGGINGS), CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS);
            event.insertAfter(new ItemStack(TURTLE_LEGGINGS), new ItemStack(TURTLE_BOOTS), CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS);
        }
    }
}
