// Stand-in for the Minecraft 1.9 server: it loads the stand-in plug-ins named on its command line, then the plug-in
// whose plugin.yml is on the classpath, and takes console lines from standard input (see the README).
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.clip.placeholderapi.PlaceholderAPI;
import net.milkbowl.vault.Vault;
import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarFlag;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_9_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Bukkit's Server is an interface; here it is a class with its own main and console loop.
 */
public class Server {
    private final ConsoleCommandSender console = new ConsoleCommandSender();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final ServicesManager servicesManager = new ServicesManager();
    private final List<Player> players = new ArrayList<>();
    private final Map<String, World> worlds = new HashMap<>();
    private final List<BossBar> bars = new ArrayList<>();
    private boolean stopping;

    public static void main(String[] args) throws Exception {
        run(args, new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
    }

    /** Runs a server with the stand-in plug-ins named and the plug-in of plugin.yml, until stop or the end of input. */
    public static void run(String[] standIns, BufferedReader input) throws Exception {
        Server server = new Server();
        Bukkit.setServer(server);
        for (String name : standIns) {
            String main = name.equals("Vault") ? Vault.class.getName() : name.equals("PlaceholderAPI") ? PlaceholderAPI.class.getName() : null;
            if (main == null) {
                throw new IllegalArgumentException("No stand-in plug-in named " + name);
            }
            server.pluginManager.enablePlugin(new PluginDescriptionFile(name, "stand-in", main));
        }
        try (InputStream yml = Server.class.getClassLoader().getResourceAsStream("plugin.yml")) {
            server.pluginManager.enablePlugin(new PluginDescriptionFile(yml));
        }
        String line;
        while (!server.stopping && (line = input.readLine()) != null) {
            try {
                server.console(line.trim());
            } catch (Exception e) {
                System.out.println("Error in '" + line + "': " + e);
            }
        }
        server.pluginManager.disablePlugins();
        System.out.println("Server stopped");
    }

    private void console(String line) throws ReflectiveOperationException {
        String[] words = line.split(" +");
        switch (words[0]) {
            case "join":
                // Unlike a real server, joining fires no PlayerJoinEvent; the player is only added
                // to the online list.
                players.add(new CraftPlayer(words[1], worlds.computeIfAbsent(words[2], World::new), Arrays.asList(words).subList(3, words.length)));
                break;
            case "quit":
                Player quitting = player(words[1]);
                pluginManager.callEvent(new PlayerQuitEvent(quitting));
                players.remove(quitting);
                break;
            case "money":
                servicesManager.getRegistration(Economy.class).getProvider().balances.put(words[1], Double.valueOf(words[2]));
                break;
            case "group":
                servicesManager.getRegistration(Permission.class).getProvider().groups.put(words[1], words[2]);
                break;
            case "hold":
                player(words[1]).setItemInHand(new ItemStack(Material.valueOf(words[2])));
                break;
            case "as":
                player(words[1]).performCommand(line.split(" +", 3)[2]);
                break;
            case "wait":
                for (int tick = 0; tick < 20 * Integer.parseInt(words[1]); tick++) {
                    scheduler.tick();
                }
                printBars();
                break;
            case "stop":
                stopping = true;
                break;
            case "":
                break;
            default:
                dispatchCommand(console, line);
        }
    }

    private Player player(String name) {
        for (Player p : players) {
            if (p.getName().equals(name)) {
                return p;
            }
        }
        throw new IllegalArgumentException("No player named " + name + " is online");
    }

    private void printBars() {
        bars.removeIf(bar -> bar.getPlayers().isEmpty());
        for (Player p : players) {
            boolean none = true;
            for (BossBar bar : bars) {
                if (bar.isVisible() && bar.getPlayers().contains(p)) {
                    System.out.println("[" + p.getName() + "] bar: " + bar);
                    none = false;
                }
            }
            if (none) {
                System.out.println("[" + p.getName() + "] no bar");
            }
        }
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public ServicesManager getServicesManager() {
        return servicesManager;
    }

    public Collection<? extends Player> getOnlinePlayers() {
        return new ArrayList<>(players);
    }

    public int getMaxPlayers() {
        // Fixed at 20, where a real server takes the limit from its settings.
        return 20;
    }

    public String getName() {
        return "Stand-in server";
    }

    public void savePlayers() {
        // Only prints, where a real server saves each player's data.
        System.out.println("Saving players");
    }

    /** The server stops once the current step is done. */
    public void shutdown() {
        stopping = true;
    }

    public BossBar createBossBar(String title, BarColor color, BarStyle style, BarFlag... flags) {
        // The flags are dropped, where Bukkit sets them on the new bar.
        BossBar bar = new BossBar(title, color, style);
        bars.add(bar);
        return bar;
    }

    /** Runs a plug-in's command; a command that no plug-in registered is printed as run. */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        PluginCommand command = pluginManager.getCommand(words[0]);
        // A real server runs built-in commands such as gamemode and tells the sender of unknown
        // ones; this stub only prints the line and returns false.
        if (command == null || command.getExecutor() == null) {
            System.out.println("[" + sender.getName() + "] runs: " + commandLine);
            return false;
        }
        return command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
    }
}
