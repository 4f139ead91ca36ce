// Stand-in for the server API's sounds: a few of the 1.9 constants.
package org.bukkit;

public enum Sound {
    BLOCK_NOTE_PLING, ENTITY_EXPERIENCE_ORB_PICKUP, ENTITY_PLAYER_LEVELUP, MUSIC_MENU, UI_BUTTON_CLICK
}
