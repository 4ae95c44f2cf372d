/*
 * Holds the people screen's query, relation filter and sort in one state flow and turns it into a
 * live contact list. Each change to that state restarts the repository search, and the results are
 * combined with app settings, so a settings change also re-filters and re-sorts. The exposed UI
 * state and the list both keep their upstream running for five seconds after the last collector
 * leaves. Deleting, exporting and writing a sample each run as a coroutine in the view model scope
 * and return nothing to the caller.
 */
package com.example.birthdaymanager.presentation.people

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.birthdaymanager.domain.model.Contact
import com.example.birthdaymanager.domain.model.PeopleSort
import com.example.birthdaymanager.domain.model.RelationCategory
import com.example.birthdaymanager.domain.repository.ContactRepository
import com.example.birthdaymanager.domain.repository.SettingsRepository
import com.example.birthdaymanager.integration.excel.ExcelExporter
import com.example.birthdaymanager.utils.BirthdayCalculator
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDate
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class PeopleViewModel @Inject constructor(
    private val contacts: ContactRepository,
    private val settings: SettingsRepository,
    private val exporter: ExcelExporter
) : ViewModel() {
    /**
     * Holds the query, filter and sort together; each setter replaces it with a copy, and an equal
     * value does not emit, so it starts no new search.
     */
    private val filters = MutableStateFlow(PeopleUiState())
    val ui: StateFlow<PeopleUiState> =
        filters.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), PeopleUiState())

    // Re-queries on every filter change, then applies the relation filter and chosen sort.
    @OptIn(ExperimentalCoroutinesApi::class)
    val people: StateFlow<List<Contact>> = filters
        .flatMapLatest { state ->
            combine(contacts.search(state.query), settings.settings) { list, appSettings ->
                list.filter {
                    // ALL lets every contact through; otherwise the stored relation text is mapped
                    // through fromStored before the comparison.
                    state.filter == RelationCategory.ALL || RelationCategory.fromStored(it.relation) == state.filter
                }.sortedWith(sortExpression(state.sort, appSettings.leapYearMode))
            }
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    fun setQuery(value: String) {
        filters.value = filters.value.copy(query = value)
    }

    fun setFilter(value: RelationCategory) {
        filters.value = filters.value.copy(filter = value)
    }

    fun setSort(value: PeopleSort) {
        filters.value = filters.value.copy(sort = value)
    }

    fun delete(id: Long) {
        viewModelScope.launch {
            contacts.delete(id)
        }
    }

    fun exportTo(uri: Uri) {
        // Reads the active contacts when called, so the export ignores the current query, filter
        // and sort.
        viewModelScope.launch { exporter.export(contacts.getActive(), uri) }
    }

    fun sampleTo(uri: Uri) {
        viewModelScope.launch { exporter.writeSample(uri) }
    }

    private fun sortExpression(
        sort: PeopleSort,
        mode: com.example.birthdaymanager.domain.model.LeapYearMode
    ): Comparator<Contact> = when (sort) {
        // Locale.ROOT makes the case-insensitive order the same whatever the device language.
        PeopleSort.NAME -> compareBy { it.name.lowercase(Locale.ROOT) }
        PeopleSort.RECENTLY_ADDED -> compareByDescending { it.createdAt }
        // When nearestDaysUntil returns null, Int.MAX_VALUE puts the contact last. Today's date is
        // read while sorting, so the order changes only when the search or settings emit again.
        PeopleSort.UPCOMING_BIRTHDAY -> compareBy {
            BirthdayCalculator.nearestDaysUntil(
                listOfNotNull(it.birthDate, it.anniversaryDate),
                LocalDate.now(),
                mode
            ) ?: Int.MAX_VALUE
        }
    }
}
