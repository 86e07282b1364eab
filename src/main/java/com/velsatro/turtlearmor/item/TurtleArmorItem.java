/*
 * Turtle-material armor item whose durability is the per-type base value times 25 and whose worn
 * texture comes from this mod's namespace. Leggings use the second layer texture; every other type
 * uses the first.
 */
package com.velsatro.turtlearmor.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class TurtleArmorItem extends ArmorItem {
    public TurtleArmorItem(Type type) {
        // getDurability multiplies the type's base value by 25; for boots that is 13 × 25 = 325.
        super(ArmorMaterials.TURTLE, type, new Item.Properties().durability(type.getDurability(25)));
    }

    @Override
    public ResourceLocation getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot,
            ArmorMaterial.Layer layer, boolean inner) {
        // The slot, layer and inner arguments are ignored; only the item's own type picks the
        // texture.
        if (getType() == Type.LEGGINGS) {
            return ResourceLocation.fromNamespaceAndPath("turtlearmor", "textures/models/armor/turtle_layer_2.png");
        } else {
            return ResourceLocation.fromNamespaceAndPath("turtlearmor", "textures/models/armor/turtle_layer_1.png");
        }
    }
}
