// Stand-in for the server API (stubs/): not the real Bukkit, only what the plug-in calls.
package org.bukkit.command;

public abstract class Command {}
