/*
 * Handles /vortex for players only, choosing a path by the argument count and the case-insensitive
 * first word. One-word forms list non-empty groups, reload through the onReload hook, or clear
 * everything. add, del and go take a warp name with an optional group name before it; with two
 * arguments the "default" group is used. Each subcommand checks its own permission node first, and
 * add and del save the config right after a successful change. Every path returns true, so the
 * server never prints the command's usage line.
 */
package dev.prisara.plugin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Command class.
 */

public class VortexCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        PrisaRa vortex = Handler.prisaRa;

        // Console and other non-player senders get no reply.
        if(!(sender instanceof Player)) return true;
        Player p = (Player) sender;

        if(args.length == 0) {
            Handler.smsg("&aUsage&7:&f/vortex list/get/add/del/go/reload/clear", p);
        }
        else if(args.length == 1) {
            if(args[0].equalsIgnoreCase("list")) {
                if (!check("prisara.list", p)) return true;

                // Groups with no warps are skipped. For a group holding warps a and b, the line
                // shows the group name, a colon, then " a b".
                for (int i = 0; i < vortex.warpGroups.size(); i++) {
                    if (!vortex.warpGroups.get(i).warps.isEmpty()) {
                        String warps = "";
                        for (int j = 0; j < vortex.warpGroups.get(i).warps.size(); j++) {
                            warps += " " + vortex.warpGroups.get(i).warps.get(j).name;
                        }
                        Handler.smsg(vortex.warpGroups.get(i).name + "&7:&a" + warps, p);
                    }
                }
            }
            else if(args[0].equalsIgnoreCase("reload")) {
                if (!check("prisara.reload", p)) return true;

                vortex.onReload.call(null);

                Handler.smsg("&aPlugin reloaded.", p);
            }
            else if(args[0].equalsIgnoreCase("clear")) {
                if (!check("prisara.clear", p)) return true;

                // Emptying the list before the reload makes its save write an empty JSON object,
                // so the clear is stored on disk. The load then finds no groups.
                vortex.warpGroups.clear();
                vortex.onReload.call(null);

                Handler.smsg("&aWarps cleared.", p);
            }
            else {
                Handler.smsg("&cInvalid argument.", p);
            }
        }
        else if(args.length > 1){
            if(args[0].equalsIgnoreCase("add")) {
                if (!check("prisara.add", p)) return true;

                if(args.length == 2) {
                    // getWarpGroup creates "default" if it is missing. addWarp refuses a name
                    // already in the group and stores the player's current location.
                    if(vortex.getWarpGroup("default").addWarp(new Warp(p.getLocation(), args[1]))) {
                        Handler.smsg("&aWarp added to &bDEFAULT &awarp group.", p);

                        vortex.saveConfig();
                    }
                    else Handler.smsg("&cThis warp already exists.", p);
                    return true;
                }
                else if(args.length == 3) {
                    // A group named here is created on first use, so adding to a new group name
                    // makes that group.
                    WarpGroup g = vortex.getWarpGroup(args[1]);
                    if(g.addWarp(new Warp(p.getLocation(), args[2]))) {
                        Handler.smsg("&aWarp added to &b" + g.name + " &awarp group.", p);

                        vortex.saveConfig();
                    }
                    else Handler.smsg("&cThis warp already exists.", p);
                    return true;
                }
            }
            else if(args[0].equalsIgnoreCase("del")) {
                if (!check("prisara.delete", p)) return true;

                if(args.length == 2) {
                    // A miss here, including an absent group, reports that the warp doesn't exist.
                    // The lookup may still create an empty group.
                    if(vortex.getWarpGroup("default").removeWarp(args[1])) {
                        Handler.smsg("&aWarp removed from &bDEFAULT &awarp group.", p);
                        vortex.saveConfig();
                    }
                    else Handler.smsg("&cThis warp doesn't exist.", p);
                    return true;
                }
                else if(args.length == 3) {
                    WarpGroup g = vortex.getWarpGroup(args[1]);
                    if(g.removeWarp(args[2])) {
                        Handler.smsg("&aWarp removed from &b" + g.name + " &awarp group.", p);
                        vortex.saveConfig();
                    }
                    else Handler.smsg("&cThis warp doesn't exist.", p);
                    return true;
                }
            }
            else if(args[0].equalsIgnoreCase("go")) {
                if (!check("prisara.go", p)) return true;

                if(args.length == 2) {
                    // getWarp returns a null-marked Warp for unknown names, and its teleport
                    // reports the miss and plays a sound, so no null check is needed.
                    vortex.getWarpGroup("default").getWarp(args[1]).teleport(p);
                    return true;
                }
                else if(args.length == 3) {
                    vortex.getWarpGroup(args[1]).getWarp(args[2]).teleport(p);
                    return true;
                }
            }
            else if(args[0].equalsIgnoreCase("get")) {
                if (!check("prisara.get", p)) return true;

                if(args.length == 2) {
                    // The item is recognised by its coloured display name and a two-line lore: the
                    // group name and the selected index, starting at "0". VortexMp matches the
                    // same name and reads that lore.
                    ItemStack manipulator = new ItemStack(Material.FIREWORK_CHARGE, 1);
                    ItemMeta meta = manipulator.getItemMeta();

                    meta.setDisplayName(Handler.tcolor("&7[&aVortex&bManipulator&7]"));

                    List<String> lore = new ArrayList<>();
                    lore.add(args[1]);
                    lore.add("0");
                    meta.setLore(lore);

                    manipulator.setItemMeta(meta);

                    p.getInventory().addItem(manipulator);
                    return true;
                }
                else {
                    // Reached when args.length is 3 or more.
                    Handler.smsg("&cEnter more arguments!", p);
                    return true;
                }
            }
            // Reached when add, del or go get more than three arguments, or when the first word is
            // unknown.
            Handler.smsg("&cInvalid arguments.", p);
        }
        return true;
    }

    /**
     * Sends the refusal message itself, so callers only need to return on false.
     */
    private boolean check(String perm, Player p) {
        if(!p.hasPermission(perm)) {
            Handler.smsg("&cYou don't have the permission to do this!", p);
        }
        return p.hasPermission(perm);
    }
}
