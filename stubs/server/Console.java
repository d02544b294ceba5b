// Stand-in for the server console (stubs/): does the server's part for the one plug-in and no more.
package server;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Collection;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Loads the plug-in from plugin.yml, then reads lines: "/..." is typed by the player, anything
 * else by the console; "left", "right" and "drop" are the player's clicks and drop.
 */
public class Console {
    public final Server server = new Server();
    public final Player player;
    public Plugin plugin;

    // The player holds every permission except the denied ones.
    public Console(Collection<String> deniedPermissions) {
        Bukkit.setServer(server);
        player = new Player("Player", new Location(server.world, 0, 64, 0, 0, 0), deniedPermissions);
    }

    // Creates the main class that plugin.yml names, makes its commands, registers and enables it.
    @SuppressWarnings("unchecked")
    public void enable() throws Exception {
        Map<String, Object> yml;
        try(InputStream in = Console.class.getResourceAsStream("/plugin.yml")) {
            yml = new Yaml().load(in);
        }
        plugin = (Plugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
        for(String name : ((Map<String, Object>) yml.get("commands")).keySet()) {
            server.commands.put(name, new PluginCommand());
        }
        server.getPluginManager().enablePlugin((String) yml.get("name"), plugin);
    }

    public void disable() {
        // Only calls onDisable; a server would also drop the plug-in's listeners.
        plugin.onDisable();
    }

    public void line(String line) {
        String[] words = line.trim().split("\\s+");
        // /tp is handled here before any command and with no permission check, unlike the server.
        if(line.startsWith("/tp ")) {
            float yaw = words.length > 5 ? Float.parseFloat(words[4]) : 0;
            float pitch = words.length > 5 ? Float.parseFloat(words[5]) : 0;
            player.teleport(new Location(server.world, Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]), yaw, pitch));
        }
        else if(line.startsWith("/")) {
            words[0] = words[0].substring(1);
            dispatch(player, words);
        }
        else if(line.equals("left") || line.equals("right")) {
            server.getPluginManager().callEvent(new PlayerInteractEvent(player, line.equals("left") ? Action.LEFT_CLICK_AIR : Action.RIGHT_CLICK_AIR));
        }
        else if(line.equals("drop")) {
            ItemStack hand = player.getInventory().getItemInMainHand();
            PlayerDropItemEvent event = new PlayerDropItemEvent(player, new Item(hand));
            server.getPluginManager().callEvent(event);
            // The item leaves the hand only when no listener cancelled the drop.
            if(!event.isCancelled()) {
                player.getInventory().setItemInMainHand(null);
                player.sendMessage("(dropped " + hand + ")");
            }
        }
        else if(!line.trim().isEmpty()) {
            dispatch(server.getConsoleSender(), words);
        }
    }

    private void dispatch(CommandSender sender, String[] words) {
        PluginCommand cmd = server.getPluginCommand(words[0]);
        if(cmd == null) {
            sender.sendMessage("Unknown command.");
            return;
        }
        cmd.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public static void main(String[] args) throws Exception {
        Console console = new Console(Arrays.asList(args));
        console.enable();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for(String line = in.readLine(); line != null; line = in.readLine()) {
            console.line(line);
        }
        console.disable();
    }
}
