package me.boss.Events;

import me.boss.Main;
import me.boss.Utils.Util;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * Removes the bar of a player who quits.
 */
public class BarListener implements Listener {

    /** Made by Main with the plug-in, which nothing here needs. */
    public BarListener(Main plugin) {
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent e) {
        Util.removeBar(e.getPlayer());
    }
}
