/*
 * Room data-access interface for message_templates, where one template per occasion_type is meant
 * to be flagged as selected. To change the selection, call clearSelected for the occasion, then
 * select(id). Running them in the opposite order would clear the new choice too. The lists are
 * ordered by created_at, so the oldest template comes first.
 */
package com.example.birthdaymanager.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.example.birthdaymanager.data.local.entity.MessageTemplateEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface MessageTemplateDao {
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insert(entity: MessageTemplateEntity): Long

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun update(entity: MessageTemplateEntity)

    /**
     * Room matches the row to delete by its primary key only.
     */
    @Delete
    suspend fun delete(entity: MessageTemplateEntity)

    @Query("SELECT * FROM message_templates WHERE id = :id")
    suspend fun getById(id: Long): MessageTemplateEntity?

    @Query("SELECT * FROM message_templates WHERE is_selected = 1 AND occasion_type = :occasionType LIMIT 1")
    suspend fun getSelected(occasionType: String): MessageTemplateEntity?

    @Query("SELECT * FROM message_templates ORDER BY created_at ASC")
    suspend fun getAll(): List<MessageTemplateEntity>

    @Query("SELECT * FROM message_templates ORDER BY created_at ASC")
    fun observeAll(): Flow<List<MessageTemplateEntity>>

    /**
     * Run this before select(id) for the same occasion, so that only the new template stays
     * flagged.
     */
    @Query("UPDATE message_templates SET is_selected = 0 WHERE occasion_type = :occasionType")
    suspend fun clearSelected(occasionType: String)

    @Query("UPDATE message_templates SET is_selected = 1 WHERE id = :id")
    suspend fun select(id: Long)

    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insertAll(entities: List<MessageTemplateEntity>)

    @Query("SELECT COUNT(*) FROM message_templates")
    suspend fun count(): Int
}
