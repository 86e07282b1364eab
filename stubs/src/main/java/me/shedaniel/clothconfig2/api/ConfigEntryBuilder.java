// Stand-in for Cloth Config's ConfigEntryBuilder.
package me.shedaniel.clothconfig2.api;

import me.shedaniel.clothconfig2.impl.builders.BooleanToggleBuilder;
import net.minecraft.network.chat.Component;

/**
 * Offers only boolean toggles, unlike Cloth Config's entry builder.
 */
public class ConfigEntryBuilder {
	public BooleanToggleBuilder startBooleanToggle(Component fieldName, boolean value) {
		return new BooleanToggleBuilder(fieldName, value);
	}
}
