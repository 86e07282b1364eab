// Stand-in for Minecraft's Weapon component (how long a hit disables blocking).
package net.minecraft.world.item.component;

public record Weapon(int itemDamagePerAttack, float disableBlockingForSeconds) {
}
