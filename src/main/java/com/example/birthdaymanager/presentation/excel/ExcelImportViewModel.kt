package com.example.birthdaymanager.presentation.excel

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.birthdaymanager.domain.model.Contact
import com.example.birthdaymanager.domain.model.CountryCode
import com.example.birthdaymanager.domain.model.ExcelPreview
import com.example.birthdaymanager.domain.repository.ContactRepository
import com.example.birthdaymanager.domain.repository.SettingsRepository
import com.example.birthdaymanager.integration.backup.BackupDebouncer
import com.example.birthdaymanager.integration.excel.ExcelExporter
import com.example.birthdaymanager.integration.excel.ExcelImporter
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ExcelImportViewModel @Inject constructor(
    private val importer: ExcelImporter,
    private val exporter: ExcelExporter,
    private val contacts: ContactRepository,
    private val settings: SettingsRepository,
    // ContactRepository.merge already schedules the backup when it inserts rows.
    @Suppress("unused") private val backupDebouncer: BackupDebouncer
) : ViewModel() {

    private val _preview = MutableStateFlow<ExcelPreview?>(null)
    val preview: StateFlow<ExcelPreview?> = _preview.asStateFlow()

    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error.asStateFlow()

    // Number of contacts the last import added; null until an import finishes.
    private val _imported = MutableStateFlow<Int?>(null)
    val imported: StateFlow<Int?> = _imported.asStateFlow()

    private val _sampleSaved = MutableStateFlow(false)
    val sampleSaved: StateFlow<Boolean> = _sampleSaved.asStateFlow()

    fun parse(uri: Uri) {
        viewModelScope.launch {
            _error.value = null
            _imported.value = null
            // Numbers without a country code take the default country from the settings.
            val defaultCountry = CountryCode.fromDialCode(settings.current().defaultCountryDialCode)
            runCatching { importer.parse(uri, defaultCountry) }
                .onSuccess { _preview.value = it }
                .onFailure {
                    _preview.value = null
                    _error.value = it.message ?: "Unable to read the Excel file"
                }
        }
    }

    fun writeSample(uri: Uri) {
        viewModelScope.launch {
            runCatching { exporter.writeSample(uri) }
                .onSuccess { _sampleSaved.value = true }
                .onFailure { _error.value = it.message ?: "Unable to save the sample file" }
        }
    }

    fun importValid() {
        val rows = _preview.value?.valid.orEmpty()
        if (rows.isEmpty()) return
        viewModelScope.launch {
            val now = System.currentTimeMillis()
            // merge skips numbers that are already saved, so a second import adds nobody twice.
            _imported.value = contacts.merge(
                rows.map { row ->
                    Contact(
                        name = row.name,
                        mobileNumber = row.mobileNumber,
                        countryCode = row.countryCode,
                        birthDate = row.birthDate,
                        anniversaryDate = row.anniversaryDate,
                        relation = row.relation,
                        customMessage = row.message,
                        anniversaryMessage = row.anniversaryMessage,
                        usesWhatsApp = row.usesWhatsApp,
                        createdAt = now,
                        updatedAt = now
                    )
                }
            )
        }
    }
}
