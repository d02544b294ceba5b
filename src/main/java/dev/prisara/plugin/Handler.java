package dev.prisara.plugin;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Plugin entry point; the single PrisaRa instance is static so the command and listener classes
 * reach the same warp state.
 */
public class Handler extends JavaPlugin {
    public static final PrisaRa prisaRa = new PrisaRa();
    public static final String prefix = tcolor("&7[&l&bMine&cVortex&r&7] &f");
    public static final String pprefix = "[PrisaRa] ";

    @Override
    public void onEnable() {
        // Config loads before the command and listener are wired, so the first command already
        // sees the loaded groups.
        prisaRa.onEnable.call(null);
        this.getServer().getPluginCommand("vortex").setExecutor(new VortexCommand());
        this.getServer().getPluginCommand("vortex").setDescription("Vortex manipulation!");
        this.getServer().getPluginCommand("vortex").setPermission("prisara.use");
        this.getServer().getPluginCommand("vortex").setPermissionMessage(tcolor("&cYou don't have the permission to execute this command."));
        this.getServer().getPluginManager().registerEvents(prisaRa.listener, this);
    }

    @Override
    public void onDisable() {
        prisaRa.onDisable.call(null);
    }

    /**
     * Turns '&' colour codes into section-sign codes; the prefix is already translated, so
     * translating again in smsg is harmless.
     */
    public static final String tcolor(String s) {
        return ChatColor.translateAlternateColorCodes('&', s);
    }

    public static final void smsg(String msg, Player p) {
        p.sendMessage(tcolor(prefix + msg));
    }

    /**
     * Looks the plugin up by the name "PrisaRa"; returns whatever the plugin manager holds
     * under that name.
     */
    public static final Plugin plugin() {
        return Bukkit.getPluginManager().getPlugin("PrisaRa");
    }

    public static final void info(String s) {
        Bukkit.getConsoleSender().sendMessage(tcolor(prefix + "&aINFO &8-> &r" + s));
    }

    public static final void warn(String s) {
        Bukkit.getConsoleSender().sendMessage(tcolor(prefix + "&cWARNING &8-> &r" + s));
    }
}
