// Stand-in for the server API's boss bar: a title, colour, style and progress shown to its players while visible.
package org.bukkit.boss;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

/**
 * Bukkit's BossBar is an interface the server implements; here it is a class, and toString gives
 * the line the test server prints.
 */
public class BossBar {
    private String title;
    private final BarColor color;
    private final BarStyle style;
    private double progress = 1.0;
    private boolean visible = true;
    private final List<Player> players = new ArrayList<>();

    public BossBar(String title, BarColor color, BarStyle style) {
        this.title = title;
        this.color = color;
        this.style = style;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setProgress(double progress) {
        if (progress < 0.0 || progress > 1.0) {
            throw new IllegalArgumentException("Progress must be between 0.0 and 1.0 (" + progress + ")");
        }
        this.progress = progress;
    }

    public void addPlayer(Player player) {
        if (!players.contains(player)) {
            players.add(player);
        }
    }

    public void removePlayer(Player player) {
        players.remove(player);
    }

    public List<Player> getPlayers() {
        return new ArrayList<>(players);
    }

    public void show() {
        visible = true;
    }

    public void hide() {
        visible = false;
    }

    public boolean isVisible() {
        return visible;
    }

    @Override
    public String toString() {
        return title + " (" + color + " " + style + " " + progress + ")";
    }
}
