package com.velsatro.turtlearmor;

import com.velsatro.turtlearmor.config.TurtleArmorClothConfig;
import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

/**
 * Mod Menu integration for the Turtle Armor config screen.
 * <p>
 * Provides an additional edit button for opening the Cloth Config screen ({@link TurtleArmorClothConfig}).
 */

public final class TurtleArmorModMenu implements ModMenuApi {
	@Override
	public ConfigScreenFactory<?> getModConfigScreenFactory() {
		// Mod Menu passes the parent screen, which this constructor keeps as the screen to return
		// to.
		return TurtleArmorClothConfig::new;
	}
}
