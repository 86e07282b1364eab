// Stand-in for Fabric API's creative tab output: a tab's item list that mods insert into.
package net.fabricmc.fabric.api.creativetab.v1;

import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class FabricCreativeModeTabOutput {
	private final List<ItemStack> items;

	public FabricCreativeModeTabOutput(List<ItemStack> items) {
		this.items = items;
	}

	/**
	 * Inserts after the first stack of the anchor item, or at the end when the anchor is absent.
	 */
	public void insertAfter(Item anchor, Item item) {
		int index = items.size();
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i).is(anchor)) {
				index = i + 1;
				break;
			}
		}
		items.add(index, new ItemStack(item));
	}
}
