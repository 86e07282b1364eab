/*
 * Holds the client's copy of the config values the server sends. registerClientNetworking resets
 * them to false and then installs a receiver that hands each payload to update through the
 * client's task queue. It also resets them again on disconnect, so a new server starts from the
 * defaults until its payload arrives.
 */
package com.velsatro.turtlearmor.config;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

public final class TurtleArmorClientConfig {
	private static boolean dolphinsGraceDisabled = false;
	private static boolean resistanceDisabled = false;
	private static boolean slownessDisabled = false;
	private static boolean blockStalactiteByCrouchingEnabled = false;
	private static boolean hideEffectIconsEnabled = false;

	public static boolean dolphinsGraceDisabled() {
		return dolphinsGraceDisabled;
	}

	public static boolean resistanceDisabled() {
		return resistanceDisabled;
	}

	public static boolean slownessDisabled() {
		return slownessDisabled;
	}

	public static boolean blockStalactiteByCrouchingEnabled() {
		return blockStalactiteByCrouchingEnabled;
	}

	public static boolean hideEffectIconsEnabled() {
		return hideEffectIconsEnabled;
	}

	public static void update(TurtleArmorConfig.Payload payload) {
		// Also pushes the payload into TurtleArmorConfig's shared values, not just this mirror.
		TurtleArmorConfig.updateValues(payload);
		dolphinsGraceDisabled = payload.dolphinsGraceDisabled();
		resistanceDisabled = payload.resistanceDisabled();
		slownessDisabled = payload.slownessDisabled();
		blockStalactiteByCrouchingEnabled = payload.blockStalactiteByCrouchingEnabled();
		hideEffectIconsEnabled = payload.hideEffectIconsEnabled();
	}

	public static void clearClientValues() {
		dolphinsGraceDisabled = false;
		resistanceDisabled = false;
		slownessDisabled = false;
		blockStalactiteByCrouchingEnabled = false;
		hideEffectIconsEnabled = false;
	}

	public static void registerClientNetworking() {
		clearClientValues();
		ClientPlayNetworking.registerGlobalReceiver(TurtleArmorConfig.Payload.TYPE, (payload, context) -> context.client().execute(() -> update(payload)));
		ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> clearClientValues());
	}
}
