// Stand-in for Cloth Config's config screen: its categories' entries, saved together.
package me.shedaniel.clothconfig2.gui;

import java.util.List;

import me.shedaniel.clothconfig2.api.ConfigCategory;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ClothConfigScreen extends Screen {
	private final Screen parent;
	private final List<ConfigCategory> categories;
	private final Runnable savingRunnable;

	public ClothConfigScreen(Screen parent, Component title, List<ConfigCategory> categories, Runnable savingRunnable) {
		super(title);
		this.parent = parent;
		this.categories = categories;
		this.savingRunnable = savingRunnable;
	}

	public List<ConfigCategory> getCategories() {
		return categories;
	}

	/** The save button: each editable entry's save consumer, then the saving runnable. */
	public void saveAll() {
		categories.forEach(category -> category.getEntries().forEach(entry -> entry.save()));
		savingRunnable.run();
	}

	@Override
	public void onClose() {
		minecraft.setScreen(parent);
	}
}
