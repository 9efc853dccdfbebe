// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

public class Player {
    private ItemStack itemInMainHand;

    /**
     * Returns the player itself, not a PlayerInventory.
     */
    public Player getInventory() { return this; }
    public ItemStack getItemInMainHand() { return itemInMainHand; }
    public void setItemInMainHand(ItemStack item) { itemInMainHand = item; }
}
