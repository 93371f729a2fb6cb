// Stand-in for Firebase Realtime Database (com.google.firebase.database), which no registry
// serves: an error given to onCancelled. The in-memory stand-in never raises one itself.
package com.google.firebase.database;

public class DatabaseError {

    private final String message;

    public DatabaseError(String message) {
        this.message = message;
    }

    public RuntimeException toException() {
        return new RuntimeException(message);
    }
}
