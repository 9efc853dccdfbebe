// Stand-in for the Bukkit API.
package org.bukkit;

public final class Bukkit {
    private static Server server;

    public static void setServer(Server server) { Bukkit.server = server; }
    /**
     * These return the server itself rather than Bukkit's PluginManager and BukkitScheduler.
     */
    public static Server getPluginManager() { return server; }
    public static Server getScheduler() { return server; }
}
