/*
 * Holds the shared list of warp groups and stores it as pretty-printed JSON in
 * ./plugins/PrisaRa/config.json. The constructor wires three EventListener hooks to private
 * handlers. Enable loads the file and makes sure a "default" group exists, disable saves and then
 * empties the list, and reload saves and then loads. The command and listener code both find or
 * create groups by name through getWarpGroup, so the list is changed from several places. Saving
 * writes only groups that have warps, so empty groups do not survive a reload.
 */
package dev.prisara.plugin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;

import dev.prisara.util.EventListener;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public class PrisaRa {
    /***** EVENTS ******/
    public final EventListener onEnable = new EventListener();
    public final EventListener onReload = new EventListener();
    public final EventListener onDisable = new EventListener();

    /***** PLUGIN FIELD ******/
    public final List<WarpGroup> warpGroups = new ArrayList<>();

    /***** MP ******/
    public final VortexMp listener = new VortexMp();

    /***** CONFIG ******/
    public static final Gson gson = new GsonBuilder().setPrettyPrinting().create();

    public PrisaRa() {
        // The handler argument is ignored by these lambdas, so callers pass null to call.
        onEnable.register(h -> onEnable());
        onDisable.register(h -> onDisable());
        onReload.register(h -> onReload());
    }

    /**
     * Searches by exact, case-sensitive name. On a miss it appends a new empty group and returns
     * it, so this never returns null but can grow the list. For example, /vortex go typo x leaves
     * an empty "typo" group in memory until the next reload.
     */
    public WarpGroup getWarpGroup(String name) {
        Optional<WarpGroup> ow = warpGroups.stream().filter(w -> w.name.equals(name)).findFirst();
        if(ow.isPresent()) {
            return ow.get();
        }

        WarpGroup g = new WarpGroup(name);
        warpGroups.add(g);

        return g;
    }

    private void onEnable() {
        loadConfig();

        Handler.info("Plugin enabled.");

        // Runs after loading, so the list is never empty once the plugin is enabled, even when the
        // file is missing or empty.
        if(warpGroups.isEmpty()) {
            warpGroups.add(new WarpGroup("default"));
        }
    }

    private void onDisable() {
        saveConfig();

        Handler.info("Plugin disabled.");

        // The list is cleared only after the save above has written it.
        warpGroups.clear();
    }

    public void saveConfig() {
        try {
            Handler.info("Saving warps.");

            JsonObject obj = new JsonObject();

            Iterator<WarpGroup> wgi = warpGroups.iterator();
            while(wgi.hasNext()) {
                WarpGroup g = wgi.next();

                JsonObject gobj = new JsonObject();
                g.save(gobj);

                // Groups without warps are left out, and WarpGroup.save leaves gobj empty for them
                // in any case. Keys are group names.
                if(!g.warps.isEmpty()) {
                    obj.add(g.name, gobj);
                }
            }

            // The file is overwritten whole; any exception is only printed, leaving the in-memory
            // list unchanged.
            // The server does not make the data folder, so a new install gets it here.
            new File("./plugins/PrisaRa").mkdirs();
            PrintWriter printWriter = new PrintWriter(new FileWriter(new File("./plugins/PrisaRa/config.json")));
            printWriter.println(gson.toJson(obj));
            printWriter.close();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    public void loadConfig() {
        try {
            // The list is emptied before reading, so a missing or unreadable file leaves no
            // groups. onEnable then adds "default".
            warpGroups.clear();

            Handler.info("Loading warps.");

            JsonReader reader = new JsonReader(new FileReader("./plugins/PrisaRa/config.json"));
            JsonElement el = new JsonParser().parse(reader);
            reader.close();

            // An empty file parses to JsonNull, which returns with no groups.
            if(el instanceof JsonNull) {
                return;
            }

            JsonObject obj = el.getAsJsonObject();

            Iterator<Map.Entry<String, JsonElement>> it = obj.entrySet().iterator();
            while(it.hasNext()) {
                // A malformed group is printed and skipped, so the groups after it still load.
                try {
                    JsonObject gobj = it.next().getValue().getAsJsonObject();

                    // The group's name comes from its own "name" property, not from the entry key.
                    WarpGroup g = WarpGroup.load(gobj);
                    warpGroups.add(g);
                }
                catch(Exception e) {
                    e.printStackTrace();
                }
            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    private void onReload() {
        // Saving first writes in-memory edits before the file is read back, so reload keeps the
        // current list instead of discarding it.
        saveConfig();
        loadConfig();
    }
}
