/*
 * Exposes stored settings as a StateFlow for the country picker and saves the chosen dial string
 * as the default country through SettingsRepository. The write runs in viewModelScope, so it is
 * cancelled if the ViewModel is cleared first.
 */
package com.example.birthdaymanager.presentation.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.birthdaymanager.domain.model.AppSettings
import com.example.birthdaymanager.domain.repository.SettingsRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class CountryViewModel @Inject constructor(
    private val settings: SettingsRepository,
) : ViewModel() {

    val state: StateFlow<AppSettings> =
        settings.settings.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), AppSettings())

    /**
     * The dial value is passed on exactly as given.
     */
    fun select(dial: String) {
        viewModelScope.launch { settings.setDefaultCountry(dial) }
    }
}
