package com.velsatro.turtlearmor;

import com.velsatro.turtlearmor.config.TurtleArmorClientConfig;
import com.velsatro.turtlearmor.model.TurtleChestplateRenderer;

import net.fabricmc.api.ClientModInitializer;

/**
 * Client-only entrypoint for Turtle Armor.
 * <p>
 * Registers client config networking and the model layers used by turtle chestplate rendering.
 */
public class TurtleArmorClient implements ClientModInitializer {
    
    @Override
    public void onInitializeClient() {
    	// Clears any synced values, then listens for the server's config payloads.
    	TurtleArmorClientConfig.registerClientNetworking();
    	TurtleChestplateRenderer.registerModelLayers();
    }
}
