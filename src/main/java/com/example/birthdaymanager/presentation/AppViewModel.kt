/*
 * Holds app-wide UI state: the signed-in account and settings as StateFlows, plus a flag that asks
 * the UI to open the today screen. Setting changes go straight to SettingsRepository. When the
 * view model is created it loads the current account, then reschedules birthday notifications and
 * then automatic SMS, in that order.
 */
package com.example.birthdaymanager.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.birthdaymanager.domain.model.AppSettings
import com.example.birthdaymanager.domain.model.MessageChannel
import com.example.birthdaymanager.domain.model.ThemeMode
import com.example.birthdaymanager.domain.model.UserAccount
import com.example.birthdaymanager.domain.repository.AuthRepository
import com.example.birthdaymanager.domain.repository.SettingsRepository
import com.example.birthdaymanager.notification.AutoSmsScheduler
import com.example.birthdaymanager.notification.BirthdayNotificationScheduler
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class AppViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val settingsRepository: SettingsRepository,
    private val scheduler: BirthdayNotificationScheduler,
    private val autoSmsScheduler: AutoSmsScheduler,
) : ViewModel() {
    /**
     * Starts from peekAccount() so the UI has an account before the flow emits.
     * WhileSubscribed(5_000) keeps the upstream alive for 5 seconds after the last collector
     * leaves.
     */
    val account: StateFlow<UserAccount?> = authRepository.account
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = authRepository.peekAccount()
        )

    val settings: StateFlow<AppSettings> = settingsRepository.settings
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = AppSettings()
        )

    /**
     * Stays true until consumeOpenToday() is called, so the collector should reset it after acting
     * on it.
     */
    private val _openToday = MutableStateFlow(false)
    val openToday: StateFlow<Boolean> = _openToday.asStateFlow()

    init {
        // These steps run one after another in a single coroutine, so if currentAccount() throws,
        // both reschedules are skipped.
        viewModelScope.launch {
            authRepository.currentAccount()
            scheduler.rescheduleFromSettings()
            autoSmsScheduler.rescheduleFromSettings()
        }
    }

    fun requestOpenToday() {
        _openToday.value = true
    }

    fun consumeOpenToday() {
        _openToday.value = false
    }

    /**
     * Fire-and-forget: the write is cancelled if the view model is cleared first.
     */
    fun setThemeMode(mode: ThemeMode) {
        viewModelScope.launch { settingsRepository.setThemeMode(mode) }
    }

    fun setMessageChannel(channel: MessageChannel) {
        viewModelScope.launch { settingsRepository.setMessageChannel(channel) }
    }

    fun setSmsSimSlot(slot: Int) {
        viewModelScope.launch { settingsRepository.setSmsSimSlot(slot) }
    }

    /**
     * Suspends, so the caller can wait for sign-out to finish before navigating.
     */
    suspend fun signOut() {
        authRepository.signOut()
    }
}
