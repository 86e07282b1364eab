/*
 * Builds a Cloth Config editor for five boolean server settings. init() copies the current config
 * values into local fields, then builds the Cloth screen and shows it in its own place. That
 * screen's entries write back into those fields, and its saving runnable pushes all five fields
 * into TurtleArmorConfig.SERVER. canEdit() gates each entry's requirement and is checked again
 * when saving.
 */
package com.velsatro.turtlearmor.config;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;
import me.shedaniel.clothconfig2.gui.entries.BooleanListEntry;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.common.ModConfigSpec;

public class TurtleArmorClothConfigScreen extends Screen {

    private final Screen parent;

    /**
     * These are working copies of the server settings: init() loads them, the entries' save
     * consumers change them, and saveConfig() writes them back.
     */
    private boolean disableDolphinsGrace;
    private boolean disableResistance;
    private boolean disableSlowness;
    private boolean blockStalactiteByCrouching;
    private boolean hideEffectIcons;


    public TurtleArmorClothConfigScreen(Screen parent) {
        super(Component.translatable("config.turtlearmor.category.armor_config"));
        this.parent = parent;
    }

    // Server config may only be edited in an unpublished singleplayer world
    private static boolean canEdit() {
        final Minecraft minecraft = Minecraft.getInstance();
        return minecraft.hasSingleplayerServer() && minecraft.getSingleplayerServer() != null && !minecraft.getSingleplayerServer().isPublished();
    }

    /**
     * Builds the toggle for one of the three disable-effect options. effectName forms the
     * translation key for both the label and the tooltip; for example, "resistance" gives
     * config.turtlearmor.option.disable_resistance. The save consumer records the value only while
     * canEdit() holds, and the entry's requirement uses the same check.
     */
    private BooleanListEntry disableEffect(ConfigEntryBuilder entryBuilder, String effectName, boolean initialValue, ModConfigSpec.BooleanValue configValue) {
        return entryBuilder.startBooleanToggle(Component.translatable("config.turtlearmor.option.disable_" + effectName), initialValue).setDefaultValue(configValue.getDefault()).setTooltip(Component.translatable("config.turtlearmor.option.disable_" + effectName)).setSaveConsumer(value -> {
            if (canEdit()) {
                setLocalValue(effectName, value);
            }
        }).setRequirement(TurtleArmorClothConfigScreen::canEdit).build();
    }

    /**
     * Maps an effect name to its field. A name other than the three listed changes nothing, so
     * each new disable option needs its own case here.
     */
    private void setLocalValue(String effectName, boolean value) {
        switch (effectName) {
            case "dolphins_grace" -> this.disableDolphinsGrace = value;
            case "resistance" -> this.disableResistance = value;
            case "slowness" -> this.disableSlowness = value;
        }
    }

    /**
     * If reading the live value throws any exception, the declared default is used instead, so the
     * editor can still open.
     */
    private static boolean tryToGet(ModConfigSpec.BooleanValue value) {
        try {
            return value.get();
        } catch (Exception exception) {
            return value.getDefault();
        }
    }

    @Override
    protected void init() {
        // The copy is refreshed every time the screen initialises, so the editor starts from the
        // current config values.
        this.disableDolphinsGrace = tryToGet(TurtleArmorConfig.SERVER.DISABLE_DOLPHINS_GRACE);
        this.disableResistance = tryToGet(TurtleArmorConfig.SERVER.DISABLE_RESISTANCE);
        this.disableSlowness = tryToGet(TurtleArmorConfig.SERVER.DISABLE_SLOWNESS);
        this.blockStalactiteByCrouching = tryToGet(TurtleArmorConfig.SERVER.BLOCK_STALACTITE_BY_CROUCHING);
        this.hideEffectIcons = tryToGet(TurtleArmorConfig.SERVER.HIDE_EFFECT_ICONS);

        // The saving runnable reads the fields that the entries' save consumers fill in, and
        // writes all five of them together.
        ConfigBuilder builder = ConfigBuilder.create().setParentScreen(this.parent).setTitle(Component.translatable("config.turtlearmor.category.armor_config")).setSavingRunnable(this::saveConfig);
        ConfigEntryBuilder entryBuilder = builder.entryBuilder();
        ConfigCategory general = builder.getOrCreateCategory(Component.translatable("config.turtlearmor.category.armor_config"));

        general.addEntry(disableEffect(entryBuilder, "dolphins_grace", this.disableDolphinsGrace, TurtleArmorConfig.SERVER.DISABLE_DOLPHINS_GRACE));
        general.addEntry(disableEffect(entryBuilder, "resistance", this.disableResistance, TurtleArmorConfig.SERVER.DISABLE_RESISTANCE));
        general.addEntry(disableEffect(entryBuilder, "slowness", this.disableSlowness, TurtleArmorConfig.SERVER.DISABLE_SLOWNESS));

        // Unlike the effect toggles, this consumer stores the value without checking canEdit();
        // only the check in saveConfig keeps it out of the config.
        general.addEntry(entryBuilder.startBooleanToggle(Component.translatable("config.turtlearmor.option.block_stalactite_by_crouching"), this.blockStalactiteByCrouching).setDefaultValue(TurtleArmorConfig.SERVER.BLOCK_STALACTITE_BY_CROUCHING.getDefault()).setTooltip(Component.translatable("config.turtlearmor.tooltip.block_stalactite_by_crouching")).setSaveConsumer(value -> this.blockStalactiteByCrouching = value).setRequirement(TurtleArmorClothConfigScreen::canEdit).build());

        general.addEntry(entryBuilder.startBooleanToggle(Component.translatable("config.turtlearmor.option.hide_effect_icons"), this.hideEffectIcons).setDefaultValue(TurtleArmorConfig.SERVER.HIDE_EFFECT_ICONS.getDefault()).setTooltip(Component.translatable("config.turtlearmor.tooltip.hide_effect_icons")).setSaveConsumer(value -> this.hideEffectIcons = value).setRequirement(TurtleArmorClothConfigScreen::canEdit).build());

        // Control passes straight to the built Cloth screen, so this Screen is never drawn itself.
        // Because setParentScreen was given parent, leaving the Cloth screen returns there and not
        // to this object.
        Minecraft.getInstance().setScreenAndShow(builder.build());
    }

    private void saveConfig() {
        // The check runs again at save time, so nothing is written unless the game still has an
        // unpublished singleplayer server.
        if (!canEdit()) {
            return;
        }

        TurtleArmorConfig.SERVER.DISABLE_DOLPHINS_GRACE.set(this.disableDolphinsGrace);
        TurtleArmorConfig.SERVER.DISABLE_RESISTANCE.set(this.disableResistance);
        TurtleArmorConfig.SERVER.DISABLE_SLOWNESS.set(this.disableSlowness);
        TurtleArmorConfig.SERVER.BLOCK_STALACTITE_BY_CROUCHING.set(this.blockStalactiteByCrouching);
        TurtleArmorConfig.SERVER.HIDE_EFFECT_ICONS.set(this.hideEffectIcons);
    }

    @Override
    public void onClose() {
        Minecraft.getInstance().setScreenAndShow(this.parent);
    }
}
