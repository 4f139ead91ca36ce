// Stand-in for the server's plug-in manager: loads and enables plug-ins, holds their commands and listeners, and calls events.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    private final Map<String, Plugin> plugins = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final List<Listener> listeners = new ArrayList<>();

    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        listeners.add(listener);
    }

    public PluginCommand getCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    /** Constructs the description's main class, registers it with its commands, then enables it. */
    public void enablePlugin(PluginDescriptionFile description) throws ReflectiveOperationException {
        Plugin plugin = JavaPlugin.load(description);
        plugins.put(description.getName(), plugin);
        for (String name : description.getCommands().keySet()) {
            commands.put(name.toLowerCase(), new PluginCommand(name, plugin));
        }
        System.out.println("Enabling " + description.getName() + " v" + description.getVersion());
        plugin.onEnable();
    }

    /** Disables the plug-ins, the last enabled first. */
    public void disablePlugins() {
        List<Plugin> enabled = new ArrayList<>(plugins.values());
        Collections.reverse(enabled);
        for (Plugin plugin : enabled) {
            System.out.println("Disabling " + plugin.getDescription().getName());
            plugin.onDisable();
        }
    }

    /** Hands the event to each listener method marked EventHandler that takes it. */
    public void callEvent(Object event) throws ReflectiveOperationException {
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
                        && method.getParameterTypes()[0].isInstance(event)) {
                    method.invoke(listener, event);
                }
            }
        }
    }
}
