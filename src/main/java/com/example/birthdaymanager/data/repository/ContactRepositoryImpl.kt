/*
 * Turns DAO rows into domain Contacts for reads and domain Contacts into entities for writes.
 * Every write path then calls backupDebouncer.schedule() after the DAO change, except merge when
 * it inserts nothing.
 */
package com.example.birthdaymanager.data.repository

import com.example.birthdaymanager.data.local.dao.ContactDao
import com.example.birthdaymanager.data.local.mapper.toDomain
import com.example.birthdaymanager.data.local.mapper.toEntity
import com.example.birthdaymanager.domain.model.Contact
import com.example.birthdaymanager.domain.repository.ContactRepository
import com.example.birthdaymanager.integration.backup.BackupDebouncer
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * ContactDao ベースの実装。
 */
@Singleton
class ContactRepositoryImpl @Inject constructor(
    private val dao: ContactDao,
    private val backupDebouncer: BackupDebouncer,
) : ContactRepository {

    override fun observeActive(): Flow<List<Contact>> =
        dao.observeActive().map { rows -> rows.map { it.toDomain() } }

    override fun search(query: String): Flow<List<Contact>> {
        val q = query.trim()
        // A blank or whitespace-only query returns every active contact. Otherwise the query is
        // wrapped in % signs, so " ann " becomes "%ann%" and matches anywhere in the searched
        // field.
        return if (q.isBlank()) observeActive()
        else dao.search("%$q%").map { rows -> rows.map { it.toDomain() } }
    }

    override suspend fun getActive(): List<Contact> =
        dao.getActive().map { it.toDomain() }

    override suspend fun getById(id: Long): Contact? =
        dao.getById(id)?.toDomain()

    override suspend fun findByNormalized(normalized: String): Contact? =
        dao.findByNormalized(normalized)?.toDomain()

    override suspend fun save(contact: Contact): Long {
        val now = System.currentTimeMillis()
        // An id of 0 marks a new contact, so createdAt is set to now. Existing contacts keep their
        // createdAt, and updatedAt is always refreshed.
        val entity = contact.copy(
            createdAt = if (contact.id == 0L) now else contact.createdAt,
            updatedAt = now,
        ).toEntity()

        val savedId = if (contact.id != 0L) {
            dao.update(entity)
            contact.id
        } else {
            // For an insert, the id returned by the DAO becomes the result of save.
            dao.insert(entity)
        }

        backupDebouncer.schedule()
        return savedId
    }

    override suspend fun delete(id: Long) {
        dao.deleteById(id)
        backupDebouncer.schedule()
    }

    override suspend fun replaceAll(contacts: List<Contact>) {
        dao.deleteAll()
        if (contacts.isNotEmpty()) {
            // Ids are reset to 0, the same value save treats as a new contact.
            dao.insertAll(contacts.map { it.toEntity().copy(id = 0) })
        }
        backupDebouncer.schedule()
    }

    override suspend fun merge(contacts: List<Contact>): Int {
        var insertedCount = 0
        for (contact in contacts) {
            // A contact is skipped if its normalized number already exists. Because each insert
            // happens inside the loop, a later duplicate in the same list is skipped too.
            val existing = dao.findByNormalized(contact.toEntity().normalizedNumber)
            if (existing == null) {
                dao.insert(contact.toEntity().copy(id = 0))
                insertedCount++
            }
        }
        // No backup is scheduled when nothing was inserted.
        if (insertedCount > 0) backupDebouncer.schedule()
        return insertedCount
    }
}
