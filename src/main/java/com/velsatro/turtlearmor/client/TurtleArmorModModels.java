/*
 * Registers the turtle chestplate model's layer definition during client setup.
 */
package com.velsatro.turtlearmor.client;

import com.velsatro.turtlearmor.client.model.TurtleChestplateModel;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * On the MOD bus with Dist.CLIENT, Forge finds these static handlers automatically and loads them
 * only on the physical client.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class TurtleArmorModModels {
    @SubscribeEvent
    public static void registerLayerDefinitions(final EntityRenderersEvent.RegisterLayerDefinitions event) {
        // Pairs the layer location key with the factory that builds its mesh; Forge calls the
        // factory later.
        event.registerLayerDefinition(TurtleChestplateModel.LAYER_LOCATION, TurtleChestplateModel::createBodyLayer);
    }
}
