// Stand-in for the server API (stubs/): not the real Bukkit, only what the plug-in calls.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain constructible class here; in Bukkit ItemMeta is an interface, obtained from an item.
 */
public class ItemMeta {
    private String displayName;
    private List<String> lore;

    public ItemMeta() {}

    public ItemMeta(ItemMeta other) {
        this.displayName = other.displayName;
        setLore(other.lore);
    }

    public boolean hasDisplayName() {
        return displayName != null;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public List<String> getLore() {
        return lore == null ? null : new ArrayList<>(lore);
    }

    public void setLore(List<String> lore) {
        this.lore = lore == null ? null : new ArrayList<>(lore);
    }

    @Override
    public String toString() {
        return displayName + " " + lore;
    }
}
