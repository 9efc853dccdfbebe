// Stand-in for the Bukkit API.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

/**
 * Offers player() rather than Bukkit's getPlayer().
 */
public record BlockPlaceEvent(Block getBlock, Player player) {}
