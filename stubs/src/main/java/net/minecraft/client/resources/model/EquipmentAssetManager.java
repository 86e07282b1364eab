// Stand-in for Minecraft's EquipmentAssetManager; the stand-in reads no equipment asset files.
package net.minecraft.client.resources.model;

public class EquipmentAssetManager {
}
