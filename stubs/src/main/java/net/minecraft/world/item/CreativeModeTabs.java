// Stand-in for Minecraft's CreativeModeTabs.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class CreativeModeTabs {
	public static final ResourceKey<CreativeModeTab> COMBAT = ResourceKey.create(Registries.CREATIVE_MODE_TAB, Identifier.withDefaultNamespace("combat"));

	/**
	 * A new four-item tab on each call, unlike Minecraft's single registered combat tab.
	 */
	public static CreativeModeTab combat() {
		return new CreativeModeTab(COMBAT, List.of(Items.IRON_AXE, Items.TURTLE_HELMET, Items.IRON_CHESTPLATE, Items.SHIELD));
	}

	private CreativeModeTabs() {
	}
}
