// Stand-in for the server API's Java plug-in: its description is in place while the subclass is constructed.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
    private static PluginDescriptionFile loading;
    private final PluginDescriptionFile description = loading;
    private FileConfiguration config;

    /** Constructs the main class that the description names, as a server's plug-in loader does. */
    public static Plugin load(PluginDescriptionFile description) throws ReflectiveOperationException {
        loading = description;
        return (Plugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
    }

    @Override
    public PluginDescriptionFile getDescription() {
        return description;
    }

    public Server getServer() {
        return Bukkit.getServer();
    }

    public File getDataFolder() {
        return new File("plugins", description.getName());
    }

    /** config.yml in the data folder, read when first asked for. */
    @Override
    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    @Override
    public void reloadConfig() {
        config = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "config.yml"));
    }

    /** The command that this plug-in's plugin.yml declares under the name, null otherwise. */
    public PluginCommand getCommand(String name) {
        PluginCommand command = getServer().getPluginManager().getCommand(name);
        return command != null && command.getPlugin() == this ? command : null;
    }

    @Override
    public void onEnable() {
    }

    @Override
    public void onDisable() {
    }
}
