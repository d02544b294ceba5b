// Stand-in for the server API (stubs/): not the real Bukkit, only what the plug-in calls.
package org.bukkit;

public enum Sound {
    BLOCK_ANVIL_LAND, ENTITY_ENDERMEN_TELEPORT
}
