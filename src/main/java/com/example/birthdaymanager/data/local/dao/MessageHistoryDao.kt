/*
 * Room data-access interface for the message_history log. Each row records one message attempt for
 * a contact, date and occasion. Flow queries list newest first by sent_at, and the suspend lookups
 * let a caller check what already happened before sending again. Dates and statuses are plain
 * strings, so callers must pass exactly the format that was stored.
 */
package com.example.birthdaymanager.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.example.birthdaymanager.data.local.entity.MessageHistoryEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface MessageHistoryDao {
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insert(entity: MessageHistoryEntity): Long

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun update(entity: MessageHistoryEntity)

    @Query("SELECT * FROM message_history ORDER BY sent_at DESC")
    fun observeAll(): Flow<List<MessageHistoryEntity>>

    @Query("SELECT * FROM message_history WHERE status = :status ORDER BY sent_at DESC")
    fun observeByStatus(status: String): Flow<List<MessageHistoryEntity>>

    /**
     * Only rows whose status is exactly 'SENT' count for the given date string.
     */
    @Query("SELECT COUNT(*) FROM message_history WHERE status = 'SENT' AND birthday_date = :birthdayDate")
    fun observeSentCount(birthdayDate: String): Flow<Int>

    /**
     * There is no status filter here, so the newest row of any status is returned. Under DESC,
     * rows with a null sent_at sort last.
     */
    @Query("SELECT * FROM message_history WHERE contact_id = :contactId AND birthday_date = :birthdayDate AND occasion_type = :occasionType ORDER BY sent_at DESC LIMIT 1")
    suspend fun findSentToday(contactId: Long, birthdayDate: String, occasionType: String): MessageHistoryEntity?

    /**
     * Counts the rows with the given status for this contact, date and occasion.
     */
    @Query("SELECT COUNT(*) FROM message_history WHERE contact_id = :contactId AND birthday_date = :birthdayDate AND occasion_type = :occasionType AND status = :status")
    suspend fun countWithStatus(contactId: Long, birthdayDate: String, occasionType: String, status: String): Int

    /**
     * No unique index exists on this table, so ABORT can trigger only on an explicit primary-key
     * clash.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insertAll(entities: List<MessageHistoryEntity>)

    @Query("DELETE FROM message_history")
    suspend fun deleteAll()
}
