/*
 * Builds the list of today's birthday and anniversary contacts and turns it into prepared wishes.
 * It then sends those wishes one recipient at a time through Intents that the UI launches.
 * startSending takes a snapshot of the wishes as a queue and resets the counters. sendNext
 * publishes progress and the Intent for the current recipient. The UI launches that Intent, calls
 * consumeIntent, and passes the returned data to onActivityResult, which records the result and
 * moves to the next recipient. The queue, index, counters and fallback flag are shared state
 * carried from one call to the next.
 */
package com.example.birthdaymanager.presentation.message

import android.content.Intent

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.example.birthdaymanager.domain.model.AppSettings
import com.example.birthdaymanager.domain.model.BirthdayPerson
import com.example.birthdaymanager.domain.model.Contact
import com.example.birthdaymanager.domain.model.MessageStatus
import com.example.birthdaymanager.domain.model.SendProgress
import com.example.birthdaymanager.domain.repository.ContactRepository
import com.example.birthdaymanager.domain.repository.SettingsRepository
import com.example.birthdaymanager.integration.secondaryapp.BirthdayMessageSender
import com.example.birthdaymanager.integration.secondaryapp.PreparedWish
import com.example.birthdaymanager.integration.secondaryapp.SecondaryAppMessageSender
import com.example.birthdaymanager.utils.BirthdayCalculator

import dagger.hilt.android.lifecycle.HiltViewModel

import java.time.LocalDate

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@HiltViewModel
class TodayViewModel @Inject constructor(
    contacts: ContactRepository,
    settings: SettingsRepository,
    private val sender: BirthdayMessageSender,
    private val secondary: SecondaryAppMessageSender
) : ViewModel() {

    val appSettings: StateFlow<AppSettings> = settings.settings
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), AppSettings())

    val today: StateFlow<List<Contact>> =
        combine(contacts.observeActive(), settings.settings) { list, s ->
            list.filter {
                // LocalDate.now() is read only when contacts or settings emit. A contact whose
                // birth date and anniversary both fall today still appears once.
                BirthdayCalculator.isToday(it.birthDate, LocalDate.now(), s.leapYearMode) ||
                    BirthdayCalculator.isToday(it.anniversaryDate, LocalDate.now(), s.leapYearMode)
            }
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    private val _wishes = MutableStateFlow<List<PreparedWish>>(emptyList())
    val wishes: StateFlow<List<PreparedWish>> = _wishes.asStateFlow()

    private val _progress = MutableStateFlow<SendProgress?>(null)
    val progress: StateFlow<SendProgress?> = _progress.asStateFlow()

    // Intent to launch for the current send step.
    private val _pendingIntent = MutableStateFlow<Intent?>(null)
    val pendingIntent: StateFlow<Intent?> = _pendingIntent.asStateFlow()

    /**
     * queue is a fixed snapshot, so a refresh of wishes during sending does not change which
     * recipients remain.
     */
    private var queue: List<PreparedWish> = emptyList()
    private var index = 0
    private var sent = 0
    private var failed = 0
    private val failedNames = mutableListOf<String>()
    private var forceResend = false
    /**
     * This flag is true while the current recipient is being retried as SMS.
     */
    private var smsFallback = false

    private var refreshJob: Job? = null

    fun refresh() {
        _accessibilityOn.value = sender.isAccessibilityEnabled()
        // A newer refresh replaces one still preparing, so an older snapshot can't overwrite it.
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch {
            // The result is built from whatever today's contact list holds at launch.
            _wishes.value = sender.prepare(today.value)
        }
    }

    fun startSending(includeAlreadySent: Boolean) {
        forceResend = includeAlreadySent
        // For example, with wishes A (already sent) and B, passing false queues only B, while
        // passing true queues A and B.
        queue = _wishes.value.filter { includeAlreadySent || !it.alreadySent }
        // The fallback flag is cleared so the first recipient starts on the normal channel.
        index = 0; sent = 0; failed = 0; failedNames.clear(); smsFallback = false
        sendNext()
    }

    private fun sendNext() {
        // An empty queue lands here at once and reports 0 of 0 as done. The pending Intent is
        // cleared so nothing more is launched.
        if (index >= queue.size) {
            _progress.value = SendProgress(
                queue.size,
                queue.size,
                "",
                sent,
                failed,
                failedNames.toList(),
                true
            )
            _pendingIntent.value = null
            return
        }
        val current = queue[index]
        // The position is 1-based, so index 0 in a queue of 3 shows as 1 of 3.
        _progress.value = SendProgress(
            index + 1,
            queue.size,
            "${current.occasionType.chipLabel}  ·  ${current.contact.name}",
            sent,
            failed,
            failedNames.toList(),
            false
        )
        viewModelScope.launch {
            _pendingIntent.value = sender.createIntent(listOf(current), smsFallback)
        }
    }

    /**
     * Result from the secondary app for the message just dispatched.
     *
     * If an SMS fallback applies and has not been tried yet for this recipient, the same recipient
     * is retried once as SMS. Otherwise the result is recorded and sending moves on to the next
     * recipient.
     */
    fun onActivityResult(data: Intent?) {
        // A result that arrives after the queue is finished is ignored.
        val current = queue.getOrNull(index) ?: return
        val result = secondary.parseResult(data)
        viewModelScope.launch {
            val channel = appSettings.value.messageChannel
            // Only fall back if SMS hasn't already been tried for this recipient.
            if (!smsFallback && sender.shouldFallbackToSms(result, channel, false)) {
                smsFallback = true
                _pendingIntent.value = sender.createIntent(listOf(current), true)
                return@launch
            }
            // Only the final attempt is recorded; a failure that triggered the SMS retry is not.
            sender.recordResults(listOf(current), result)
            if (result.succeeded) sent++ else {
                failed++
                failedNames += "${current.contact.name} (${current.occasionType.label})"
            }
            smsFallback = false
            index++
            sendNext()
            // Re-preparing the wishes updates each alreadySent flag after the result is recorded.
            refresh()
        }
    }

    /**
     * The UI clears the Intent after launching it, so a later collection does not launch the same
     * one again.
     */
    fun consumeIntent() {
        _pendingIntent.value = null
    }

    /**
     * A person is marked SENT only when alreadySent is true; otherwise the status is null.
     */
    fun people(): List<BirthdayPerson> = _wishes.value.map {
        BirthdayPerson(
            it.contact,
            if (it.alreadySent) MessageStatus.SENT else null,
            it.alreadySent,
            it.occasionType
        )
    }

    /**
     * The starting value is read once at construction, and each refresh re-reads it.
     */
    private val _accessibilityOn = MutableStateFlow(sender.isAccessibilityEnabled())
    val accessibilityOn: StateFlow<Boolean> = _accessibilityOn.asStateFlow()
}
