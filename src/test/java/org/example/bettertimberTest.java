/*
 * Breaks the base of a four-log column with a chosen axe, ticks the server and counts the logs
 * left standing; JUnit builds a fresh instance, and so a fresh server, column and plugin, for
 * every test.
 */
package org.example;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.*;
import org.bukkit.block.Block;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

public class bettertimberTest {
    Server server = new Server();
    File config = new File("plugins/bettertimber/config.yml");
    bettertimber plugin = new bettertimber();
    // The last log joins by a corner only.
    Block[] logs = {server.getBlockAt(0, 0, 0), server.getBlockAt(0, 1, 0), server.getBlockAt(0, 2, 0), server.getBlockAt(1, 3, 1)};

    {
        // The server must be set before onEnable, and the old config deleted, so no test reads
        // settings another test wrote.
        Bukkit.setServer(server);
        config.delete();
        plugin.onEnable();
    }

    // Gives the logs left standing.
    int chop(Material type, int efficiency, int ticks) {
        ItemStack item = new ItemStack(type);
        if (efficiency > 0) item.addUnsafeEnchantment(Enchantment.EFFICIENCY, efficiency);
        for (Block log : logs) log.setType(Material.OAK_LOG);
        server.player.setItemInMainHand(item);
        // The event fires before the base turns to air, so at most three logs stand and 3 means
        // nothing was felled.
        server.breakBlock(logs[0]);
        for (int tick = 0; tick < ticks; tick++) server.tick();
        int standing = 0;
        for (Block log : logs) if (log.getType() == Material.OAK_LOG) standing++;
        return standing;
    }

    @Test
    public void placedLogStands() {
        server.placeBlock(logs[1], Material.OAK_LOG);
        assertEquals(3, chop(Material.IRON_AXE, 0, 20));
    }

    @Test
    public void fellsNearestFirstEveryFiveTicks() {
        chop(Material.IRON_AXE, 0, 0);
        for (int tick = 0; tick < 16; tick++) {
            server.tick();
            // Log i falls in exactly the tick whose counter is 5*i, so at 5, 10 and 15.
            for (int i = 1; i < 4; i++) assertEquals(tick >= 5 * i, logs[i].getType() == Material.AIR);
        }
    }

    @Test
    public void reloadConfig() throws Exception {
        assertEquals(3, chop(Material.IRON_AXE, 1, 20));
        // Now only iron axes with efficiency 2 fell; the asserts below vary the material, then the
        // level.
        Files.writeString(config.toPath(), "valid_axes: [IRON_AXE]\nrequired_enchantments: {efficiency: 2}");
        plugin.reloadConfig();
        assertEquals(3, chop(Material.DIAMOND_AXE, 2, 20));
        assertEquals(3, chop(Material.IRON_AXE, 1, 20));
        assertEquals(0, chop(Material.IRON_AXE, 2, 20));
    }
}
