// Stand-in for the server API (stubs/): not the real Bukkit, only what the plug-in calls.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.entity.Player;

/**
 * 36 slots; the main hand is the first. An empty slot holds an AIR stack.
 */
public class PlayerInventory {
    private final Player holder;
    private final ItemStack[] slots = new ItemStack[36];

    public PlayerInventory(Player holder) {
        this.holder = holder;
        setItemInMainHand(null);
    }

    public ItemStack getItemInMainHand() {
        return slots[0];
    }

    public void setItemInMainHand(ItemStack item) {
        slots[0] = item == null ? new ItemStack(Material.AIR, 0) : item;
    }

    // The item goes into the first empty slot; a full inventory takes nothing.
    public void addItem(ItemStack item) {
        // No stacking and no leftovers returned, unlike Bukkit's addItem.
        for(int i = 0; i < slots.length; i++) {
            if(slots[i] == null || slots[i].getType() == Material.AIR) {
                slots[i] = item;
                holder.sendMessage("(received " + item + ")");
                return;
            }
        }
    }
}
