// Stand-in for the Bukkit API.
// One world, one player; it hands events to listeners and runs tasks tick by tick.
package org.bukkit;

import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.block.*;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    public final Player player = new Player();
    private final Map<List<Integer>, Block> blocks = new HashMap<>();
    private final List<Listener> listeners = new ArrayList<>();
    private final Map<Runnable, long[]> tasks = new HashMap<>(); // next tick, period
    private long now;

    /**
     * Blocks belong to this server, not to a World as in Bukkit.
     */
    public Block getBlockAt(int x, int y, int z) { return blocks.computeIfAbsent(List.of(x, y, z), k -> new Block(this, x, y, z)); }
    public void playSound(Location location, Sound sound, float volume, float pitch) { System.out.println(sound + " at " + location); }
    public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }

    public void callEvent(Object event) {
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                // Handlers match by exact parameter class and run in reflection order, without
                // Bukkit's priorities or ignoreCancelled.
                if (!method.isAnnotationPresent(EventHandler.class) || method.getParameterTypes()[0] != event.getClass()) continue;
                try { method.invoke(listener, event); } catch (ReflectiveOperationException e) { throw new RuntimeException(e); }
            }
        }
    }

    public void placeBlock(Block block, Material type) { block.setType(type); callEvent(new BlockPlaceEvent(block, player)); }
    /**
     * The block breaks whatever handlers do, as this event cannot be cancelled, unlike Bukkit's.
     */
    public void breakBlock(Block block) { callEvent(new BlockBreakEvent(block, player)); block.breakNaturally(); }
    public void runTaskTimer(Runnable task, long delay, long period) { tasks.put(task, new long[] {now + delay, period}); }
    public void cancelTask(Runnable task) { tasks.remove(task); }

    public void tick() {
        new HashMap<>(tasks).forEach((task, time) -> { if (time[0] == now) { time[0] += time[1]; task.run(); } });
        now++;
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        Bukkit.setServer(server);
        String main = new Yaml().<Map<String, String>>load(Server.class.getResourceAsStream("/plugin.yml")).get("main");
        ((JavaPlugin) Class.forName(main).getConstructor().newInstance()).onEnable();
        for (int y = 0; y < 5; y++) server.getBlockAt(0, y, 0).setType(Material.OAK_LOG);
        server.getBlockAt(1, 5, 1).setType(Material.OAK_LOG);
        server.player.setItemInMainHand(new ItemStack(Material.valueOf(args[0])));
        server.breakBlock(server.getBlockAt(0, 0, 0));
        for (int tick = 0; tick < 40; tick++) server.tick();
    }
}
