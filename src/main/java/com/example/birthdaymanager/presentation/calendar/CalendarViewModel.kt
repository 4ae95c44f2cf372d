/*
 * Merges the active contacts with the leap-year mode from settings into one state that the
 * calendar screen observes. A new emission from either source pairs the latest list with the
 * current mode.
 */
package com.example.birthdaymanager.presentation.calendar

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.birthdaymanager.domain.model.Contact
import com.example.birthdaymanager.domain.model.LeapYearMode
import com.example.birthdaymanager.domain.repository.ContactRepository
import com.example.birthdaymanager.domain.repository.SettingsRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

/**
 * Host for the calendar screen. The screen reads the active contact list and the leap-year
 * setting, both from the repository layer.
 */
@HiltViewModel
class CalendarViewModel @Inject constructor(
    contacts: ContactRepository,
    settings: SettingsRepository,
) : ViewModel() {

    /**
     * Until both sources have emitted, readers see an empty list paired with FEBRUARY_28.
     * Collection stops five seconds after the last subscriber leaves, so a brief configuration
     * change does not restart the upstream flows.
     */
    val people: StateFlow<Pair<List<Contact>, LeapYearMode>> = combine(
        contacts.observeActive(), settings.settings,
    ) { list, s -> list to s.leapYearMode }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList<Contact>() to LeapYearMode.FEBRUARY_28)
}
