/*
 * Stand-in for the Firebase Realtime Database error (com.google.firebase:firebase-database), a
 * Google service that does not run here. The in-memory tree never cancels a listener.
 */
package com.google.firebase.database;

public class DatabaseError {

    private final String message;

    public DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
