// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.io.*;
import java.util.*;

import org.yaml.snakeyaml.Yaml;

public record YamlConfiguration(Map<?, ?> values) {
    public static YamlConfiguration loadConfiguration(File file) {
        try (FileReader reader = new FileReader(file)) { return new YamlConfiguration(new Yaml().load(reader)); } catch (IOException e) { return new YamlConfiguration(Map.of()); }
    }

    private Object get(String path) {
        Object value = values;
        for (String part : path.split("\\.")) value = value instanceof Map<?, ?> section ? section.get(part) : null;
        return value;
    }

    public List<String> getStringList(String path) { return get(path) instanceof List<?> list ? list.stream().map(String::valueOf).toList() : List.of(); }
    public boolean isConfigurationSection(String path) { return get(path) instanceof Map; }
    public YamlConfiguration getConfigurationSection(String path) { return new YamlConfiguration((Map<?, ?>) get(path)); }
    /**
     * Ignores deep and always gives top-level keys, where Bukkit with true also lists nested
     * paths.
     */
    public Set<String> getKeys(boolean deep) { return new HashSet<>(values.keySet().stream().map(String::valueOf).toList()); }
    public int getInt(String path) { return get(path) instanceof Number number ? number.intValue() : 0; }
}
