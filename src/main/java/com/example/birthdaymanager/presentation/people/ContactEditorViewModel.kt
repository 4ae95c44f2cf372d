/*
 * Backs the add and edit contact form. On creation it loads the contact for the id argument, or an
 * empty form set to the default country, and records a baseline key of that form. The UI changes
 * fields through update and applyPickedPhone, and hasUnsavedChanges compares the current form with
 * that baseline. save checks the fields, then writes a Contact with the E.164 number and calls
 * onDone.
 */
package com.example.birthdaymanager.presentation.people

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.birthdaymanager.domain.model.Contact
import com.example.birthdaymanager.domain.model.CountryCode
import com.example.birthdaymanager.domain.repository.ContactRepository
import com.example.birthdaymanager.domain.repository.SettingsRepository
import com.example.birthdaymanager.domain.usecase.DuplicateContactUseCase
import com.example.birthdaymanager.utils.PhoneNumberNormalizer
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ContactEditorViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val contacts: ContactRepository,
    private val settings: SettingsRepository
) : ViewModel() {

    /**
     * Zero means no id argument was passed, so the form creates a new contact.
     */
    private val editingId: Long = savedStateHandle["id"] ?: 0L

    private val _state = MutableStateFlow(EditorState())
    val state: StateFlow<EditorState> = _state.asStateFlow()

    /** Snapshot of the loaded form, used to detect unsaved edits. */
    private var baselineKey: String = EditorState().contentKey()

    init {
        viewModelScope.launch {
            val appSettings = settings.current()
            // If an id is given but getById returns null, the let block is skipped and the form
            // falls through to the new-contact defaults below.
            if (editingId != 0L) {
                contacts.getById(editingId)?.let { contact ->
                    _state.value = EditorState(
                        id = contact.id,
                        name = contact.name,
                        mobile = PhoneNumberNormalizer.nationalNumber(contact.mobileNumber, contact.countryCode),
                        country = CountryCode.fromDialCode(contact.countryCode),
                        birthDate = contact.birthDate,
                        anniversaryDate = contact.anniversaryDate,
                        relation = contact.relation,
                        message = contact.customMessage.orEmpty(),
                        anniversaryMessage = contact.anniversaryMessage.orEmpty(),
                        usesWhatsApp = contact.usesWhatsApp,
                        createdAt = contact.createdAt
                    )
                    // Recording the baseline after loading makes hasUnsavedChanges false until the
                    // user edits something, and the return skips the default form.
                    baselineKey = _state.value.contentKey()
                    return@launch
                }
            }
            // Until this coroutine sets the state, the form shows a plain EditorState, and the
            // baseline matches it.
            _state.value = EditorState(country = CountryCode.fromDialCode(appSettings.defaultCountryDialCode))
            baselineKey = _state.value.contentKey()
        }
    }

    /** True if the user changed anything since the form was loaded. */
    fun hasUnsavedChanges(): Boolean = _state.value.contentKey() != baselineKey

    /** Apply a number picked from the device contacts: name + national number and country. */
    fun applyPickedPhone(displayName: String?, rawNumber: String) {
        val current = _state.value
        // Parsing uses the selected country as context. If it fails, its error is shown, but the
        // picked number is still filled in.
        val parsed = PhoneNumberNormalizer.normalize(rawNumber, current.country)
        // Prefer the country matching the number's detected dial code; otherwise
        // keep the current selection.
        val detectedCountry = parsed.countryDialCode
            ?.takeIf { it.isNotBlank() }
            ?.let { CountryCode.fromDialCode(it) }
        val country = detectedCountry ?: current.country
        // If parsing gives no national number, one is derived from the raw text using the chosen
        // country's dial code.
        val national = parsed.nationalNumber
            ?: PhoneNumberNormalizer.nationalNumber(rawNumber, country.dialCode)
        // The picked display name only fills an empty name field, so a name the user already typed
        // is kept.
        update {
            copy(
                name = if (name.isBlank() && !displayName.isNullOrBlank()) displayName.trim() else name,
                mobile = national,
                country = country,
                error = if (parsed.success) null else parsed.error
            )
        }
    }

    fun update(transform: EditorState.() -> EditorState) {
        // Any edit clears the shown error; an error the edit itself sets is kept and shown.
        _state.value = transform(_state.value.copy(error = null))
    }

    /**
     * onDone runs only after a successful write; any failed check returns early without calling
     * it.
     */
    fun save(onDone: () -> Unit) {
        viewModelScope.launch {
            val s = _state.value
            // Checks run in order: name, then number, then number owner, then dates. Only the first failure is shown,
            // and nothing is saved.
            if (s.name.isBlank()) {
                _state.value = s.copy(error = "Name is required")
                return@launch
            }
            // The number is normalized again because the user may have edited it by hand, and its
            // E.164 form is the value that gets stored.
            val normalized = PhoneNumberNormalizer.normalize(s.mobile, s.country)
            if (!normalized.success || normalized.e164 == null) {
                _state.value = s.copy(error = normalized.error ?: "Invalid mobile number")
                return@launch
            }
            // The check uses the same E.164 form that save stores as mobileNumber.
            if (DuplicateContactUseCase(contacts).exists(normalized.e164, s.id)) {
                _state.value = s.copy(error = "Another person already has this number")
                return@launch
            }
            // Either date alone is enough; only a contact with neither date is rejected.
            if (s.birthDate == null && s.anniversaryDate == null) {
                _state.value = s.copy(error = "Birthday or marriage anniversary date is required")
                return@launch
            }
            // The saving flag is set only after every check has passed.
            _state.value = s.copy(saving = true)
            // One timestamp serves both fields. createdAt takes it only for a new contact (id 0);
            // an edited contact keeps its loaded createdAt.
            val now = System.currentTimeMillis()
            contacts.save(
                Contact(
                    id = s.id,
                    name = s.name.trim(),
                    mobileNumber = normalized.e164,
                    countryCode = normalized.countryDialCode ?: s.country.dialCode,
                    birthDate = s.birthDate,
                    anniversaryDate = s.anniversaryDate,
                    relation = s.relation,
                    customMessage = s.message.ifBlank { null },
                    anniversaryMessage = s.anniversaryMessage.ifBlank { null },
                    usesWhatsApp = s.usesWhatsApp,
                    createdAt = if (s.id == 0L) now else s.createdAt,
                    updatedAt = now
                )
            )
            onDone()
        }
    }
}
