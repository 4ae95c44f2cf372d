/*
 * Room data-access interface for the contacts table, whose implementation Room generates. Suspend
 * methods run a single read or write, while methods returning Flow emit again whenever the table
 * changes. The getActive, observeActive, observeCount and search methods filter on is_active = 1,
 * so inactive rows stay stored but hidden there. By contrast, getById and findByNormalized also
 * return inactive rows.
 */
package com.example.birthdaymanager.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.example.birthdaymanager.data.local.entity.ContactEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface ContactDao {
    /**
     * The unique normalized_number index makes a duplicate number throw a constraint error instead
     * of replacing; the result is the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insert(entity: ContactEntity): Long

    /**
     * If the new normalized_number collides with another row, SQLite REPLACE deletes that other
     * row.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun update(entity: ContactEntity)

    @Query("SELECT * FROM contacts WHERE id = :id")
    suspend fun getById(id: Long): ContactEntity?

    @Query("SELECT * FROM contacts WHERE is_active = 1")
    suspend fun getActive(): List<ContactEntity>

    @Query("SELECT * FROM contacts WHERE is_active = 1 ORDER BY name COLLATE NOCASE ASC")
    fun observeActive(): Flow<List<ContactEntity>>

    @Query("SELECT COUNT(*) FROM contacts WHERE is_active = 1")
    fun observeCount(): Flow<Int>

    /**
     * The query is bound as given, so callers supply wildcards: "%an%" matches "Anna" or any
     * number containing "an".
     */
    @Query("""
        SELECT * FROM contacts
        WHERE is_active = 1 AND (name LIKE :query OR mobile_number LIKE :query)
        ORDER BY name COLLATE NOCASE ASC
    """)
    fun search(query: String): Flow<List<ContactEntity>>

    /**
     * There is no is_active filter, so a deactivated contact still counts as a match for duplicate
     * checks.
     */
    @Query("SELECT * FROM contacts WHERE normalized_number = :normalized LIMIT 1")
    suspend fun findByNormalized(normalized: String): ContactEntity?

    @Query("DELETE FROM contacts WHERE id = :id")
    suspend fun deleteById(id: Long)

    @Query("DELETE FROM contacts")
    suspend fun deleteAll()

    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insertAll(entities: List<ContactEntity>)
}
