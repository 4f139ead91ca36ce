package me.boss.Utils;

import org.bukkit.inventory.ItemStack;

/**
 * Item names for {ITEM_IN_HAND}: the material in words with capitals, so DIAMOND_SWORD gives
 * "Diamond Sword".
 */
public class ItemNames {

    public static String get(ItemStack item) {
        StringBuilder name = new StringBuilder();
        for (String word : item.getType().name().split("_")) {
            name.append(' ').append(word.charAt(0)).append(word.substring(1).toLowerCase());
        }
        return name.toString().trim();
    }
}
