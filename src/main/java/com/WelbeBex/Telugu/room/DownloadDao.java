/*
 * Room generates the access to the downloads table from these declarations. An insert whose file
 * name already exists replaces that row, and delete matches on the primary key.
 */
package com.WelbeBex.Telugu.room;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface DownloadDao {
    @Query("SELECT * FROM downloads")
    List<DownloadedModel> getAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(DownloadedModel download);

    @Delete
    void delete(DownloadedModel download);

    @Query("DELETE FROM downloads")
    void deleteAll();
}
