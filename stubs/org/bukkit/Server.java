// Stand-in for the server API (stubs/): not the real Bukkit, only what the plug-in calls.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginManager;

/**
 * One world named "world", the commands that plugin.yml declares, and a console that prints.
 */
public class Server {
    public final World world = new World("world");
    public final Map<String, PluginCommand> commands = new HashMap<>();
    private final PluginManager pluginManager = new PluginManager();

    private final CommandSender console = new CommandSender() {
        public void sendMessage(String msg) {
            System.out.println("[console] " + msg);
        }

        public boolean hasPermission(String perm) {
            return true;
        }
    };

    // An unknown name gives null.
    public World getWorld(String name) {
        return world.getName().equals(name) ? world : null;
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public CommandSender getConsoleSender() {
        return console;
    }
}
