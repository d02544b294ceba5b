// Stand-in for the server API (stubs/): not the real Bukkit, only what the plug-in calls.
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

/**
 * A dropped item.
 */
public class Item {
    private final ItemStack stack;

    public Item(ItemStack stack) {
        this.stack = stack;
    }

    public ItemStack getItemStack() {
        return stack;
    }
}
