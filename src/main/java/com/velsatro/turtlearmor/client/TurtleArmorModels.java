/*
 * Registers the turtle chestplate's model layer during the client's layer-definition event,
 * pairing its layer location with the method that builds its mesh.
 */
package com.velsatro.turtlearmor.client;

import com.velsatro.turtlearmor.client.model.TurtleChestplateModel;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class TurtleArmorModels {

    @SubscribeEvent
    public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
        // The method reference is stored as a supplier and called when layers are baked, not here.
        event.registerLayerDefinition(TurtleChestplateModel.LAYER_LOCATION, TurtleChestplateModel::createBodyLayer);
    }

}
