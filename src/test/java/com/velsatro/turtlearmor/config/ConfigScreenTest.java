/*
 * Drives the turtle armor config screen as Mod Menu opens it: the entry labels, what saving does,
 * and when the screen is read-only. reset() restores default flags, makes sure the singleplayer
 * world is joined, and closes any screen. open() asks Mod Menu for the screen with modList as its
 * parent, shows it, and returns the boolean entries of the first category in display order.
 */
package com.velsatro.turtlearmor.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.terraformersmc.modmenu.ModMenu;
import com.velsatro.turtlearmor.Game;

import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import me.shedaniel.clothconfig2.gui.ClothConfigScreen;
import me.shedaniel.clothconfig2.gui.entries.BooleanListEntry;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

class ConfigScreenTest {
    /**
     * The parent screen that the config screen must return to when it closes.
     */
    private final Screen modList = new Screen(Component.literal("Mods")) {};
    private Minecraft client;

    @BeforeEach
    @AfterEach
    void reset() {
        Game.resetConfig();
        client = Game.client();
        Game.level();
        client.setScreen(null);
    }

    /** Opens the mod's config screen the way Mod Menu's config button does. */
    private List<BooleanListEntry> open() {
        Screen screen = ModMenu.getConfigScreen("turtlearmor", modList);
        assertInstanceOf(TurtleArmorClothConfig.class, screen);
        client.setScreen(screen);
        // Every entry shown is a boolean toggle; the labels are checked in the first test.
        return assertInstanceOf(ClothConfigScreen.class, client.screen).getCategories().get(0).getEntries();
    }

    @Test
    void savingTheScreenWritesTheFlagsTheFileAndResends() throws IOException {
        List<BooleanListEntry> entries = open();
        assertEquals(List.of("Disable Dolphin's Grace", "Disable Resistance", "Disable Slowness", "Block Stalactites by Crouching", "Hide Effect Icons"),
            entries.stream().map(entry -> entry.getFieldName().getString()).toList());
        // Entry 2 is "Disable Slowness". Right after saveAll the server flag is still false; the
        // new value lands only on the next tick, together with the client's synced copy and the
        // file line.
        entries.get(2).toggle();
        ((ClothConfigScreen) client.screen).saveAll();
        assertFalse(TurtleArmorConfig.SLOWNESS_DISABLED);

        Game.tick();
        assertTrue(TurtleArmorConfig.SLOWNESS_DISABLED);
        assertTrue(TurtleArmorClientConfig.slownessDisabled());
        assertTrue(Files.readString(Game.GAME_DIR.resolve("config/turtlearmor-server.toml")).contains("slownessDisabled = true"));

        // Closing the config screen must hand control back to the parent it was opened from.
        client.screen.onClose();
        assertSame(modList, client.screen);
    }

    @Test
    void theScreenShowsTheServerValuesInAnEditableWorldAndTheSyncedOnesOtherwise() {
        // The synced client values and the server flags are set to opposite values, so the shown
        // values reveal which source the screen reads.
        TurtleArmorClientConfig.update(new TurtleArmorConfig.Payload(true, false, false, false, false));
        TurtleArmorConfig.DOLPHINS_GRACE_DISABLED = false;
        TurtleArmorConfig.RESISTANCE_DISABLED = true;
        assertEquals(List.of(false, true), open().stream().limit(2).map(BooleanListEntry::getValue).toList());

        // Publishing to LAN makes the world no longer editable, so the screen switches to the
        // synced values.
        client.getSingleplayerServer().publishServer();
        assertEquals(List.of(true, false), open().stream().limit(2).map(BooleanListEntry::getValue).toList());
        // Disconnecting leaves the world; the next reset() rejoins it through Game.level().
        client.disconnect();
    }

    @Test
    void aWorldOpenToLanRefusesEdits() {
        List<BooleanListEntry> entries = open();
        client.getSingleplayerServer().publishServer();
        // Every entry is toggled after publishing, yet none is editable, and after a save and a
        // tick the payload still holds the defaults.
        entries.forEach(BooleanListEntry::toggle);
        assertTrue(entries.stream().noneMatch(BooleanListEntry::isEditable));
        ((ClothConfigScreen) client.screen).saveAll();
        Game.tick();
        assertEquals(new TurtleArmorConfig.Payload(false, false, false, false, false), TurtleArmorConfig.createPayload());
        client.disconnect();
    }
}
