/*
 * Stand-in for a Firebase Realtime Database reference (com.google.firebase:firebase-database), a
 * Google service that does not run here: a path into the in-memory tree of FirebaseDatabase.
 */
package com.google.firebase.database;

public class DatabaseReference {

    private final DataTree tree;
    private final String path;

    DatabaseReference(DataTree tree, String path) {
        this.tree = tree;
        this.path = path;
    }

    /** The reference at a relative path below this one ("a" or "a/b"). */
    public DatabaseReference child(String pathString) {
        String relative = DataTree.normalize(pathString);
        if (relative.isEmpty()) {
            throw new IllegalArgumentException("Child path must not be empty: " + pathString);
        }
        return new DatabaseReference(tree, path.isEmpty() ? relative : path + "/" + relative);
    }

    /**
     * Writes the value at this path: null removes the node; a map or an object (through its
     * fields) becomes children; a string, number or boolean becomes a leaf. The child listeners
     * of this node and of every node above it hear of the change.
     */
    public void setValue(Object value) {
        tree.set(path, value);
    }

    /**
     * Listens for the children of this node: each child that exists now is reported as added,
     * then each later addition, change and removal. Events arrive on the main thread.
     */
    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        tree.addChildEventListener(path, listener);
        return listener;
    }

    /** Stops the listener from hearing of this node's children. */
    public void removeEventListener(ChildEventListener listener) {
        tree.removeChildEventListener(path, listener);
    }
}
