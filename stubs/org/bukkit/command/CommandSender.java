// Stand-in for the server API (stubs/): not the real Bukkit, only what the plug-in calls.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String msg);

    boolean hasPermission(String perm);
}
