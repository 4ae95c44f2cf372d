package com.example.birthdaymanager.domain.usecase

import com.example.birthdaymanager.domain.repository.ContactRepository
import javax.inject.Inject

/** Duplicate detection by normalized number. */
class DuplicateContactUseCase @Inject constructor(
    private val contacts: ContactRepository
) {
    /** Returns true if a different contact already owns this normalized number. */
    suspend fun exists(normalized: String, excludeId: Long = 0): Boolean {
        // No owner of the number means no duplicate.
        val existing = contacts.findByNormalized(normalized) ?: return false
        // Pass the contact's own id when re-saving it; the default 0 excludes only a match whose
        // id is 0.
        return existing.id != excludeId
    }
}
