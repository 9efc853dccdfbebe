// Stand-in for the Bukkit API.
package org.bukkit;

/**
 * Has no world, unlike Bukkit's Location.
 */
public record Location(double x, double y, double z) {
    public double distance(Location o) { return Math.hypot(Math.hypot(x - o.x, y - o.y), z - o.z); }
}
