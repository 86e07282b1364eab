// Stand-in for Mod Menu: each mod's config screen factory from its "modmenu" entrypoint.
package com.terraformersmc.modmenu;

import java.util.HashMap;
import java.util.Map;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.gui.screens.Screen;

public final class ModMenu {
	private static final Map<String, ConfigScreenFactory<?>> FACTORIES = new HashMap<>();

	public static void loadConfigScreenFactories() {
		for (var container : FabricLoader.getInstance().getEntrypointContainers("modmenu", ModMenuApi.class)) {
			FACTORIES.put(container.modId(), container.entrypoint().getModConfigScreenFactory());
		}
	}

	/** The screen the mod list's config button opens for a mod, or null without one. */
	public static Screen getConfigScreen(String modId, Screen parent) {
		ConfigScreenFactory<?> factory = FACTORIES.get(modId);
		return factory == null ? null : factory.create(parent);
	}

	private ModMenu() {
	}
}
