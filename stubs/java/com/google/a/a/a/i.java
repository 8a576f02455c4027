/*
 * Each call becomes one string in hits; the context and an event's value are not kept.
 */
package com.google.a.a.a;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the analytics tracker, not the service itself: it sends nothing and keeps the
 * screens and events it is given, in order, in {@link #hits}.
 */
public class i {
    private static final i INSTANCE = new i();

    public final List<String> hits = new ArrayList<String>();

    /**
     * The shared tracker.
     */
    public static i a() {
        return INSTANCE;
    }

    /**
     * Starts tracking under the tracking id.
     */
    public void a(String trackingId, Context context) {
        hits.add("start " + trackingId);
    }

    /**
     * A view of the screen.
     */
    public void a(String screen) {
        hits.add(screen);
    }

    /**
     * An event.
     */
    public void a(String category, String action, String label, long value) {
        hits.add(category + "/" + action + "/" + label);
    }

    /**
     * Dispatches the hits; there is nowhere to send them.
     */
    public void b() {
    }

    /**
     * Stops tracking.
     */
    public void d() {
        hits.add("stop");
    }
}
