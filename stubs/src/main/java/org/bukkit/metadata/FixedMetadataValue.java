// Stand-in for the Bukkit API.
package org.bukkit.metadata;

import org.bukkit.plugin.java.JavaPlugin;

public record FixedMetadataValue(JavaPlugin plugin, Object value) implements MetadataValue {
    /**
     * True only for Boolean.TRUE; Bukkit also reads numbers and strings.
     */
    public boolean asBoolean() { return Boolean.TRUE.equals(value); }
}
