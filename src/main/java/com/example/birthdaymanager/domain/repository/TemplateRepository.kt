/*
 * Declares message template storage with Flow and suspend reads, lookup of the selected template
 * per occasion (defaulting to BIRTHDAY), a save that returns a Long, and bulk replacement.
 */
package com.example.birthdaymanager.domain.repository

import com.example.birthdaymanager.domain.model.MessageTemplate
import com.example.birthdaymanager.domain.model.OccasionType
import kotlinx.coroutines.flow.Flow

/** Message templates. */
interface TemplateRepository {
    fun observeAll(): Flow<List<MessageTemplate>>

    suspend fun getAll(): List<MessageTemplate>

    suspend fun getById(id: Long): MessageTemplate?

    suspend fun getSelected(occasionType: OccasionType = OccasionType.BIRTHDAY): MessageTemplate?

    suspend fun save(template: MessageTemplate): Long

    suspend fun delete(template: MessageTemplate)

    /**
     * Selects by id, whereas delete takes the whole template object.
     */
    suspend fun select(id: Long)

    suspend fun replaceAll(templates: List<MessageTemplate>)
}
