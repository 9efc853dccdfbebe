/*
 * Chops a whole tree when a player breaks a naturally grown log while holding a configured axe.
 * Placing a log tags that block with metadata, and a tagged block neither starts a chop nor is
 * collected into one. On a qualifying break, the code collects the connected logs with a recursive
 * neighbour search and sorts them by distance from the broken block. A timer task then breaks them
 * one per run.
 */
package org.example;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.example.bukkit.Metrics;

public class bettertimber extends JavaPlugin implements Listener {

    private static final String PLAYER_PLACED_METADATA = "player_placed";
    private Set<Material> validAxes;
    private Map<Enchantment, Integer> requiredEnchantments;
    /**
     * The check runs before a block is added, so a single tree can reach 501 collected blocks.
     */
    private static final int MAX_TREE_BLOCKS = 500;

    @Override
    public void onEnable() {
        int pluginId = 24301;
        new Metrics(this, pluginId);
        Bukkit.getPluginManager().registerEvents(this, this);
        saveDefaultConfig();
        // reloadConfig is overridden below to rerun loadConfigValues, so the fields are rebuilt
        // here and again on the next line.
        reloadConfig();
        loadConfigValues();
    }

    private void loadConfigValues() {
        validAxes = new HashSet<>();
        requiredEnchantments = new HashMap<>();

        // Names the server cannot match return null and are skipped silently instead of failing
        // the load.
        List<String> axes = getConfig().getStringList("valid_axes");
        for (String axe : axes) {
            Material material = Material.matchMaterial(axe);
            if (material != null) {
                validAxes.add(material);
            }
        }

        if (getConfig().isConfigurationSection("required_enchantments")) {
            getConfig().getConfigurationSection("required_enchantments")
                .getKeys(false)
                .forEach(key -> {
                    // Each key is read as a vanilla key such as efficiency. Unknown keys are
                    // dropped, so the required map can hold fewer entries than the config section.
                    Enchantment enchantment = Enchantment.getByKey(NamespacedKey.minecraft(key));
                    if (enchantment != null) {
                        // A missing or non-numeric level reads as 0.
                        int level = getConfig().getInt("required_enchantments." + key);
                        requiredEnchantments.put(enchantment, level);
                    }
                });
        }
    }

    @Override
    public void reloadConfig() {
        super.reloadConfig();
        loadConfigValues();
    }

    @EventHandler
    public void onBlockPlace(BlockPlaceEvent event) {
        if (isLog(event.getBlock().getType())) {
            event.getBlock().setMetadata(PLAYER_PLACED_METADATA, new FixedMetadataValue(this, true));
        }
    }

    @EventHandler(ignoreCancelled = true)
    public void onBlockBreak(BlockBreakEvent event) {
        ItemStack itemInHand = event.getPlayer().getInventory().getItemInMainHand();
        if (!isQualifiedAxe(itemInHand)) {
            return;
        }
        if (!isLog(event.getBlock().getType())) {
            return;
        }
        if (isPlayerPlaced(event.getBlock())) {
            return;
        }
        animateTreeChop(event.getBlock());
    }

    private boolean isQualifiedAxe(ItemStack item) {
        if (item == null || !validAxes.contains(item.getType())) {
            return false;
        }

        // The axe must carry exactly the configured enchantments at exactly the configured levels
        Map<Enchantment, Integer> itemEnchantments = item.getEnchantments();
        // Comparing sizes first rejects extra enchantments. If efficiency 5 is required, an axe
        // with efficiency 5 and unbreaking 3 has two entries against one and fails. If nothing is
        // required, only unenchanted axes pass.
        if (itemEnchantments.size() != requiredEnchantments.size()) {
            return false;
        }
        for (Map.Entry<Enchantment, Integer> entry : requiredEnchantments.entrySet()) {
            if (!itemEnchantments.containsKey(entry.getKey()) || !itemEnchantments.get(entry.getKey()).equals(entry.getValue())) {
                return false;
            }
        }

        return true;
    }

    private boolean isPlayerPlaced(Block block) {
        List<MetadataValue> metadata = block.getMetadata(PLAYER_PLACED_METADATA);
        for (MetadataValue value : metadata) {
            // A true value stored under this key by any plugin counts, since getMetadata returns
            // the values of every owning plugin.
            if (value.asBoolean()) {
                return true;
            }
        }
        return false;
    }

    private boolean isLog(Material material) {
        // Matches names such as OAK_LOG or STRIPPED_OAK_LOG, but not bark blocks like OAK_WOOD.
        return material.name().endsWith("_LOG");
    }

    private void animateTreeChop(Block startBlock) {
        Set<Block> treeBlocks = new HashSet<>();
        collectLogBlocks(startBlock, treeBlocks);

        // Break the closest logs first so the tree falls apart outward from the chopped block
        List<Block> sortedBlocks = new ArrayList<>(treeBlocks);
        // For example, a log straight above, at distance 1, breaks before one diagonally up and
        // across, at about 1.41.
        sortedBlocks.sort((b1, b2) -> Double.compare(
            b1.getLocation().distance(startBlock.getLocation()),
            b2.getLocation().distance(startBlock.getLocation())
        ));

        // The task starts with no delay and repeats every 5 ticks, one block per run, so 20 logs
        // take about 5 seconds at 20 ticks per second.
        new BukkitRunnable() {
            // Position in sortedBlocks, kept inside the task so that each run advances one block.
            int index = 0;

            @Override
            public void run() {
                if (index >= sortedBlocks.size()) {
                    cancel();
                    return;
                }

                Block currentBlock = sortedBlocks.get(index);
                // The sound plays even for a block that is no longer a log, such as the first
                // entry, which the player's own break has normally cleared by then.
                currentBlock.getWorld().playSound(currentBlock.getLocation(), Sound.BLOCK_WOOD_BREAK, 1.0F, 1.0F);
                // A block placed here since the tree was collected stays.
                if (isLog(currentBlock.getType()) && !isPlayerPlaced(currentBlock)) currentBlock.breakNaturally();
                index++;
            }
        }.runTaskTimer(this, 0L, 5L);
    }

    /**
     * The start block is added without a log check because onBlockBreak has already done one.
     * Recursion depth grows with tree size, up to the cap.
     */
    private void collectLogBlocks(Block block, Set<Block> treeBlocks) {
        // Stop once the tree size cap is exceeded, the block was already visited or a player placed it
        if (treeBlocks.size() > MAX_TREE_BLOCKS || treeBlocks.contains(block) || isPlayerPlaced(block)) {
            return;
        }

        treeBlocks.add(block);

        List<BlockFace> faces = Arrays.asList(
            BlockFace.UP, BlockFace.DOWN,
            BlockFace.NORTH, BlockFace.SOUTH,
            BlockFace.EAST, BlockFace.WEST
        );

        for (BlockFace face : faces) {
            Block relative = block.getRelative(face);
            if (isLog(relative.getType()) && !treeBlocks.contains(relative)) {
                collectLogBlocks(relative, treeBlocks);
            }
        }

        // Also follow logs touching only by edges or corners
        for (int dx = -1; dx <= 1; dx++) {
            for (int dy = -1; dy <= 1; dy++) {
                for (int dz = -1; dz <= 1; dz++) {
                    if (dx == 0 && dy == 0 && dz == 0) continue;
                    Block diagonal = block.getRelative(dx, dy, dz);
                    if (isLog(diagonal.getType()) && !treeBlocks.contains(diagonal)) {
                        collectLogBlocks(diagonal, treeBlocks);
                    }
                }
            }
        }
    }
}
