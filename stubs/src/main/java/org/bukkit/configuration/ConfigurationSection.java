// Stand-in for the server API's configuration section: values under dotted paths, nested maps as sections.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public Object get(String path) {
        int dot = path.indexOf('.');
        if (dot < 0) {
            return values.get(path);
        }
        ConfigurationSection section = getConfigurationSection(path.substring(0, dot));
        return section == null ? null : section.get(path.substring(dot + 1));
    }

    /** Sets a value, making the sections on its path; a map becomes a section, its keys text. */
    public void set(String path, Object value) {
        int dot = path.indexOf('.');
        if (dot >= 0) {
            String key = path.substring(0, dot);
            if (getConfigurationSection(key) == null) {
                values.put(key, new ConfigurationSection());
            }
            getConfigurationSection(key).set(path.substring(dot + 1), value);
        } else if (value instanceof Map) {
            ConfigurationSection section = new ConfigurationSection();
            ((Map<?, ?>) value).forEach((k, v) -> section.set(String.valueOf(k), v));
            values.put(path, section);
        } else {
            // A null value is stored under the key in this stub, so the key stays in getKeys,
            // while the server API removes the key instead.
            values.put(path, value);
        }
    }

    public boolean contains(String path) {
        return get(path) != null;
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public boolean getBoolean(String path) {
        Object value = get(path);
        return value instanceof Boolean && (Boolean) value;
    }

    public int getInt(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public double getDouble(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        Object value = get(path);
        if (value instanceof List) {
            for (Object item : (List<?>) value) {
                if (item instanceof String || item instanceof Number || item instanceof Boolean) {
                    list.add(item.toString());
                }
            }
        }
        return list;
    }

    public ConfigurationSection getConfigurationSection(String path) {
        Object value = get(path);
        return value instanceof ConfigurationSection ? (ConfigurationSection) value : null;
    }

    /** The keys of this section in file order; the plug-in asks for the top level alone. */
    public Set<String> getKeys(boolean deep) {
        // The deep flag is ignored, so only this section's own keys come back, whereas the server
        // API with deep true also gives nested paths such as a.b.
        return new LinkedHashSet<>(values.keySet());
    }

    /** The values as plain maps, sections included, for a file to write. */
    public Map<String, Object> toMap() {
        Map<String, Object> map = new LinkedHashMap<>();
        values.forEach((k, v) -> map.put(k, v instanceof ConfigurationSection ? ((ConfigurationSection) v).toMap() : v));
        return map;
    }

    protected void clear() {
        values.clear();
    }
}
