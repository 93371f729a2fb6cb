// Stand-in for Firebase Realtime Database (com.google.firebase.database), which no registry
// serves: the forum's server as one in-memory tree, shared by the whole process. Values are
// stored as the real database stores them (beans become maps of their getters, numbers Long or
// Double, a Date a map {"time": Long}); listeners get the current value once, then every change,
// always posted to the main looper, value events after the child events of the same turn, and
// nothing once removed.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    /** Keys that are integers come first, by number, then the others by string order. */
    private static final Comparator<String> KEY_ORDER = new Comparator<String>() {
        @Override
        public int compare(String a, String b) {
            Integer x = asInt(a);
            Integer y = asInt(b);
            if (x != null && y != null) return x.compareTo(y);
            if (x != null) return -1;
            if (y != null) return 1;
            return a.compareTo(b);
        }
    };

    /** Never changed in place: each write builds new unmodifiable maps along its path. */
    private Object root;
    private final List<Object[]> listeners = new ArrayList<>(); // {List<String> path, listener}

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    /** Empties the tree and drops every listener (for tests). */
    public static void reset() {
        synchronized (INSTANCE) {
            INSTANCE.root = null;
            INSTANCE.listeners.clear();
        }
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, split(path));
    }

    @SuppressWarnings("unchecked")
    synchronized void write(List<String> path, Object value) {
        Object before = root;
        root = replace(root, path, 0, convert(value));
        for (Object[] entry : listeners) {
            List<String> at = (List<String>) entry[0];
            dispatch(entry, valueAt(before, at), valueAt(root, at), false);
        }
    }

    synchronized void listen(List<String> path, Object listener) {
        Object[] entry = {path, listener};
        listeners.add(entry);
        dispatch(entry, null, valueAt(root, path), true);
    }

    /** Drops every registration of the listener at that path. */
    synchronized void unlisten(List<String> path, Object listener) {
        for (int i = listeners.size() - 1; i >= 0; i--) {
            if (listeners.get(i)[1] == listener && listeners.get(i)[0].equals(path)) listeners.remove(i);
        }
    }

    @SuppressWarnings("unchecked")
    private void dispatch(Object[] entry, Object before, final Object after, boolean first) {
        List<String> path = (List<String>) entry[0];
        Object listener = entry[1];
        if (listener instanceof ValueEventListener) {
            if (first || !Objects.equals(before, after)) {
                final ValueEventListener l = (ValueEventListener) listener;
                final DataSnapshot snapshot = new DataSnapshot(path.isEmpty() ? null : path.get(path.size() - 1), after);
                // Posted from a posted task, so it comes after the child events of this turn.
                new Handler(Looper.getMainLooper()).post(() -> post(entry, () -> l.onDataChange(snapshot)));
            }
            return;
        }
        final ChildEventListener l = (ChildEventListener) listener;
        Map<?, ?> old = before instanceof Map ? (Map<?, ?>) before : Collections.emptyMap();
        Map<?, ?> now = after instanceof Map ? (Map<?, ?>) after : Collections.emptyMap();
        for (Map.Entry<?, ?> e : old.entrySet()) {
            if (!now.containsKey(e.getKey())) {
                final DataSnapshot gone = new DataSnapshot((String) e.getKey(), e.getValue());
                post(entry, () -> l.onChildRemoved(gone));
            }
        }
        String previous = null;
        for (Map.Entry<?, ?> e : now.entrySet()) {
            final DataSnapshot child = new DataSnapshot((String) e.getKey(), e.getValue());
            final String prev = previous;
            if (!old.containsKey(e.getKey())) {
                post(entry, () -> l.onChildAdded(child, prev));
            } else if (!Objects.equals(old.get(e.getKey()), e.getValue())) {
                post(entry, () -> l.onChildChanged(child, prev));
            }
            previous = child.getKey();
        }
    }

    /** Calls back on the main looper, unless the registration has been removed by then. */
    private void post(Object[] entry, Runnable callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            synchronized (this) {
                if (!listeners.contains(entry)) return;
            }
            callback.run();
        });
    }

    static List<String> split(String path) {
        List<String> segments = new ArrayList<>();
        for (String s : path.split("/")) {
            if (!s.isEmpty()) segments.add(s);
        }
        return segments;
    }

    static Object valueAt(Object node, List<String> path) {
        for (String key : path) {
            if (!(node instanceof Map)) return null;
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    /** A copy of node with value at path (null removes it); empty maps are dropped. */
    private static Object replace(Object node, List<String> path, int i, Object value) {
        if (i == path.size()) return value;
        Map<String, Object> copy = new TreeMap<>(KEY_ORDER);
        if (node instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) node).entrySet()) copy.put((String) e.getKey(), e.getValue());
        }
        put(copy, path.get(i), replace(copy.get(path.get(i)), path, i + 1, value));
        return copy.isEmpty() ? null : Collections.unmodifiableMap(copy);
    }

    /** The stored form of a value: String, Boolean, Long, Double, or an unmodifiable map. */
    private static Object convert(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) return value;
        if (value instanceof Float || value instanceof Double) return ((Number) value).doubleValue();
        if (value instanceof Number) return ((Number) value).longValue();
        if (value instanceof Enum) return ((Enum<?>) value).name();
        Map<String, Object> map = new TreeMap<>(KEY_ORDER);
        if (value instanceof Date) {
            map.put("time", ((Date) value).getTime());
        } else if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                put(map, String.valueOf(e.getKey()), convert(e.getValue()));
            }
        } else if (value instanceof List) {
            List<?> list = (List<?>) value;
            for (int i = 0; i < list.size(); i++) put(map, String.valueOf(i), convert(list.get(i)));
        } else {
            for (Method m : value.getClass().getMethods()) {
                String name = m.getName();
                int prefix = name.startsWith("get") ? 3 : name.startsWith("is") ? 2 : 0;
                if (prefix == 0 || name.length() == prefix || name.equals("getClass")
                        || m.getParameterTypes().length > 0 || m.getReturnType() == void.class
                        || Modifier.isStatic(m.getModifiers())) {
                    continue;
                }
                String property = Character.toLowerCase(name.charAt(prefix)) + name.substring(prefix + 1);
                try {
                    put(map, property, convert(m.invoke(value)));
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException("Cannot read " + name + " of " + value.getClass().getName(), e);
                }
            }
        }
        return map.isEmpty() ? null : Collections.unmodifiableMap(map);
    }

    private static void put(Map<String, Object> map, String key, Object value) {
        if (value == null) map.remove(key);
        else map.put(key, value);
    }

    private static Integer asInt(String key) {
        try {
            int n = Integer.parseInt(key);
            return String.valueOf(n).equals(key) ? n : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
