/*
 * During client setup, registers a config-screen factory on the mod's container. Each time a
 * config screen is requested, the factory returns the Cloth Config screen when the cloth_config
 * mod is loaded, and NeoForge's built-in ConfigurationScreen otherwise.
 */
package com.velsatro.turtlearmor;

import com.velsatro.turtlearmor.config.TurtleArmorClothConfigScreen;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

@EventBusSubscriber(modid = "turtlearmor", value = Dist.CLIENT)
public class TurtleArmorModClient {
  @SubscribeEvent
  public static void clientSetup(final FMLClientSetupEvent event) {
    // Prefer the Cloth Config screen when that library is present
    TurtleArmorMod.MOD_CONTAINER.registerExtensionPoint(IConfigScreenFactory.class, (minecraft, parent) -> {
        // The check runs inside the factory, so the Cloth-based screen is only constructed when
        // cloth_config is present.
        if (ModList.get().isLoaded("cloth_config")) {
            return new TurtleArmorClothConfigScreen(parent);
        } else {
            return new ConfigurationScreen(TurtleArmorMod.MOD_CONTAINER, parent);
        }
    });
  }
}
