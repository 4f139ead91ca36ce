// Stand-in for the server API's file configuration: defaults, a header, and loading and saving a file in UTF-8.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.InvalidConfigurationException;

public abstract class FileConfiguration extends ConfigurationSection {
    private final Map<String, Object> defaults = new LinkedHashMap<>();
    private final Options options = new Options();

    public static class Options {
        private boolean copyDefaults;
        private String header;

        public Options copyDefaults(boolean value) {
            copyDefaults = value;
            return this;
        }

        public Options header(String value) {
            header = value;
            return this;
        }

        public String header() {
            return header;
        }
    }

    public Options options() {
        return options;
    }

    /**
     * The default is only kept for save to copy in; nothing here reads it, unlike the server API,
     * where get and the typed getters give it for a path that is not set.
     */
    public void addDefault(String path, Object value) {
        defaults.put(path, value);
    }

    /** Writes the values, with the defaults that are not set when copyDefaults is on; missing folders are made. */
    public void save(File file) throws IOException {
        if (options.copyDefaults) {
            defaults.forEach((path, value) -> {
                if (!contains(path)) {
                    set(path, value);
                }
            });
        }
        file.getAbsoluteFile().getParentFile().mkdirs();
        Files.write(file.toPath(), saveToString().getBytes(StandardCharsets.UTF_8));
    }

    public void load(File file) throws IOException, InvalidConfigurationException {
        loadFromString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    public abstract String saveToString();

    public abstract void loadFromString(String contents) throws InvalidConfigurationException;
}
