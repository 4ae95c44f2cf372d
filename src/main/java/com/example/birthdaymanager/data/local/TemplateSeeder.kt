package com.example.birthdaymanager.data.local

import com.example.birthdaymanager.data.local.dao.MessageTemplateDao
import com.example.birthdaymanager.data.local.entity.MessageTemplateEntity
import com.example.birthdaymanager.domain.model.MessageTemplate
import com.example.birthdaymanager.domain.model.OccasionType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TemplateSeeder(private val dao: MessageTemplateDao) {

    /**
     * Ensures preset templates exist in the database. Each call checks for missing
     * (title + occasionType) combinations and inserts only the absent ones,
     * making this idempotent and safe to call on every startup.
     */
    suspend fun seedIfNeeded() {
        val existing = dao.getAll()
        // Keys compare stored title and occasion string with the preset's title and enum name.
        // Renaming either makes the preset count as missing, so it is inserted again.
        val existingKeys = existing.map { it.title to it.occasionType }.toSet()

        val presetsToInsert = MessageTemplate.PRESETS.filter {
            (it.title to it.occasionType.name) !in existingKeys
        }

        if (presetsToInsert.isNotEmpty()) {
            // Check which occasions already have a selected template.
            // Only mark newly inserted presets as selected for occasions that lack one.
            val selectedOccasions = existing
                .filter { it.isSelected }
                .map { it.occasionType }
                .toSet()

            val entities = presetsToInsert.map { template ->
                MessageTemplateEntity(
                    title = template.title,
                    body = template.body,
                    isPreset = true,
                    isSelected = template.isSelected && template.occasionType.name !in selectedOccasions,
                    occasionType = template.occasionType.name
                )
            }
            dao.insertAll(entities)
        }

        // Safety net: ensure every occasion has at least one selected template.
        ensureSelectedPerOccasion()
    }

    private suspend fun ensureSelectedPerOccasion() {
        for (occasion in OccasionType.entries) {
            val selected = dao.getSelected(occasion.name)
            if (selected == null) {
                // Reloads the rows, so templates inserted above are included along with their ids.
                val allForOccasion = dao.getAll().filter { it.occasionType == occasion.name }
                // An occasion with no templates is left with none selected.
                if (allForOccasion.isNotEmpty()) {
                    // Clear any existing selected (shouldn't be any, but be safe)
                    dao.clearSelected(occasion.name)
                    // Select the first template for this occasion
                    dao.select(allForOccasion.first().id)
                }
            }
        }
    }

    /**
     * Convenience helper that fires seeding on the IO dispatcher.
     */
    fun seedAsync() {
        // Returns no Job, so callers cannot wait for seeding to finish.
        CoroutineScope(Dispatchers.IO).launch {
            seedIfNeeded()
        }
    }
}
