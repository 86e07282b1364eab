/*
 * Declares the mod's deferred item registry with a chestplate built from its own class and
 * leggings and boots built from the shared TurtleArmorItem. register must be given the mod event
 * bus so these suppliers run when item registration fires.
 */
package com.velsatro.turtlearmor.item;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class TurtleArmorItems {
    public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, "turtlearmor");

    /**
     * The supplier runs at registration, not at class load; calling get() on the RegistryObject
     * before then fails.
     */
    public static final RegistryObject<Item> TURTLE_CHESTPLATE = REGISTRY.register("turtle_chestplate", () -> new TurtleChestplate());
    public static final RegistryObject<Item> TURTLE_LEGGINGS = REGISTRY.register("turtle_leggings", () -> new TurtleArmorItem(ArmorItem.Type.LEGGINGS));
    public static final RegistryObject<Item> TURTLE_BOOTS = REGISTRY.register("turtle_boots", () -> new TurtleArmorItem(ArmorItem.Type.BOOTS));

    public static void register(IEventBus eventBus) {
        REGISTRY.register(eventBus);
    }
}
