// Stand-in for the Bukkit API.
package org.bukkit.enchantments;

import org.bukkit.NamespacedKey;

public enum Enchantment {
    /**
     * Only five of Bukkit's enchantments exist here.
     */
    EFFICIENCY, UNBREAKING, FORTUNE, SILK_TOUCH, MENDING;

    public static Enchantment getByKey(NamespacedKey key) {
        for (Enchantment enchantment : values()) if (NamespacedKey.minecraft(enchantment.name().toLowerCase()).equals(key)) return enchantment;
        return null;
    }
}
