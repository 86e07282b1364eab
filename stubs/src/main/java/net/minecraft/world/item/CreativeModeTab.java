// Stand-in for Minecraft's CreativeModeTab: its vanilla items, then the changes Fabric's tab event adds.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.fabric.api.creativetab.v1.FabricCreativeModeTabOutput;
import net.minecraft.resources.ResourceKey;

public final class CreativeModeTab {
	private final ResourceKey<CreativeModeTab> key;
	private final List<Item> vanillaItems;

	CreativeModeTab(ResourceKey<CreativeModeTab> key, List<Item> vanillaItems) {
		this.key = key;
		this.vanillaItems = vanillaItems;
	}

	/**
	 * Rebuilds the list and reruns the tab event on every call, whereas Minecraft builds tab
	 * contents once and caches them.
	 */
	public List<ItemStack> getDisplayItems() {
		List<ItemStack> items = new ArrayList<>();
		vanillaItems.forEach(item -> items.add(new ItemStack(item)));
		CreativeModeTabEvents.modifyOutputEvent(key).invoker().modifyOutput(new FabricCreativeModeTabOutput(items));
		return items;
	}
}
