// Stand-in for Minecraft's Screen.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

public abstract class Screen {
	protected final Component title;
	protected Minecraft minecraft;

	protected Screen(Component title) {
		this.title = title;
	}

	/**
	 * Minecraft's init also takes the screen's width and height; this stub records only the
	 * client.
	 */
	public final void init(Minecraft minecraft) {
		this.minecraft = minecraft;
		init();
	}

	protected void init() {
	}

	public void onClose() {
		minecraft.setScreen(null);
	}
}
