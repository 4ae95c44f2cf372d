/*
 * Maps between domain MessageHistory objects and DAO entities in both directions. The observe
 * methods wrap DAO flows and convert each emitted list of rows. Status and occasion enums reach
 * the DAO as their names. replaceAll first clears the table and then inserts the new items.
 */
package com.example.birthdaymanager.data.repository

import com.example.birthdaymanager.data.local.dao.MessageHistoryDao
import com.example.birthdaymanager.data.local.mapper.toDomain
import com.example.birthdaymanager.data.local.mapper.toEntity
import com.example.birthdaymanager.domain.model.MessageHistory
import com.example.birthdaymanager.domain.model.MessageStatus
import com.example.birthdaymanager.domain.model.OccasionType
import com.example.birthdaymanager.domain.repository.MessageHistoryRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** [MessageHistoryRepository] adapter over [MessageHistoryDao]. */
@Singleton
class MessageHistoryRepositoryImpl @Inject constructor(
    private val dao: MessageHistoryDao,
) : MessageHistoryRepository {

    /**
     * Each emission from the DAO is a whole list, and every row in it is converted to a domain
     * object.
     */
    override fun observeAll(): Flow<List<MessageHistory>> =
        dao.observeAll().map { rows -> rows.map { it.toDomain() } }

    override fun observeByStatus(status: MessageStatus): Flow<List<MessageHistory>> =
        dao.observeByStatus(status.name).map { rows -> rows.map { it.toDomain() } }

    /**
     * The DAO's count flow is passed through unchanged, since an Int needs no mapping.
     */
    override fun observeSentCount(birthdayDate: String): Flow<Int> =
        dao.observeSentCount(birthdayDate)

    /**
     * True when a SENT row exists for this contact, date and occasion; FAILED or CANCELLED rows
     * do not count, so those wishes are retried.
     */
    override suspend fun hasSentToday(contactId: Long, birthdayDate: String, occasionType: OccasionType): Boolean =
        dao.countWithStatus(contactId, birthdayDate, occasionType.name, MessageStatus.SENT.name) > 0

    /**
     * Returns whatever id the DAO insert reports.
     */
    override suspend fun record(history: MessageHistory): Long =
        dao.insert(history.toEntity())

    override suspend fun update(history: MessageHistory) {
        dao.update(history.toEntity())
    }

    override suspend fun replaceAll(items: List<MessageHistory>) {
        dao.deleteAll()
        // An empty list skips the insert, so the table is simply left cleared.
        if (items.isNotEmpty()) {
            // Every inserted entity gets id 0, whatever ids the input items carried.
            dao.insertAll(items.map { it.toEntity().copy(id = 0) })
        }
    }
}
