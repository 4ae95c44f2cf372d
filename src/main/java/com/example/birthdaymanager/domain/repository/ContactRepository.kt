/*
 * Declares contact storage as suspend reads and writes, Flow streams for the active list and for
 * search, and replaceAll and merge over lists; save returns a Long, the id type used elsewhere.
 */
package com.example.birthdaymanager.domain.repository

import com.example.birthdaymanager.domain.model.Contact
import kotlinx.coroutines.flow.Flow

/** Contact CRUD + search. */
interface ContactRepository {
    fun observeActive(): Flow<List<Contact>>
    suspend fun getActive(): List<Contact>
    suspend fun getById(id: Long): Contact?
    suspend fun findByNormalized(normalized: String): Contact?
    fun search(query: String): Flow<List<Contact>>
    suspend fun save(contact: Contact): Long
    suspend fun delete(id: Long)
    suspend fun replaceAll(contacts: List<Contact>)
    suspend fun merge(contacts: List<Contact>): Int
}
