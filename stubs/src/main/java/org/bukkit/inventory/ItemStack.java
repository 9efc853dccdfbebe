// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import java.util.*;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;

/**
 * Has no amount, unlike Bukkit's.
 */
public record ItemStack(Material getType, Map<Enchantment, Integer> getEnchantments) {
    public ItemStack(Material type) { this(type, new HashMap<>()); }
    public void addUnsafeEnchantment(Enchantment enchantment, int level) { getEnchantments.put(enchantment, level); }
}
