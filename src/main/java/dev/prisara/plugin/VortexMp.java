/*
 * Drives the manipulator item handed out by /vortex get, whose lore holds a group name and the
 * index of the selected warp. Clicking with it in the main hand moves the index through that
 * group's warps, left going back and right going forward, wrapping at both ends, and writes the
 * new index into the lore. Dropping it teleports the player to the selected warp instead of
 * dropping the item.
 */
package dev.prisara.plugin;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class VortexMp implements Listener {

    @EventHandler
    public void onManipulate(PlayerInteractEvent e) {
        // Air and unnamed items are turned away first, so the manipulator checks below only see
        // named items.
        if(e.getPlayer().getInventory().getItemInMainHand().getType().equals(Material.AIR)) { return;}
        if(!e.getPlayer().getInventory().getItemInMainHand().getItemMeta().hasDisplayName()) { return;}

        ItemStack i = e.getPlayer().getInventory().getItemInMainHand();
        if(i.getItemMeta().getDisplayName().equals(Handler.tcolor("&7[&aVortex&bManipulator&7]")) &&
        i.getItemMeta().getLore().size() == 2) {
            // Cancelling stops the click from using the item or acting on a block.
            e.setCancelled(true);

            PrisaRa vortex = Handler.prisaRa;

            ItemMeta meta = i.getItemMeta();
            List<String> lore = meta.getLore();

            String groupName = lore.get(0);
            // Expects the second lore line to be a number, as /vortex get writes it.
            int index = Integer.parseInt(lore.get(1));

            WarpGroup group = vortex.getWarpGroup(groupName);
            // If the stored index is past the group's end, for example after warps were deleted,
            // the index is left unchanged.
            if(group.warps.size() > index) {
                Warp warp = group.warps.get(index);

                if(e.getAction().equals(Action.LEFT_CLICK_AIR) || e.getAction().equals(Action.LEFT_CLICK_BLOCK)) {
                    // With 3 warps, index 0 steps to -1 and wraps to 2.
                    index--;
                    if(index == -1) {
                        index = group.warps.size() - 1;
                    }
                    warp = group.warps.get(index);
                    Handler.smsg("Warp &b" + warp.name + " &fselected.", e.getPlayer());
                    lore.set(1, String.valueOf(index));
                    meta.setLore(lore);
                }
                if(e.getAction().equals(Action.RIGHT_CLICK_AIR) || e.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {
                    // With 3 warps, index 2 steps to 3 and wraps to 0.
                    index++;
                    if(index == group.warps.size()) {
                        index = 0;
                    }
                    warp = group.warps.get(index);
                    Handler.smsg("Warp &b" + warp.name + " &fselected.", e.getPlayer());
                    lore.set(1, String.valueOf(index));
                    meta.setLore(lore);
                }
            }
            // getItemMeta returns a copy, so the lore change reaches the item only when the meta
            // is set back here.
            i.setItemMeta(meta);
        }
    }

    @EventHandler
    public void onUltraManipulate(PlayerDropItemEvent e) {
        if(e.getItemDrop().getItemStack().getItemMeta().hasDisplayName() && e.getItemDrop().getItemStack().getItemMeta().getDisplayName().equals(Handler.tcolor("&7[&aVortex&bManipulator&7]")) && e.getItemDrop().getItemStack().getItemMeta().getLore().size() == 2) {
            // Cancelling keeps the manipulator in the player's inventory.
            e.setCancelled(true);

            PrisaRa vortex = Handler.prisaRa;

            List<String> lore = e.getItemDrop().getItemStack().getItemMeta().getLore();
            String groupName = lore.get(0);
            int index = Integer.parseInt(lore.get(1));

            WarpGroup group = vortex.getWarpGroup(groupName);
            // The teleport happens only while the stored index is still inside the group.
            if(group.warps.size() > index) {
                group.warps.get(index).teleport(e.getPlayer());
            }
        }
    }
}
