/*
 * Part of the stand-in for the Firebase Realtime Database (com.google.firebase:firebase-database),
 * a Google service that does not run here: the in-memory tree behind FirebaseDatabase and the
 * listeners registered on its nodes. A node is a leaf (String, Long, Double, Boolean) or a map of
 * children in key order; empty nodes do not exist.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

class DataTree {

    static final Gson GSON = new Gson();

    /** Keys that are whole numbers come first in numeric order, then the others as strings. */
    private static final Comparator<String> KEY_ORDER = new Comparator<String>() {
        @Override
        public int compare(String a, String b) {
            // Only all-digit keys of at most 18 digits sort as numbers here, so a key such as
            // "5000000000" goes among the numeric keys; the Firebase client sorts as numbers only
            // keys that parse as 32-bit integers, and would place that key among the string keys.
            Long na = asIndex(a);
            Long nb = asIndex(b);
            if (na != null && nb != null) {
                int byNumber = na.compareTo(nb);
                return byNumber != 0 ? byNumber : a.compareTo(b);
            }
            if (na != null) {
                return -1;
            }
            if (nb != null) {
                return 1;
            }
            return a.compareTo(b);
        }
    };

    private Object root;
    private final Map<String, List<ChildEventListener>> listeners = new HashMap<>();

    static String normalize(String path) {
        if (path == null) {
            throw new IllegalArgumentException("Path must not be null");
        }
        StringBuilder builder = new StringBuilder();
        for (String segment : path.split("/")) {
            if (segment.isEmpty()) {
                continue;
            }
            if (segment.matches(".*[.#$\\[\\]].*")) {
                throw new IllegalArgumentException("Invalid path: " + path);
            }
            if (builder.length() > 0) {
                builder.append('/');
            }
            builder.append(segment);
        }
        return builder.toString();
    }

    synchronized void addChildEventListener(String path, final ChildEventListener listener) {
        List<ChildEventListener> atPath = listeners.get(path);
        if (atPath == null) {
            atPath = new ArrayList<>();
            listeners.put(path, atPath);
        }
        atPath.add(listener);

        // The children that exist already are reported first, as additions.
        final List<Event> events = diff(null, copy(valueAt(path)));
        post(listener, events);
    }

    synchronized void removeChildEventListener(String path, ChildEventListener listener) {
        List<ChildEventListener> atPath = listeners.get(path);
        if (atPath != null) {
            atPath.remove(listener);
        }
    }

    synchronized void set(String path, Object value) {
        Object node = toNode(value);

        // The listeners on this node, on the nodes above it and on the nodes below it may see a change.
        Map<String, Object> before = new HashMap<>();
        for (String listenerPath : listeners.keySet()) {
            if (isAffected(listenerPath, path)) {
                before.put(listenerPath, copy(valueAt(listenerPath)));
            }
        }

        write(path, node);

        for (Map.Entry<String, Object> entry : before.entrySet()) {
            List<Event> events = diff(entry.getValue(), copy(valueAt(entry.getKey())));
            if (events.isEmpty()) {
                continue;
            }
            for (ChildEventListener listener : new ArrayList<>(listeners.get(entry.getKey()))) {
                post(listener, events);
            }
        }
    }

    private static boolean isAffected(String listenerPath, String writePath) {
        return listenerPath.isEmpty() || writePath.isEmpty() ||
                listenerPath.equals(writePath) ||
                writePath.startsWith(listenerPath + "/") ||
                listenerPath.startsWith(writePath + "/");
    }

    private Object valueAt(String path) {
        Object node = root;
        if (path.isEmpty()) {
            return node;
        }
        for (String segment : path.split("/")) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(segment);
        }
        return node;
    }

    @SuppressWarnings("unchecked")
    private void write(String path, Object node) {
        if (path.isEmpty()) {
            root = node;
            return;
        }
        String[] segments = path.split("/");
        if (node == null) {
            // Removal: drop the key, then every map above it that is left empty.
            List<Map<String, Object>> maps = new ArrayList<>();
            Object current = root;
            for (int i = 0; i < segments.length; i++) {
                if (!(current instanceof Map)) {
                    return;
                }
                maps.add((Map<String, Object>) current);
                if (i < segments.length - 1) {
                    current = ((Map<String, Object>) current).get(segments[i]);
                }
            }
            maps.get(segments.length - 1).remove(segments[segments.length - 1]);
            for (int k = segments.length - 1; k > 0 && maps.get(k).isEmpty(); k--) {
                maps.get(k - 1).remove(segments[k - 1]);
            }
            if (maps.get(0).isEmpty()) {
                root = null;
            }
            return;
        }
        if (!(root instanceof Map)) {
            root = new TreeMap<String, Object>(KEY_ORDER);
        }
        Map<String, Object> current = (Map<String, Object>) root;
        for (int i = 0; i < segments.length - 1; i++) {
            Object next = current.get(segments[i]);
            if (!(next instanceof Map)) {
                next = new TreeMap<String, Object>(KEY_ORDER);
                current.put(segments[i], next);
            }
            current = (Map<String, Object>) next;
        }
        current.put(segments[segments.length - 1], node);
    }

    /** The child events that turn the node before into the node after. */
    private static List<Event> diff(Object before, Object after) {
        Map<?, ?> oldChildren = before instanceof Map ? (Map<?, ?>) before : new TreeMap<String, Object>();
        Map<?, ?> newChildren = after instanceof Map ? (Map<?, ?>) after : new TreeMap<String, Object>();
        List<Event> events = new ArrayList<>();
        for (Map.Entry<?, ?> entry : oldChildren.entrySet()) {
            if (!newChildren.containsKey(entry.getKey())) {
                events.add(new Event(Event.REMOVED, new DataSnapshot((String) entry.getKey(), entry.getValue()), null));
            }
        }
        String previous = null;
        for (Map.Entry<?, ?> entry : newChildren.entrySet()) {
            String key = (String) entry.getKey();
            DataSnapshot snapshot = new DataSnapshot(key, entry.getValue());
            if (!oldChildren.containsKey(key)) {
                events.add(new Event(Event.ADDED, snapshot, previous));
            } else if (!oldChildren.get(key).equals(entry.getValue())) {
                events.add(new Event(Event.CHANGED, snapshot, previous));
            }
            previous = key;
        }
        return events;
    }

    private static void post(final ChildEventListener listener, final List<Event> events) {
        if (events.isEmpty()) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (Event event : events) {
                    event.deliver(listener);
                }
            }
        });
    }

    /** A value as a node of the tree: through Gson, so maps, lists and objects become children. */
    private static Object toNode(Object value) {
        // Gson builds the children from an object's fields, private ones included, and ignores
        // Firebase's @Exclude and @PropertyName; the Firebase client maps an object through its
        // public getters and public fields and honours those annotations, so the same object can
        // store different keys here than there.
        return value == null ? null : fromJson(GSON.toJsonTree(value));
    }

    private static Object fromJson(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (element.isJsonPrimitive()) {
            JsonPrimitive primitive = element.getAsJsonPrimitive();
            if (primitive.isBoolean()) {
                return primitive.getAsBoolean();
            }
            if (primitive.isNumber()) {
                BigDecimal number = primitive.getAsBigDecimal();
                try {
                    return number.longValueExact();
                } catch (ArithmeticException e) {
                    return number.doubleValue();
                }
            }
            return primitive.getAsString();
        }
        Map<String, Object> children = new TreeMap<>(KEY_ORDER);
        if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                putChild(children, String.valueOf(i), fromJson(array.get(i)));
            }
        } else {
            JsonObject object = element.getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                putChild(children, normalizeKey(entry.getKey()), fromJson(entry.getValue()));
            }
        }
        return children.isEmpty() ? null : children;
    }

    private static void putChild(Map<String, Object> children, String key, Object child) {
        if (child != null) {
            children.put(key, child);
        }
    }

    private static String normalizeKey(String key) {
        if (key.isEmpty() || key.contains("/") || !normalize(key).equals(key)) {
            throw new IllegalArgumentException("Invalid key: " + key);
        }
        return key;
    }

    @SuppressWarnings("unchecked")
    private static Object copy(Object node) {
        if (!(node instanceof Map)) {
            return node;
        }
        Map<String, Object> copy = new TreeMap<>(KEY_ORDER);
        for (Map.Entry<String, Object> entry : ((Map<String, Object>) node).entrySet()) {
            copy.put(entry.getKey(), copy(entry.getValue()));
        }
        return copy;
    }

    private static Long asIndex(String key) {
        if (key.isEmpty() || key.length() > 18) {
            return null;
        }
        for (int i = 0; i < key.length(); i++) {
            if (!Character.isDigit(key.charAt(i))) {
                return null;
            }
        }
        return Long.parseLong(key);
    }

    private static class Event {

        static final int ADDED = 0;
        static final int CHANGED = 1;
        static final int REMOVED = 2;

        final int type;
        final DataSnapshot snapshot;
        final String previousChildName;

        Event(int type, DataSnapshot snapshot, String previousChildName) {
            this.type = type;
            this.snapshot = snapshot;
            this.previousChildName = previousChildName;
        }

        void deliver(ChildEventListener listener) {
            switch (type) {
                case ADDED:
                    listener.onChildAdded(snapshot, previousChildName);
                    break;
                case CHANGED:
                    listener.onChildChanged(snapshot, previousChildName);
                    break;
                default:
                    listener.onChildRemoved(snapshot);
                    break;
            }
        }
    }
}
