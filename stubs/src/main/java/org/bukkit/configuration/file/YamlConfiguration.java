// Stand-in for the server API's YAML configuration; the YAML itself is read and written by SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public class YamlConfiguration extends FileConfiguration {

    /** The file's configuration; empty when the file is absent, and when it can't be read, which is printed. */
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        if (file.exists()) {
            try {
                config.load(file);
            } catch (IOException | InvalidConfigurationException e) {
                System.out.println("Cannot load " + file + ": " + e.getMessage());
            }
        }
        return config;
    }

    @Override
    public String saveToString() {
        DumperOptions dumper = new DumperOptions();
        dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        String header = options().header() == null ? "" : "# " + options().header().replace("\n", "\n# ") + "\n";
        return header + new Yaml(dumper).dump(toMap());
    }

    /** Reads the values, and the header from the comment lines that open the text. */
    @Override
    public void loadFromString(String contents) throws InvalidConfigurationException {
        Object data;
        try {
            data = new Yaml().load(contents);
        } catch (YAMLException e) {
            throw new InvalidConfigurationException(e.getMessage());
        }
        if (data != null && !(data instanceof Map)) {
            throw new InvalidConfigurationException("The top level is not a map");
        }
        clear();
        if (data != null) {
            ((Map<?, ?>) data).forEach((k, v) -> set(String.valueOf(k), v));
        }
        String header = null;
        for (String line : contents.split("\r?\n")) {
            if (!line.startsWith("#")) {
                break;
            }
            String text = line.replaceFirst("^# ?", "");
            header = header == null ? text : header + "\n" + text;
        }
        if (header != null) {
            options().header(header);
        }
    }
}
