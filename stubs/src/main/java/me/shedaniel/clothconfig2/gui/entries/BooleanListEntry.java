// Stand-in for Cloth Config's BooleanListEntry: a toggle that can be changed only while its requirement holds.
package me.shedaniel.clothconfig2.gui.entries;

import java.util.function.Consumer;

import me.shedaniel.clothconfig2.api.Requirement;
import net.minecraft.network.chat.Component;

public class BooleanListEntry {
	private final Component fieldName;
	private final Consumer<Boolean> saveConsumer;
	private final Requirement requirement;
	private boolean value;

	public BooleanListEntry(Component fieldName, boolean value, Consumer<Boolean> saveConsumer, Requirement requirement) {
		this.fieldName = fieldName;
		this.value = value;
		this.saveConsumer = saveConsumer;
		this.requirement = requirement;
	}

	public Component getFieldName() {
		return fieldName;
	}

	public boolean getValue() {
		return value;
	}

	public boolean isEditable() {
		return requirement == null || requirement.check();
	}

	/** A click on the toggle; ignored while the entry is not editable. */
	public void toggle() {
		if (isEditable()) {
			value = !value;
		}
	}

	public void save() {
		if (saveConsumer != null && isEditable()) {
			saveConsumer.accept(value);
		}
	}
}
