// Stand-in for the server API (stubs/): not the real Bukkit, only what the plug-in calls.
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginManager;

/**
 * Static access to the one running server.
 */
public final class Bukkit {
    private static Server server;

    public static void setServer(Server s) {
        // Replaces any server, unlike Bukkit, which throws once set.
        server = s;
    }

    public static Server getServer() {
        return server;
    }

    public static World getWorld(String name) {
        return server.getWorld(name);
    }

    public static PluginManager getPluginManager() {
        return server.getPluginManager();
    }

    public static CommandSender getConsoleSender() {
        return server.getConsoleSender();
    }
}
