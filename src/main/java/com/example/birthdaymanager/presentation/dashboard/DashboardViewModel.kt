/*
 * Feeds the dashboard screen by merging the dashboard snapshot with the message history, so
 * today's occasions reflect SENT messages. It also exposes the app settings and runs a manual SMS
 * send of unsent wishes. The snapshot stays null until both source flows have emitted, and both
 * shared flows stop five seconds after their last collector leaves. The sending flag blocks a
 * second run while one is in progress, and each run's result stays in smsResult until
 * consumeSmsResult clears it.
 */
package com.example.birthdaymanager.presentation.dashboard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.birthdaymanager.domain.model.AppSettings
import com.example.birthdaymanager.domain.model.DashboardSnapshot
import com.example.birthdaymanager.domain.model.MessageStatus
import com.example.birthdaymanager.domain.repository.MessageHistoryRepository
import com.example.birthdaymanager.domain.repository.SettingsRepository
import com.example.birthdaymanager.domain.usecase.ObserveDashboardUseCase
import com.example.birthdaymanager.integration.secondaryapp.AutoSmsRunResult
import com.example.birthdaymanager.integration.secondaryapp.BirthdayMessageSender
import com.example.birthdaymanager.utils.DateFormats
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class DashboardViewModel @Inject constructor(
    observeDashboard: ObserveDashboardUseCase,
    history: MessageHistoryRepository,
    settings: SettingsRepository,
    private val sender: BirthdayMessageSender,
) : ViewModel() {
    /**
     * Set once, when the ViewModel is created; each message's birthdayDate is compared against
     * this ISO string as text.
     */
    private val today = LocalDate.now().format(DateFormats.iso)

    // Marks today's occasions as sent when the history holds a SENT message for them dated today.
    val snapshot: StateFlow<DashboardSnapshot?> = combine(
        observeDashboard(),
        history.observeAll()
    ) { snapshot, messages ->
        val sentMessages = messages.filter { it.birthdayDate == today && it.status == MessageStatus.SENT }
        // Repeated SENT entries for one contact and occasion type collapse into one key, so
        // sentToday counts distinct pairs, not messages.
        val sentKeys = sentMessages.map { it.contactId to it.occasionType }.toSet()
        // alreadySent is recomputed for every occasion, while messageStatus changes only on a
        // match. For example, a contact with id 7 and a BIRTHDAY key in sentKeys becomes true and
        // SENT; any other occasion gets false and keeps its incoming status.
        snapshot.copy(
            today = snapshot.today.map { occasion ->
                occasion.copy(alreadySent = (occasion.contact.id to occasion.occasionType) in sentKeys, messageStatus = if ((occasion.contact.id to occasion.occasionType) in sentKeys) MessageStatus.SENT else occasion.messageStatus)
            },
            sentToday = sentKeys.size
        )
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)

    /**
     * Until the repository emits, collectors see a default AppSettings().
     */
    val settings = settings.settings.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), AppSettings())
    private val _sending = MutableStateFlow(false)
    val sending = _sending.asStateFlow()
    private val _smsResult = MutableStateFlow<AutoSmsRunResult?>(null)
    val smsResult = _smsResult.asStateFlow()

    fun canSendSms(): Boolean = sender.canSendSms()
    fun sendMissedSms() {
        // Returns early while a run is in progress, so the sender is not started twice.
        if (_sending.value) return
        viewModelScope.launch {
            _sending.value = true
            // Stores the run's outcome for the UI before sending is reset to false.
            _smsResult.value = sender.sendUnsentWishesBySms()
            _sending.value = false
        }
    }
    /**
     * Resets smsResult to null, the same value it holds before any run.
     */
    fun consumeSmsResult() { _smsResult.value = null }
}
