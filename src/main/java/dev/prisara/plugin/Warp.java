package dev.prisara.plugin;

import com.google.gson.JsonObject;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.SoundCategory;
import org.bukkit.entity.Player;

/**
 * A named location; the no-argument constructor builds a null marker used where a lookup finds
 * nothing.
 */
public class Warp {
    /***** POSITIONS ******/

    public String name;
    public Location pos;
    // The world's name as read from the file, written back while that world is not loaded.
    public String world;

    /***** OTHER ******/

    public final boolean isNull;

    public Warp() {
        this.isNull = true;
    }

    public Warp(Location pos, String name) {
        this.pos = pos;
        this.name = name;

        this.isNull = false;
    }

    public void save(JsonObject obj) {
        // A null marker writes nothing, leaving an empty object.
        if(isNull) return;

        obj.addProperty("xPos", pos.getX());
        obj.addProperty("yPos", pos.getY());
        obj.addProperty("zPos", pos.getZ());

        obj.addProperty("pitch", pos.getPitch());
        obj.addProperty("yaw", pos.getYaw());

        obj.addProperty("world", pos.getWorld() == null ? world : pos.getWorld().getName());

        obj.addProperty("name", name);
    }

    /**
     * Missing keys throw here, and WarpGroup.load prints the exception and skips that warp.
     */
    public static final Warp load(JsonObject obj) {
        double x = obj.get("xPos").getAsDouble();
        double y = obj.get("yPos").getAsDouble();
        double z = obj.get("zPos").getAsDouble();

        float pitch = obj.get("pitch").getAsFloat();
        float yaw = obj.get("yaw").getAsFloat();

        // The Location constructor takes yaw before pitch, the reverse of the order read above; an
        // unloaded world name gives a null world, so the name is kept for save.
        Warp w = new Warp(new Location(Bukkit.getWorld(obj.get("world").getAsString()), x, y, z, yaw, pitch), obj.get("name").getAsString());
        w.world = obj.get("world").getAsString();
        return w;
    }

    public final boolean teleport(Player p) {
        if(isNull) {
            Handler.smsg("&cThis warp is marked as null thus it doesn't exist.", p);
            p.playSound(p.getLocation(), Sound.BLOCK_ANVIL_LAND, SoundCategory.MASTER, 2.0f, 1.0f);
            return false;
        }
        p.teleport(pos);
        // Clears the fall distance so a player teleported mid-fall takes no damage on landing.
        p.setFallDistance(0.0f);
        p.playSound(p.getLocation(), Sound.ENTITY_ENDERMEN_TELEPORT, SoundCategory.MASTER, 2.0f, 1.0f);
        Handler.smsg("&aYou teleported to &b" + this.name + "&a.", p);
        return true;
    }
}
