/*
 * Adds a config screen to the mod's settings on client setup, but only when Cloth Config is
 * loaded. It registers a factory on TurtleArmorMod.MOD_CONTEXT that wraps the screen the player
 * came from in a TurtleArmorConfigScreen.
 */
package com.velsatro.turtlearmor.client;

import com.velsatro.turtlearmor.TurtleArmorMod;
import com.velsatro.turtlearmor.client.config.TurtleArmorConfigScreen;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = "turtlearmor", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientSetup {
    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // The double lambda means the inner body is only built and run on the client distribution.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
            // Without Cloth Config there is no screen to build, so no factory is registered.
            if (!ModList.get().isLoaded("cloth_config")) {
                return;
            }
            // Relies on TurtleArmorMod.MOD_CONTEXT already being assigned when client setup fires.
            TurtleArmorMod.MOD_CONTEXT.registerExtensionPoint(
                ConfigScreenHandler.ConfigScreenFactory.class,
                    () -> new ConfigScreenHandler.ConfigScreenFactory(
                            (minecraft, parent) -> {
                                // Checked again each time the screen is opened; without Cloth
                                // Config the factory yields null.
                                if (ModList.get().isLoaded("cloth_config")) {
                                    return new TurtleArmorConfigScreen(parent);
                                }
                                return null;
                            } 
                    )
            );
        });
    }
}
