// Stand-in for bStats' Metrics: its service can't be reached from here, so nothing is sent.
package org.example.bukkit;

import org.bukkit.plugin.java.JavaPlugin;

public class Metrics {
    public Metrics(JavaPlugin plugin, int serviceId) { System.out.println("No metrics sent for service " + serviceId); }
}
