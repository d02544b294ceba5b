/*
 * Checks that EventListener runs handlers in the order they were registered, and that the Runnable
 * from register removes only its own handler: the first call adds 1 then 2, the second only 2.
 */
package dev.prisara.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class EventListenerTest {
    @Test
    void handlersRunInOrderUntilUnregistered() {
        EventListener listener = new EventListener();
        List<Integer> ran = new ArrayList<>();
        Runnable unregister = listener.register(e -> ran.add(1));
        listener.register(e -> ran.add(2));
        listener.call(null);
        unregister.run();
        listener.call(null);
        assertEquals(Arrays.asList(1, 2, 2), ran);
    }
}
