/*
 * Stand-in for Firebase's FirebaseApp. Google's push service needs Google Play services, which no
 * host here has; this keeps only what the app calls: initializeApp remembers the application.
 */
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static Context applicationContext;

    private FirebaseApp() {
    }

    /**
     * Always succeeds here; Firebase returns null when it finds no options in resources.
     */
    public static FirebaseApp initializeApp(Context context) {
        applicationContext = context.getApplicationContext();
        return new FirebaseApp();
    }

    /** The application that initializeApp was given; throws, as Firebase does, before that. */
    public static Context getApplicationContext() {
        if (applicationContext == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
        }
        return applicationContext;
    }
}
