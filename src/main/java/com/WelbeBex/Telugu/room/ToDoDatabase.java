/*
 * Declares the app's Room database at schema version 1 with the downloads table as its only table;
 * Room generates the implementation and its DAO.
 */
package com.WelbeBex.Telugu.room;

import androidx.room.Database;
import androidx.room.RoomDatabase;

@Database(entities = {DownloadedModel.class}, version = 1, exportSchema = false)
public abstract class ToDoDatabase extends RoomDatabase {
    public abstract DownloadDao downloadDao();
}
