// Stand-in for the server API (stubs/): not the real Bukkit, only what the plug-in calls.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
    private final Map<String, Plugin> plugins = new HashMap<>();
    private final List<Listener> listeners = new ArrayList<>();

    // Registers the plug-in under its plugin.yml name, then enables it.
    public void enablePlugin(String name, Plugin plugin) {
        plugins.put(name, plugin);
        plugin.onEnable();
    }

    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        // The plugin argument is ignored; Bukkit refuses a plug-in that is not enabled.
        listeners.add(listener);
    }

    // Runs every @EventHandler method of the registered listeners whose parameter is the event's type.
    public void callEvent(Event event) {
        for(Listener l : listeners) {
            for(Method m : l.getClass().getMethods()) {
                if(m.isAnnotationPresent(EventHandler.class) && m.getParameterCount() == 1 && m.getParameterTypes()[0].isInstance(event)) {
                    try {
                        m.invoke(l, event);
                    }
                    catch(ReflectiveOperationException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
