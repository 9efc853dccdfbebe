// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.configuration.file.YamlConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
    private final File configFile = new File("plugins/" + new Yaml().<Map<?, ?>>load(getClass().getResourceAsStream("/plugin.yml")).get("name") + "/config.yml");
    private YamlConfiguration config;

    public abstract void onEnable();
    public void reloadConfig() { config = YamlConfiguration.loadConfiguration(configFile); }
    /**
     * Null until reloadConfig runs, where Bukkit loads the file on first call.
     */
    public YamlConfiguration getConfig() { return config; }

    public void saveDefaultConfig() {
        if (configFile.exists()) return;
        configFile.getParentFile().mkdirs();
        try { Files.copy(getClass().getResourceAsStream("/config.yml"), configFile.toPath()); } catch (IOException e) { throw new UncheckedIOException(e); }
    }
}
