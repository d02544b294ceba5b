/*
 * Empty marker interface; objects of any implementing class can be passed to EventHandler.run.
 */
package dev.prisara.util;

public interface Event {}
