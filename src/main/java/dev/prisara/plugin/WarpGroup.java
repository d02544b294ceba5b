/*
 * A named, ordered list of warps whose names are unique within the group, together with its JSON
 * form. Lookups return a Warp marked null instead of null, and addWarp and removeWarp use that
 * mark to test whether a warp is present. load reuses addWarp, so when a name appears twice in the
 * file only the first copy is kept.
 */
package dev.prisara.plugin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public class WarpGroup {
    public String name;
    public List<Warp> warps;

    public WarpGroup(String name) {
        this.name = name;
        warps = new ArrayList<>();
    }

    public Warp getWarp(String name) {
        // Exact, case-sensitive match; the first warp with that name is returned.
        Optional<Warp> ow = warps.stream().filter(w -> w.name.equals(name)).findFirst();
        if(ow.isPresent()) {
            return ow.get();
        }
        return new Warp();
    }

    public boolean addWarp(Warp warp) {
        if(!getWarp(warp.name).isNull) {
            return false;
        }

        warps.add(warp);
        return true;
    }

    public boolean removeWarp(String name) {
        if(!getWarp(name).isNull){
            // The presence check above guarantees that this second search finds a warp.
            warps.remove(warps.stream().filter(w -> w.name.equals(name)).findFirst().get());
            return true;
        }

        return false;
    }

    public final void save(JsonObject obj) {
        if(warps.isEmpty()) return;

        JsonObject warpsobj = new JsonObject();
        for(int i = 0; i < warps.size(); i++) {
            Warp w = warps.get(i);

            JsonObject wobj = new JsonObject();
            w.save(wobj);

            // Warps are keyed by name inside "warps", and each warp also stores its own name.
            warpsobj.add(w.name, wobj);
        }
        obj.add("warps", warpsobj);
        obj.addProperty("name", name);
    }

    public static final WarpGroup load(JsonObject obj) {
        Iterator<Map.Entry<String, JsonElement>> it = obj.get("warps").getAsJsonObject().entrySet().iterator();
        // A missing "warps" or "name" throws here, and PrisaRa.loadConfig prints it and skips the
        // group.
        WarpGroup group = new WarpGroup(obj.get("name").getAsString());
        while(it.hasNext()) {
            // A malformed warp is printed and skipped, so the warps after it still load.
            try {
                JsonObject wobj = it.next().getValue().getAsJsonObject();

                group.addWarp(Warp.load(wobj));
            }
            catch(Exception e) {
                e.printStackTrace();
            }
        }
        return group;
    }
}
