// Stand-in for the server API (stubs/): not the real Bukkit, only what the plug-in calls.
package org.bukkit.command;

/**
 * A command declared in plugin.yml; the plug-in sets its executor and permission.
 */
public class PluginCommand extends Command {
    private CommandExecutor executor;
    private String description;
    private String permission;
    private String permissionMessage;

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public void setPermissionMessage(String permissionMessage) {
        this.permissionMessage = permissionMessage;
    }

    // A sender without the permission gets the permission message, and the executor is not run.
    public boolean execute(CommandSender sender, String label, String[] args) {
        if(permission != null && !sender.hasPermission(permission)) {
            sender.sendMessage(permissionMessage);
            return true;
        }
        // Unlike Bukkit, a false result sends no usage message here.
        return executor.onCommand(sender, this, label, args);
    }
}
