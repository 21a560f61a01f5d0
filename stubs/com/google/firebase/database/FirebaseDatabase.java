/*
 * Stand-in for the Firebase Realtime Database, a server that can't be had here: one in-memory tree
 * per process, of plain maps, lists and values, whose listeners hear on the main looper of the
 * current data first and then of each change that a write makes.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    /** Maps objects to the plain tree by their getters and back by their setters. */
    static final ObjectMapper MAPPER = new ObjectMapper()
            .setSerializationInclusion(JsonInclude.Include.NON_NULL)
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    final List<Query.Listening> listening = new ArrayList<>();
    private final Handler mainLooper = new Handler(Looper.getMainLooper());
    /** Replaced, never changed in place, so that a snapshot keeps the data it was given. */
    private Object root;
    private long lastPushKey;

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null)
            instance = new FirebaseDatabase();
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<String>());
    }

    synchronized Object get(List<String> path) {
        Object node = root;
        for (String key : path)
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        return node;
    }

    synchronized void set(List<String> path, Object value) {
        root = with(root, path, 0, value);
        for (Query.Listening each : listening)
            deliverLater(each);
    }

    synchronized void listen(Query.Listening added) {
        listening.add(added);
        deliverLater(added);
    }

    private void deliverLater(final Query.Listening listening) {
        mainLooper.post(new Runnable() {
            @Override
            public void run() {
                listening.deliver();
            }
        });
    }

    /** The children of node by key, in key order; none where node holds no map. */
    static Map<String, Object> children(Object node) {
        Map<String, Object> children = new TreeMap<>();
        if (node instanceof Map)
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet())
                children.put(String.valueOf(entry.getKey()), entry.getValue());
        return children;
    }

    /** A key that sorts after every key that this process has pushed before it. */
    synchronized String pushKey() {
        lastPushKey = Math.max(lastPushKey + 1, System.currentTimeMillis() * 1000);
        return "-" + lastPushKey;
    }

    /** A copy of node with value at path; empty maps are dropped, as the database keeps none. */
    private static Object with(Object node, List<String> path, int depth, Object value) {
        if (depth == path.size())
            return value;
        Map<String, Object> copy = children(node);
        String key = path.get(depth);
        Object child = with(copy.get(key), path, depth + 1, value);
        if (child == null)
            copy.remove(key);
        else
            copy.put(key, child);
        return copy.isEmpty() ? null : copy;
    }
}
