// Stand-in for the server API (stubs/): not the real Bukkit, only what the plug-in calls.
package org.bukkit.plugin;

public interface Plugin {
    void onEnable();

    void onDisable();
}
