// Stand-in for Cloth Config's BooleanToggleBuilder.
package me.shedaniel.clothconfig2.impl.builders;

import java.util.function.Consumer;

import me.shedaniel.clothconfig2.api.Requirement;
import me.shedaniel.clothconfig2.gui.entries.BooleanListEntry;
import net.minecraft.network.chat.Component;

public class BooleanToggleBuilder {
	private final Component fieldName;
	private final boolean value;
	private Consumer<Boolean> saveConsumer;
	private Requirement requirement;

	public BooleanToggleBuilder(Component fieldName, boolean value) {
		this.fieldName = fieldName;
		this.value = value;
	}

	/**
	 * Ignored here; Cloth Config keeps it for the reset button.
	 */
	public BooleanToggleBuilder setDefaultValue(boolean defaultValue) {
		return this;
	}

	/**
	 * Ignored here; Cloth Config shows it on hover.
	 */
	public BooleanToggleBuilder setTooltip(Component... tooltip) {
		return this;
	}

	public BooleanToggleBuilder setSaveConsumer(Consumer<Boolean> saveConsumer) {
		this.saveConsumer = saveConsumer;
		return this;
	}

	public BooleanToggleBuilder setRequirement(Requirement requirement) {
		this.requirement = requirement;
		return this;
	}

	public BooleanListEntry build() {
		return new BooleanListEntry(fieldName, value, saveConsumer, requirement);
	}
}
