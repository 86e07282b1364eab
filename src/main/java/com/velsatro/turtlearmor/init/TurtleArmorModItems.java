/*
 * Declares three turtle armor items in a Forge deferred register under the "turtlearmor"
 * namespace, so each supplier builds its item only when Forge registers items.
 */
package com.velsatro.turtlearmor.init;

import com.velsatro.turtlearmor.item.TurtleBoots;
import com.velsatro.turtlearmor.item.TurtleChestplate;
import com.velsatro.turtlearmor.item.TurtleLeggings;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class TurtleArmorModItems {

    /**
     * Nothing here is created until this register is attached to a mod event bus.
     */
    public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS,
            "turtlearmor");
    /**
     * The holder resolves only after registration, so calling get() earlier fails.
     */
    public static final RegistryObject<Item> TURTLE_CHESTPLATE = REGISTRY.register("turtle_chestplate",
            () -> new TurtleChestplate());
    public static final RegistryObject<Item> TURTLE_LEGGINGS = REGISTRY.register("turtle_leggings",
            () -> new TurtleLeggings());
    public static final RegistryObject<Item> TURTLE_BOOTS = REGISTRY.register("turtle_boots",
            () -> new TurtleBoots());
}
