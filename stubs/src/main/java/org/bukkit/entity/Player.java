// Stand-in for the server API's player: one who is online in a world with the permissions given at join; what they are sent is printed.
package org.bukkit.entity;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

public class Player implements CommandSender {
    private final String name;
    private final World world;
    private final Set<String> permissions;
    private ItemStack itemInHand = new ItemStack(Material.AIR);

    public Player(String name, World world, Collection<String> permissions) {
        this.name = name;
        this.world = world;
        this.permissions = new HashSet<>(permissions);
    }

    @Override
    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return name;
    }

    /**
     * Address, game mode, location, health, level and last damage are fixed values in this stub,
     * while the server gives the player's actual state.
     */
    public InetSocketAddress getAddress() {
        return new InetSocketAddress(InetAddress.getLoopbackAddress(), 25565);
    }

    public GameMode getGameMode() {
        return GameMode.SURVIVAL;
    }

    public World getWorld() {
        return world;
    }

    public Location getLocation() {
        return new Location(0, 64, 0);
    }

    public Server getServer() {
        return Bukkit.getServer();
    }

    public ItemStack getItemInHand() {
        return itemInHand;
    }

    public void setItemInHand(ItemStack item) {
        itemInHand = item;
    }

    public double getHealth() {
        return 20.0;
    }

    public double getMaxHealth() {
        return 20.0;
    }

    public int getLevel() {
        return 0;
    }

    public double getLastDamage() {
        return 0.0;
    }

    @Override
    public boolean hasPermission(String name) {
        return permissions.contains(name);
    }

    public boolean performCommand(String command) {
        return Bukkit.dispatchCommand(this, command);
    }

    @Override
    public void sendMessage(String message) {
        System.out.println("[" + name + "] message: " + message);
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        System.out.println("[" + name + "] sound: " + sound);
    }

    /**
     * Does nothing in this stub; the server resends the inventory to the client.
     */
    public void updateInventory() {
    }

    public void closeInventory() {
    }
}
