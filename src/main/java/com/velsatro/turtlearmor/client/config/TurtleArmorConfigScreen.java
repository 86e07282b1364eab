/*
 * Placeholder screen that, on init, replaces itself with a Cloth Config screen of three toggles
 * for the server config's dolphin's grace, resistance and slowness flags. The toggles can only be
 * changed when canEdit() holds at the moment the screen opens. Each value is written through its
 * toggle's save consumer; the builder's saving runnable does nothing.
 */
package com.velsatro.turtlearmor.client.config;

import com.velsatro.turtlearmor.config.TurtleArmorConfig;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;
import me.shedaniel.clothconfig2.api.Requirement;
import me.shedaniel.clothconfig2.gui.entries.BooleanListEntry;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class TurtleArmorConfigScreen extends Screen {

    /**
     * Screen to return to, both from the Cloth screen and from onClose.
     */
    private final Screen parent;
    public Screen getParent() {
        return this.parent;
    }

    /**
     * True only on an integrated singleplayer server that is not opened to LAN; on a remote server
     * getSingleplayerServer() is null, so this is false.
     */
    private static boolean canEdit(){
        return Minecraft.getInstance().getSingleplayerServer() != null && !Minecraft.getInstance().getSingleplayerServer().isPublished();
    }

    public TurtleArmorConfigScreen(Screen parent) {
        super(Component.translatable("config.turtlearmor.category.armor_effects"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        // Setting the parent screen makes the built Cloth screen go back to the same screen this
        // one came from.
        ConfigBuilder builder = ConfigBuilder.create()
                .setParentScreen(parent)
                .setTitle(Component.translatable("config.turtlearmor.category.armor_effects"))
                .setSavingRunnable(() -> {});
        ConfigEntryBuilder entryBuilder = builder.entryBuilder();
        ConfigCategory category = builder.getOrCreateCategory(Component.translatable("config.turtlearmor.category.armor_effects"));

        // Never added to the category; it only feeds the requirement below, and its value is fixed
        // to canEdit() as computed during this init call.
        BooleanListEntry canEditHolder = entryBuilder.startBooleanToggle(Component.literal("canEdit"), canEdit())
                .setDefaultValue(true)
                .build();

        // Starts from the current config value; resetting to the default false sets the flag back
        // to false.
        category.addEntry(entryBuilder.startBooleanToggle(Component.translatable("config.turtlearmor.option.disable_dolphins_grace"), TurtleArmorConfig.SERVER.DISABLE_DOLPHINS_GRACE.get())
                .setDefaultValue(false)
                .setTooltip(Component.translatable("config.turtlearmor.tooltip.disable_dolphins_grace"))
                .setSaveConsumer(TurtleArmorConfig.SERVER.DISABLE_DOLPHINS_GRACE::set)
                .setRequirement(Requirement.isTrue(canEditHolder))
                .build()
        );
        category.addEntry(entryBuilder.startBooleanToggle(Component.translatable("config.turtlearmor.option.disable_resistance"), TurtleArmorConfig.SERVER.DISABLE_RESISTANCE.get())
                .setDefaultValue(false)
                .setTooltip(Component.translatable("config.turtlearmor.tooltip.disable_resistance"))
                .setSaveConsumer(TurtleArmorConfig.SERVER.DISABLE_RESISTANCE::set)
                .setRequirement(Requirement.isTrue(canEditHolder))
                .build()
        );
        category.addEntry(entryBuilder.startBooleanToggle(Component.translatable("config.turtlearmor.option.disable_slowness"), TurtleArmorConfig.SERVER.DISABLE_SLOWNESS.get())
                .setDefaultValue(false)
                .setTooltip(Component.translatable("config.turtlearmor.tooltip.disable_slowness"))
                .setSaveConsumer(TurtleArmorConfig.SERVER.DISABLE_SLOWNESS::set)
                .setRequirement(Requirement.isTrue(canEditHolder))
                .build()
        );

        // Swaps this screen out at once, so only the built Cloth screen is ever shown.
        Minecraft.getInstance().setScreen(builder.build());
    }


    @Override
    public void onClose() {  
        Minecraft.getInstance().setScreen(parent);
    }

}
