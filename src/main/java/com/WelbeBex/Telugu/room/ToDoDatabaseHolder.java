/*
 * getInstance builds the holder, and with it the database named downloads, on the first call and
 * returns that same holder after, with synchronized keeping two threads from building two. The
 * application context is used so the database never holds the activity that first asked.
 */
package com.WelbeBex.Telugu.room;

import android.content.Context;

import androidx.room.Room;

/**
 * Holds the one database of the app, built on first use.
 */
public class ToDoDatabaseHolder {
    private static ToDoDatabaseHolder instance;

    private final ToDoDatabase database;

    private ToDoDatabaseHolder(Context context) {
        database = Room.databaseBuilder(context.getApplicationContext(), ToDoDatabase.class,
                "downloads").build();
    }

    public static synchronized ToDoDatabaseHolder getInstance(Context context) {
        if (instance == null) {
            instance = new ToDoDatabaseHolder(context);
        }
        return instance;
    }

    public ToDoDatabase getDatabase() {
        return database;
    }
}
