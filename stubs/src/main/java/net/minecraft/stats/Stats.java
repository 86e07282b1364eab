// Stand-in for Minecraft's Stats.
package net.minecraft.stats;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

/**
 * Only these three stats exist here, whereas Minecraft's Stats defines many more.
 */
public final class Stats {
	public static final StatType<Identifier> CUSTOM = new StatType<>();
	public static final StatType<Item> ITEM_USED = new StatType<>();
	public static final Identifier DAMAGE_BLOCKED_BY_SHIELD = makeCustomStat("damage_blocked_by_shield", StatFormatter.DIVIDE_BY_TEN);

	private static Identifier makeCustomStat(String name, StatFormatter formatter) {
		Identifier id = Identifier.withDefaultNamespace(name);
		Registry.register(BuiltInRegistries.CUSTOM_STAT, id, id);
		CUSTOM.get(id, formatter);
		return id;
	}

	private Stats() {
	}
}
