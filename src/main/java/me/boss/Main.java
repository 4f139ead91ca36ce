/*
 * Bukkit plugin entry point that, on enable, writes default config.yml and options.yml, registers
 * the bar listener and the bossbar command executor, looks up Vault's chat, economy and permission
 * services, and starts the repeating bar task in BarSch. Static fields give other classes the
 * running plugin and the Vault providers, so they hold null until onEnable assigns them. On
 * disable it clears every online player's bar, cancels the task and saves the config files. If
 * Vault is not found, enabling ends by saving players and shutting the server down.
 */
package me.boss;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import me.boss.Command.BarCommand;
import me.boss.Events.BarListener;
import me.boss.Scheduler.BarSch;
import me.boss.Utils.Config;
import me.boss.Utils.Util;
import me.clip.placeholderapi.PlaceholderAPI;

import net.milkbowl.vault.Vault;
import net.milkbowl.vault.chat.Chat;
import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.Bukkit;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    /**
     * Set to this plugin in onEnable; BarSch reaches the config and schedules its task through
     * getInstance, so it is null before enabling.
     */
    public static Plugin instance;
    public static Main plugin;
   public static Permission permission = null;
   public static Economy economy = null;
    public  static Chat chat = null;
    /**
     * Path relative to the server's working directory, the same one Config builds; onDisable
     * checks it to choose between saving and creating.
     */
    public static File configFile = new File("plugins/" + "BossBarAnnouncer/" + File.separator + "config.yml");

    public static Map<Player, String> players = new HashMap<>();
    /**
     * The static initializer calls Bukkit.getServer(), so this class must only be loaded once the
     * server exists.
     */
    public static ConsoleCommandSender console = Bukkit.getServer().getConsoleSender();
    public PluginDescriptionFile pdf = getDescription();
    /**
     * Looked up when the plugin object is constructed, not in onEnable, so the result reflects the
     * plugins loaded at that moment.
     */
    public Plugin placeholderAPI = Bukkit.getServer().getPluginManager().getPlugin("PlaceholderAPI");
    Plugin vault = Bukkit.getServer().getPluginManager().getPlugin("Vault");

    @Override
    public void onEnable() {
        instance = this;
        plugin = this;

        // Creation runs before saving so that on a first start the save calls find existing files;
        // each create method writes only when its file is missing.
        Config.createConfig();
        Config.createOptionsConfig();
        Config.saveConfig();
        Config.saveOptionsConfig();


        registerEvents();
        registerCommands();
        setupChat();
        setupEconomy();
        setupPermissions();

        // Started after the config is created because start reads the toggles and the message
        // groups from it.
        BarSch.start();




        console.sendMessage(Util.translate("&7◆  &5&lBossBar &7◆"));
        console.sendMessage(" ");
        console.sendMessage(Util.translate("&7Author: &dExampleDev"));
        console.sendMessage(Util.translate("&7Version: &a" + pdf.getVersion()));
        console.sendMessage(Util.translate("&7Manager: &eFound &a" + Util.getMessagesSize() + " &emessages in Config!"));
        console.sendMessage(" ");
        // The null test and the type check only choose which console line is printed; nothing here
        // turns placeholders on or off.
        if(placeholderAPI != null && placeholderAPI instanceof PlaceholderAPI) {
            console.sendMessage(Util.translate("&aPlaceHolderAPI enabled!"));
        }else {
            console.sendMessage(Util.translate("&cPlaceHolderAPI not installed so the plugin will use the default variables!"));
        }
        if(vault != null && vault instanceof Vault) {
            console.sendMessage(Util.translate("&aVault enabled!"));
        }else {
            console.sendMessage(Util.translate("&cVault not installed so the server will stop!"));
            // Players are saved before shutdown so their data is written even though the server
            // stops during this plugin's own enable.
            Bukkit.getServer().savePlayers();
            Bukkit.getServer().shutdown();
        }
        console.sendMessage(Util.translate("&8-=-=-=-=-=-=-=-=-=-"));


    }

    @Override
    public void onDisable() {
        // Every online player's bar is removed before the task stops, so no bar stays on screen
        // after the plugin is disabled.
        for(Player p : Bukkit.getOnlinePlayers()) {
            Util.removeBar(p);
            p.updateInventory();
            p.closeInventory();
        }
        BarSch.stop();



        // If config.yml was deleted while running, the default file is written again instead of
        // saving.
        if(configFile.exists()) {
            Config.saveConfig();
        }else {
            Config.createConfig();
        }
        Config.saveOptionsConfig();
    }



    public void registerCommands() {
        PluginCommand command = getCommand("bossbar");
        command.setExecutor(new BarCommand(this));
    }

    public void registerEvents() {
        PluginManager pm = getServer().getPluginManager();
        pm.registerEvents(new BarListener(this), this);
    }

    /**
     * Returns null when PlaceholderAPI is not loaded or the loaded plugin is not of that type, so
     * callers must check for null.
     */
    public static PlaceholderAPI getPlaceHolder() {
        Plugin plugin = Bukkit.getServer().getPluginManager().getPlugin("PlaceholderAPI");

        if(plugin != null && plugin instanceof PlaceholderAPI) {
            return (PlaceholderAPI) plugin;
        }else {
            return null;
        }
    }

    public static Vault getVault() {
        Plugin plugin = Bukkit.getServer().getPluginManager().getPlugin("Vault");

        if(plugin != null && plugin instanceof Vault) {
            return (Vault) plugin;
        }else {
            return null;
        }
    }
    /**
     * Stores the registered Vault permission provider in the static field, if any, and returns
     * whether that field is non-null afterwards; setupChat and setupEconomy follow the same steps
     * for their services.
     */
    private boolean setupPermissions()
    {
        RegisteredServiceProvider<Permission> permissionProvider = getServer().getServicesManager().getRegistration(net.milkbowl.vault.permission.Permission.class);
        if (permissionProvider != null) {
            permission = permissionProvider.getProvider();
        }
        if (permission != null)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    private boolean setupChat() {

        RegisteredServiceProvider<Chat> chatProvider = getServer().getServicesManager().getRegistration(Chat.class);
        if (chatProvider != null) {
            chat = chatProvider.getProvider();
        }

        if (chat != null) {
            return true;
        } else {
            return false;
        }
    }

    private boolean setupEconomy() {

        RegisteredServiceProvider<Economy> economyProvider = getServer().getServicesManager().getRegistration(Economy.class);
        if (economyProvider != null) {
            economy = economyProvider.getProvider();
        }

        if (economy != null) {
            return true;
        } else {
            return false;
        }
    }


    public static Plugin getInstance() {
        return instance;
    }
}
