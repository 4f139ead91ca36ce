// Stand-in for the server API's world: a name, and particles that its players are shown.
package org.bukkit;

import org.bukkit.entity.Player;

public class World {
    private final String name;

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void spawnParticle(Particle particle, Location location, int count) {
        for (Player p : Bukkit.getOnlinePlayers()) {
            if (p.getWorld() == this) {
                System.out.println("[" + p.getName() + "] particle: " + particle + " x" + count);
            }
        }
    }
}
