// Stand-in for the Bukkit API.
package org.bukkit;

public record NamespacedKey(String namespace, String key) {
    /**
     * No key validation, unlike Bukkit's, which rejects capitals.
     */
    public static NamespacedKey minecraft(String key) { return new NamespacedKey("minecraft", key); }
}
