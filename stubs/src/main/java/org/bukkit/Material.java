// Stand-in for the server API's materials: a few of the 1.9 constants.
package org.bukkit;

public enum Material {
    AIR, STONE, DIAMOND, DIAMOND_SWORD, BOW, GOLDEN_APPLE
}
