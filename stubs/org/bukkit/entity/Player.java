// Stand-in for the server API (stubs/): not the real Bukkit, only what the plug-in calls.
package org.bukkit.entity;

import java.util.Collection;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.SoundCategory;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

/**
 * The one player; what it is sent (chat, sounds, teleports, items) is printed.
 */
public class Player implements CommandSender {
    private final String name;
    private final Collection<String> deniedPermissions;
    private final PlayerInventory inventory = new PlayerInventory(this);
    private Location location;
    private float fallDistance;

    // The player holds every permission except the denied ones.
    public Player(String name, Location location, Collection<String> deniedPermissions) {
        this.name = name;
        this.location = location;
        this.deniedPermissions = deniedPermissions;
    }

    public void sendMessage(String msg) {
        System.out.println("[" + name + "] " + msg);
    }

    public boolean hasPermission(String perm) {
        return !deniedPermissions.contains(perm);
    }

    public Location getLocation() {
        return location;
    }

    public void teleport(Location location) {
        // Never fails and returns nothing, unlike Bukkit's teleport, which reports success.
        this.location = location;
        sendMessage("(teleported to " + location + ")");
    }

    public float getFallDistance() {
        return fallDistance;
    }

    public void setFallDistance(float fallDistance) {
        this.fallDistance = fallDistance;
    }

    public void playSound(Location at, Sound sound, SoundCategory category, float volume, float pitch) {
        sendMessage("(sound " + sound + ")");
    }

    public PlayerInventory getInventory() {
        return inventory;
    }
}
