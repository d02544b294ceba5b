/*
 * Callback type with one abstract method, so a lambda can implement it.
 */
package dev.prisara.util;

public interface EventHandler {
    void run(Event e);
}
