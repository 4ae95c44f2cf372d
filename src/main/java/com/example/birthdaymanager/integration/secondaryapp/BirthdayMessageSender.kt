/*
 * Finds the active contacts who have an occasion today and renders their wish text from the
 * selected templates. It then either sends each wish by SMS through DirectSmsSender or builds an
 * intent for the secondary messaging app. Every send outcome is written to message history as one
 * entry per wish. prepare is the shared first step: the SMS path drops wishes already marked as
 * sent and passes each outcome to recordResults. recordResults turns an aggregate
 * SecondarySendResult into a per-wish status by matching each contact's number against the
 * reported numbers.
 */
package com.example.birthdaymanager.integration.secondaryapp

import android.content.Intent
import com.example.birthdaymanager.domain.model.Contact
import com.example.birthdaymanager.domain.model.MessageChannel
import com.example.birthdaymanager.domain.model.MessageHistory
import com.example.birthdaymanager.domain.model.MessageStatus
import com.example.birthdaymanager.domain.model.MessageTemplate
import com.example.birthdaymanager.domain.model.OccasionType
import com.example.birthdaymanager.domain.repository.ContactRepository
import com.example.birthdaymanager.domain.repository.MessageHistoryRepository
import com.example.birthdaymanager.domain.repository.SettingsRepository
import com.example.birthdaymanager.domain.repository.TemplateRepository
import com.example.birthdaymanager.integration.sms.DirectSmsSender
import com.example.birthdaymanager.utils.BirthdayCalculator
import com.example.birthdaymanager.utils.DateFormats
import com.example.birthdaymanager.utils.WishMessageResolver
import java.time.LocalDate
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.delay

