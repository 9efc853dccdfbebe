// Stand-in for the Bukkit API.
package org.bukkit;

public enum Material {
    AIR, DIRT, OAK_LOG, WOODEN_AXE, STONE_AXE, IRON_AXE, GOLDEN_AXE, DIAMOND_AXE, NETHERITE_AXE;

    public static Material matchMaterial(String name) {
        // Ignores case only, unlike Bukkit, which also accepts spaces and a minecraft: prefix.
        for (Material material : values()) if (material.name().equalsIgnoreCase(name)) return material;
        return null;
    }
}
