/*
 * Opens a Cloth Config screen for the five armor toggles and writes changes back to the integrated
 * server. init loads each toggle into a field, builds one category of boolean entries over those
 * fields, and immediately swaps itself for the built screen. Editing is allowed only in a
 * singleplayer world not opened to LAN; otherwise the toggles show the values the client received
 * from the server. On save, each entry's consumer stores its value in a field through
 * setLocalValue, and saveConfig then hands those fields to the server thread.
 */
package com.velsatro.turtlearmor.config;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;
import me.shedaniel.clothconfig2.gui.entries.BooleanListEntry;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.network.chat.Component;

public class TurtleArmorClothConfig extends Screen {
	private boolean dolphinsGraceDisabled;
	private boolean resistanceDisabled;
	private boolean slownessDisabled;
	private boolean blockStalactiteByCrouchingEnabled;
	private boolean hideEffectIconsEnabled;
	private final Screen parent;

	public TurtleArmorClothConfig(Screen parent) {
		super(Component.translatable("config.turtlearmor.category.armor_config"));
		this.parent = parent;
	}

	private static boolean get(boolean value, boolean clientValue) {
		// When editing is allowed, a config that isn't loaded yet reads as false; otherwise the
		// server-synced client copy is used.
		return canEdit() ? TurtleArmorConfig.isLoaded() && value : clientValue;
	}

	private static boolean canEdit() {
		Minecraft minecraft = Minecraft.getInstance();
		return minecraft.hasSingleplayerServer() && minecraft.getSingleplayerServer() != null && !minecraft.getSingleplayerServer().isPublished();
	}

	private void saveConfig() {
		if (!canEdit()) {
			return;
		}
		IntegratedServer server = Minecraft.getInstance().getSingleplayerServer();
		if (server != null) {
			// The static config is written, saved and synced to every connected player from the
			// server's own thread.
			server.execute(() -> {
				TurtleArmorConfig.DOLPHINS_GRACE_DISABLED = dolphinsGraceDisabled;
				TurtleArmorConfig.RESISTANCE_DISABLED = resistanceDisabled;
				TurtleArmorConfig.SLOWNESS_DISABLED = slownessDisabled;
				TurtleArmorConfig.BLOCK_STALACTITE_BY_CROUCHING_ENABLED = blockStalactiteByCrouchingEnabled;
				TurtleArmorConfig.HIDE_EFFECT_ICONS_ENABLED = hideEffectIconsEnabled;
				TurtleArmorConfig.saveConfigs();
				TurtleArmorConfig.syncToAll(server);
			});
		}
	}

	private void setLocalValue(String id, boolean value) {
		if (!canEdit()) {
			return;
		}
		// Case strings must match the keys passed to bool in init; an unknown key is ignored.
		switch (id) {
			case "disable_dolphins_grace" -> dolphinsGraceDisabled = value;
			case "disable_resistance" -> resistanceDisabled = value;
			case "disable_slowness" -> slownessDisabled = value;
			case "block_stalactite_by_crouching" -> blockStalactiteByCrouchingEnabled = value;
			case "hide_effect_icons" -> hideEffectIconsEnabled = value;
			default -> {
			}
		}
	}

	private BooleanListEntry bool(ConfigEntryBuilder entryBuilder, String key, boolean currentValue) {
		// The key serves as both the label and the tooltip translation key. Every toggle defaults
		// to false, and its requirement is the same canEdit check that guards saving.
		return entryBuilder.startBooleanToggle(Component.translatable("config.turtlearmor.option." + key), currentValue)
			.setDefaultValue(false)
			.setTooltip(Component.translatable("config.turtlearmor.option." + key))
			.setSaveConsumer(value -> setLocalValue(key, value))
			.setRequirement(TurtleArmorClothConfig::canEdit)
			.build();
	}

	@Override
	protected void init() {
		dolphinsGraceDisabled = get(TurtleArmorConfig.DOLPHINS_GRACE_DISABLED, TurtleArmorClientConfig.dolphinsGraceDisabled());
		resistanceDisabled = get(TurtleArmorConfig.RESISTANCE_DISABLED, TurtleArmorClientConfig.resistanceDisabled());
		slownessDisabled = get(TurtleArmorConfig.SLOWNESS_DISABLED, TurtleArmorClientConfig.slownessDisabled());
		blockStalactiteByCrouchingEnabled = get(TurtleArmorConfig.BLOCK_STALACTITE_BY_CROUCHING_ENABLED, TurtleArmorClientConfig.blockStalactiteByCrouchingEnabled());
		hideEffectIconsEnabled = get(TurtleArmorConfig.HIDE_EFFECT_ICONS_ENABLED, TurtleArmorClientConfig.hideEffectIconsEnabled());
		ConfigBuilder builder = ConfigBuilder.create()
			.setParentScreen(parent)
			.setTitle(Component.translatable("config.turtlearmor.category.armor_config"))
			.setSavingRunnable(this::saveConfig);
		ConfigEntryBuilder entryBuilder = builder.entryBuilder();
		ConfigCategory category = builder.getOrCreateCategory(Component.translatable("config.turtlearmor.category.armor_config"));

		category.addEntry(bool(entryBuilder, "disable_dolphins_grace", dolphinsGraceDisabled));
		category.addEntry(bool(entryBuilder, "disable_resistance", resistanceDisabled));
		category.addEntry(bool(entryBuilder, "disable_slowness", slownessDisabled));
		category.addEntry(bool(entryBuilder, "block_stalactite_by_crouching", blockStalactiteByCrouchingEnabled));
		category.addEntry(bool(entryBuilder, "hide_effect_icons", hideEffectIconsEnabled));

		// Because this screen replaces itself here, closing the Cloth screen returns straight to
		// parent, since that screen was built with parent and not this one.
		Minecraft.getInstance().setScreenAndShow(builder.build());
	}

	@Override
	public void onClose() {
		Minecraft.getInstance().setScreenAndShow(parent);
	}
}
