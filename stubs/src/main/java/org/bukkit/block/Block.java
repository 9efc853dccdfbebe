// Stand-in for the Bukkit API.
package org.bukkit.block;

import java.util.*;

import org.bukkit.*;
import org.bukkit.metadata.MetadataValue;

public class Block {
    private final Server world;
    private final int x, y, z;
    private Material type = Material.AIR;
    private final Map<String, List<MetadataValue>> metadata = new HashMap<>();

    public Block(Server world, int x, int y, int z) { this.world = world; this.x = x; this.y = y; this.z = z; }
    public Material getType() { return type; }
    public void setType(Material type) { this.type = type; }
    public Server getWorld() { return world; }
    public Location getLocation() { return new Location(x, y, z); }
    public Block getRelative(BlockFace face) { return getRelative(face.modX, face.modY, face.modZ); }
    public Block getRelative(int dx, int dy, int dz) { return world.getBlockAt(x + dx, y + dy, z + dz); }
    /**
     * Replaces every value under the key, where Bukkit keeps one per plugin.
     */
    public void setMetadata(String key, MetadataValue value) { metadata.put(key, List.of(value)); }
    public List<MetadataValue> getMetadata(String key) { return metadata.getOrDefault(key, List.of()); }
    /**
     * Drops no items, unlike Bukkit.
     */
    public boolean breakNaturally() { Material was = type; type = Material.AIR; return was != Material.AIR; }
}
