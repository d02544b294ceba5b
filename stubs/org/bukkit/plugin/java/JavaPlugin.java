// Stand-in for the server API (stubs/): not the real Bukkit, only what the plug-in calls.
package org.bukkit.plugin.java;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.plugin.Plugin;

/**
 * The base of a plug-in's main class, which the server creates from plugin.yml.
 */
public abstract class JavaPlugin implements Plugin {
    public Server getServer() {
        return Bukkit.getServer();
    }

    public void onEnable() {}

    public void onDisable() {}
}
