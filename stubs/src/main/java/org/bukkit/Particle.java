// Stand-in for the server API's particles: a few of the 1.9 constants.
package org.bukkit;

public enum Particle {
    EXPLOSION_NORMAL, FIREWORKS_SPARK, SMOKE_NORMAL, VILLAGER_HAPPY, NOTE, PORTAL, ENCHANTMENT_TABLE, FLAME, CLOUD, HEART
}
