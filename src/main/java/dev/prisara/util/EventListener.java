package dev.prisara.util;

import java.util.ArrayList;
import java.util.List;

public class EventListener {
    private List<EventHandler> handlers = new ArrayList<>();

    public void call(Event e){
        // Handlers run in registration order; a handler that registers or unregisters during the
        // call breaks the iteration.
        handlers.forEach(h -> h.run(e));
    }

    // Returns a callback that unregisters the handler again.
    public Runnable register(EventHandler h){
        handlers.add(h);
        // Removes only the first equal entry, so a handler registered twice stays once.
        return () -> handlers.remove(h);
    }
}
