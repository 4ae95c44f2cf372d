/*
 * Declares message history storage: Flow streams of all records, of records by status and of a
 * per-date sent count; suspend writes that insert, update or replace everything; and a check
 * against sending twice for one contact, date and occasion.
 */
package com.example.birthdaymanager.domain.repository

import com.example.birthdaymanager.domain.model.MessageHistory
import com.example.birthdaymanager.domain.model.MessageStatus
import com.example.birthdaymanager.domain.model.OccasionType
import kotlinx.coroutines.flow.Flow

/** Message history + idempotency. */
interface MessageHistoryRepository {
    /** Idempotency guard: true if a message was already sent for (contact, date, occasion). */
    suspend fun hasSentToday(
        contactId: Long,
        birthdayDate: String,
        occasionType: OccasionType = OccasionType.BIRTHDAY
    ): Boolean

    /**
     * birthdayDate is a plain String; ObserveDashboardUseCase passes today's date formatted with
     * DateFormats.iso.
     */
    fun observeSentCount(birthdayDate: String): Flow<Int>

    fun observeAll(): Flow<List<MessageHistory>>

    fun observeByStatus(status: MessageStatus): Flow<List<MessageHistory>>

    suspend fun record(history: MessageHistory): Long

    suspend fun update(history: MessageHistory)

    suspend fun replaceAll(items: List<MessageHistory>)
}
