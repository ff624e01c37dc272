/*
 * Stand-in for the Firebase Realtime Database client (com.google.firebase:firebase-database), a
 * Google service that does not run here. It is a plain in-memory tree, one per application: a run
 * fills it through DatabaseReference.setValue, and the child listeners hear of each change.
 */
package com.google.firebase.database;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;
    private static Object instanceApplication;

    private final DataTree tree = new DataTree();

    private FirebaseDatabase() {
    }

    /** The database of the running application; a new application (a new run) starts empty. */
    public static synchronized FirebaseDatabase getInstance() {
        Object application = currentApplication();
        if (instance == null || instanceApplication != application) {
            instance = new FirebaseDatabase();
            instanceApplication = application;
        }
        return instance;
    }

    /** The root of the tree. */
    public DatabaseReference getReference() {
        return new DatabaseReference(tree, "");
    }

    private static Object currentApplication() {
        try {
            return Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
