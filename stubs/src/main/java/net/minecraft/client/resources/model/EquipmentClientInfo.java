// Stand-in for Minecraft's EquipmentClientInfo; only its layer types.
package net.minecraft.client.resources.model;

import java.util.Locale;

public final class EquipmentClientInfo {
	public enum LayerType {
		HUMANOID, HUMANOID_LEGGINGS;

		/** The layer's texture folder, e.g. "humanoid_leggings". */
		public String getSerializedName() {
			return name().toLowerCase(Locale.ROOT);
		}
	}
}
