/*
 * Stores message templates in a Room DAO and maps entities to and from domain models. Reads first
 * ask the seeder to ensure preset templates exist: asynchronously for the observed flow, and by
 * suspending for one-shot reads. Save and delete then schedule a debounced backup. Selection
 * clears the occasion's current choice before marking the new template.
 */
package com.example.birthdaymanager.data.repository

import com.example.birthdaymanager.data.local.TemplateSeeder
import com.example.birthdaymanager.data.local.dao.MessageTemplateDao
import com.example.birthdaymanager.data.local.mapper.toDomain
import com.example.birthdaymanager.data.local.mapper.toEntity
import com.example.birthdaymanager.domain.model.MessageTemplate
import com.example.birthdaymanager.domain.model.OccasionType
import com.example.birthdaymanager.domain.repository.TemplateRepository
import com.example.birthdaymanager.integration.backup.BackupDebouncer
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * TemplateRepository 的 Room 实现，通过 [TemplateSeeder] 保障预设模板存在；
 * 保存与删除后调度防抖备份。
 */
@Singleton
class TemplateRepositoryImpl @Inject constructor(
    private val dao: MessageTemplateDao,
    private val seeder: TemplateSeeder,
    private val backupDebouncer: BackupDebouncer,
) : TemplateRepository {

    override fun observeAll(): Flow<List<MessageTemplate>> {
        // observeAll is not suspending, so seeding runs alongside the returned flow instead of
        // finishing before it.
        seeder.seedAsync()
        return dao.observeAll().map { list -> list.map { it.toDomain() } }
    }

    override suspend fun getAll(): List<MessageTemplate> {
        seeder.seedIfNeeded()
        return dao.getAll().map { it.toDomain() }
    }

    override suspend fun getSelected(occasionType: OccasionType): MessageTemplate? {
        seeder.seedIfNeeded()
        // 防御式：与请求的场合比对，保证不返回错配模板
        return dao.getSelected(occasionType.name)?.toDomain()?.takeIf { it.occasionType == occasionType }
    }

    override suspend fun getById(id: Long): MessageTemplate? = dao.getById(id)?.toDomain()

    override suspend fun save(template: MessageTemplate): Long {
        // An id of 0 marks a new row, and insert returns the generated id. Any other id updates
        // that row and is returned unchanged.
        val id = if (template.id == 0L) {
            dao.insert(template.toEntity())
        } else {
            dao.update(template.toEntity())
            template.id
        }
        backupDebouncer.schedule()
        return id
    }

    override suspend fun delete(template: MessageTemplate) {
        // A preset template returns without deleting anything or scheduling a backup.
        if (template.isPreset) return // 预设模板不可删
        dao.delete(template.toEntity())
        backupDebouncer.schedule()
    }

    override suspend fun select(id: Long) {
        // An unknown id returns early and leaves every existing selection as it was.
        val template = dao.getById(id) ?: return
        dao.clearSelected(template.occasionType) // 先清同场合，再选中
        dao.select(id)
    }

    override suspend fun replaceAll(templates: List<MessageTemplate>) {
        // Existing rows are removed first, so the given list is all that remains.
        // Each save also reschedules the debounced backup.
        dao.getAll().forEach { dao.delete(it) }
        templates.forEach { save(it.copy(id = 0)) } // id=0 重新生成，避免覆盖现有
    }
}
