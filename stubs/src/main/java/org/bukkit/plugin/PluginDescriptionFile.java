// Stand-in for the server API's plug-in description: the name, version, main class and commands of a plugin.yml.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Collections;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
    private final String name;
    private final String version;
    private final String main;
    private final Map<String, Map<String, Object>> commands;

    @SuppressWarnings("unchecked")
    public PluginDescriptionFile(InputStream stream) {
        Map<String, Object> yml = new Yaml().load(stream);
        // A missing name, version or main becomes the text null here, while the server API throws
        // InvalidDescriptionException.
        name = String.valueOf(yml.get("name"));
        version = String.valueOf(yml.get("version"));
        main = String.valueOf(yml.get("main"));
        commands = yml.get("commands") == null ? Collections.emptyMap() : (Map<String, Map<String, Object>>) yml.get("commands");
    }

    public PluginDescriptionFile(String name, String version, String main) {
        this.name = name;
        this.version = version;
        this.main = main;
        this.commands = Collections.emptyMap();
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public String getMain() {
        return main;
    }

    public Map<String, Map<String, Object>> getCommands() {
        return commands;
    }
}