@Singleton
class BirthdayMessageSender @Inject constructor(
    private val secondary: SecondaryAppMessageSender,
    private val contacts: ContactRepository,
    private val historyRepository: MessageHistoryRepository,
    private val templateRepository: TemplateRepository,
    private val settingsRepository: SettingsRepository,
    private val smsSender: DirectSmsSender
) {
    suspend fun prepare(
        contacts: List<Contact>,
        today: LocalDate = LocalDate.now()
    ): List<PreparedWish> {
        // Holds one entry per occasion type; a selected template whose own occasionType differs
        // from the key is stored as null, so it is never rendered for the wrong occasion.
        val templates = buildMap<OccasionType, MessageTemplate?> {
            OccasionType.entries.forEach { occasionType ->
                val selected = templateRepository.getSelected(occasionType)
        put(occasionType, selected?.takeIf { it.occasionType == occasionType })
            }
        }
        val todayIso = today.format(DateFormats.iso)
        val leapYearMode = settingsRepository.current().leapYearMode
        // A contact can yield several wishes when more than one occasion falls on today, and
        // alreadySent is checked per contact, date and occasion type, so a sent birthday does not
        // mark an anniversary as sent; null template entries are dropped before rendering.
        return contacts.flatMap { contact ->
            contact.occasions()
                .filter { (_, date) -> BirthdayCalculator.isToday(date, today, leapYearMode) }
                .map { (occasionType, _) ->
                    PreparedWish(
                        contact = contact,
                        message = WishMessageResolver.render(contact, occasionType, templates.mapNotNull { (k, v) -> v?.let { k to it } }.toMap(), today),
                        alreadySent = historyRepository.hasSentToday(
                            contact.id,
                            todayIso,
                            occasionType
                        ),
                        occasionType = occasionType
                    )
                }
        }
    }

    suspend fun sendDueWishesBySms(today: LocalDate = LocalDate.now()): AutoSmsRunResult {
        val settings = settingsRepository.current()
        // With automatic SMS turned off nothing is prepared, sent or recorded.
        if (!settings.autoSmsEnabled) return AutoSmsRunResult(silent = true)
        return sendUnsentWishesBySms(today = today, fromAutomatic = true)
    }

    fun canSendSms(): Boolean = smsSender.hasPermissions()

    suspend fun sendUnsentWishesBySms(
        today: LocalDate = LocalDate.now(),
        fromAutomatic: Boolean = false
    ): AutoSmsRunResult {
        val settings = settingsRepository.current()
        // The permission check comes before contacts are loaded, so without permission no wishes
        // are prepared and no history is written.
        if (!smsSender.hasPermissions()) {
            return AutoSmsRunResult(
                silent = false,
                title = "SMS permission needed",
                body = "Allow SMS permission so today's birthday and anniversary wishes can be sent."
            )
        }

        val activeContacts = contacts.getActive()
        val due = prepare(activeContacts, today).filterNot { it.alreadySent }
        if (due.isEmpty()) {
            // An empty list is silent for automatic runs but produces an explanatory result when
            // the user started the send.
            return if (fromAutomatic) {
                AutoSmsRunResult(silent = true)
            } else {
                AutoSmsRunResult(
                    silent = false,
                    title = "No pending SMS",
                    body = "Today's birthday and anniversary wishes are already sent, or nobody has a celebration today."
                )
            }
        }

        var sent = 0
        var failed = 0
        due.forEachIndexed { index, wish ->
            if (index > 0) delay(800)
            val sendResult = smsSender.send(
                phoneNumber = wish.contact.mobileNumber,
                message = wish.message,
                simSlot = settings.smsSimSlot
            )

            if (sendResult.isSuccess) {
                sent += 1
            } else {
                failed += 1
            }
            // Each SMS is recorded right after it is sent as a one-wish result, so entries for
            // earlier wishes are already stored if a later send throws; a failed send lists the
            // contact's own number, which makes recordResults mark it FAILED.
            recordResults(
                wishes = listOf(wish),
                result = SecondarySendResult(
                    successCount = if (sendResult.isSuccess) 1 else 0,
                    failCount = if (sendResult.isSuccess) 0 else 1,
                    failedNumbers = if (sendResult.isSuccess) emptyList() else listOf(wish.contact.mobileNumber),
                    nonWhatsappNumbers = emptyList(),
                    retryNumbers = emptyList(),
                    errorMessage = sendResult.exceptionOrNull()?.message
                ),
                today = today
            )
        }

        val prefix = if (fromAutomatic) "Automatic SMS" else "SMS"
        // For example, 2 sent and 0 failed reads "Sent 2 text wishes", while 2 sent and 1 failed
        // reads "2 sent, 1 failed".
        val title = if (failed == 0) "$prefix sent" else "$prefix finished"
        return AutoSmsRunResult(
            sent = sent,
            failed = failed,
            silent = false,
            title = title,
            body = if (failed == 0) {
                "Sent $sent text ${if (sent == 1) "wish" else "wishes"} for today's birthdays and anniversaries."
            } else {
                "$sent sent, $failed failed. Check History for details."
            }
        )
    }

    suspend fun createIntent(
        wishes: List<PreparedWish>,
        forceText: Boolean = false
    ): Intent {
        val settings = settingsRepository.current()
        // Builds one request per wish, and both the channel and the SIM slot come from the current
        // settings.
        return secondary.createSendIntent(
            requests = wishes.map { SecondarySendRequest(it.contact.mobileNumber, it.message) },
            channel = channelFor(settings.messageChannel, forceText),
            simSlot = settings.smsSimSlot
        )
    }

    /**
     * Only a WhatsApp global setting survives; every other setting, and any forced-text call,
     * becomes TEXT.
     */
    fun channelFor(global: MessageChannel, forceText: Boolean = false): MessageChannel =
        if (forceText || !global.isWhatsApp) MessageChannel.TEXT else global

    /**
     * Fallback happens only when the attempt was not already SMS, the setting is a WhatsApp
     * channel, and the result did not succeed.
     */
    fun shouldFallbackToSms(result: SecondarySendResult, global: MessageChannel, alreadySms: Boolean): Boolean =
        !alreadySms && global.isWhatsApp && !result.succeeded

    // Compares digits only; either number may be a suffix of the other (e.g. with or without country code).
    private fun matchesNumber(saved: String, reported: String): Boolean {
        // For example, a saved "+91 98765 43210" becomes "919876543210", and a reported
        // "9876543210" matches it through endsWith.
        val a = saved.filter(Char::isDigit)
        val b = reported.filter(Char::isDigit)
        return a == b || a.endsWith(b) || b.endsWith(a)
    }

    suspend fun recordResults(
        wishes: List<PreparedWish>,
        result: SecondarySendResult,
        today: LocalDate = LocalDate.now()
    ) {
        val todayIso = today.format(DateFormats.iso)
        // Merges numbers that failed with numbers not on WhatsApp, since both mark a wish as
        // failed.
        val badNumbers = (result.failedNumbers + result.nonWhatsappNumbers).toSet()
        // All entries from one call share this timestamp.
        val createdAt = System.currentTimeMillis()
        wishes.forEach { wish ->
            val number = wish.contact.mobileNumber
            val itemFailed = badNumbers.any { matchesNumber(number, it) }
            // The checks run in this order: an unavailable app, a result with neither successes
            // nor failures, a matched bad number, and then a single-wish batch with only failures
            // even if its number could not be matched; anything left is SENT. With two wishes,
            // counts of 1 and 1, and one matching failed number, only that wish is FAILED.
            val status = when {
                result.unavailable -> MessageStatus.FAILED
                result.successCount == 0 && result.failCount == 0 -> MessageStatus.FAILED
                itemFailed -> MessageStatus.FAILED
                result.failCount > 0 && result.successCount == 0 && wishes.size == 1 -> MessageStatus.FAILED
                else -> MessageStatus.SENT
            }
            historyRepository.record(
                MessageHistory(
                    contactId = wish.contact.id,
                    contactName = wish.contact.name,
                    birthdayDate = todayIso,
                    occasionType = wish.occasionType,
                    message = wish.message,
                    status = status,
                    sentAt = createdAt,
                    errorMessage = when {
                        // The error text follows the same order, and "Not on WhatsApp" takes
                        // precedence over the generic messages.
                        result.unavailable -> result.errorMessage
                        result.nonWhatsappNumbers.any { matchesNumber(number, it) } -> "Not on WhatsApp"
                        result.successCount == 0 && result.failCount == 0 -> result.errorMessage ?: "Send not completed"
                        status == MessageStatus.FAILED -> result.errorMessage ?: "Send failed"
                        else -> null
                    }
                )
            )
        }
    }

    /**
     * Both checks delegate to the secondary app sender.
     */
    fun isSecondaryInstalled(): Boolean = secondary.isInstalled()
    fun isAccessibilityEnabled(): Boolean = secondary.isAccessibilityEnabled()
}
