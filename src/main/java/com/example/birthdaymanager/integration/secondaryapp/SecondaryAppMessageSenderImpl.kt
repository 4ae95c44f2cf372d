/*
 * Bridges this app to its own message send activity, with no state beyond the application context.
 * createSendIntent packs the requests into parallel phone and message string lists, together with
 * the message type, WhatsApp package and SIM choice. parseResult turns the activity's result
 * intent back into a SecondarySendResult. isAccessibilityEnabled looks for the WhatsApp
 * accessibility service in the secure enabled-services setting.
 */
package com.example.birthdaymanager.integration.secondaryapp

import android.content.Context
import android.content.Intent
import android.provider.Settings
import com.example.birthdaymanager.domain.model.MessageChannel
import com.example.birthdaymanager.integration.wisher.MessageSendActivity
import com.example.birthdaymanager.integration.wisher.WhatsappAccessibilityService
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SecondaryAppMessageSenderImpl @Inject constructor(
    @ApplicationContext private val context: Context
) : SecondaryAppMessageSender {

    // The send activity is part of this app, so it is always available.
    override fun isInstalled(): Boolean = true

    override fun isAccessibilityEnabled(): Boolean {
        // Builds the package/class component string that the enabled-services setting uses to name
        // this service.
        val expectedService = "${context.packageName}/${WhatsappAccessibilityService::class.java.canonicalName}"
        val enabledServices = Settings.Secure.getString(
            context.contentResolver,
            Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES
        )
        // A null setting gives false; otherwise this is a plain substring test on the whole
        // setting value.
        return enabledServices?.contains(expectedService) == true
    }

    override fun createSendIntent(
        requests: List<SecondarySendRequest>,
        channel: MessageChannel,
        simSlot: Int
    ): Intent {
        // Aligned parallel string arrays (index i pairs request i).
        val phones = ArrayList(requests.map { it.phoneNumber })
        val messages = ArrayList(requests.map { it.message })
        // Any channel other than TEXT is sent as WhatsApp, and the package comes from
        // channel.whatsappPackage rather than from each request.
        val messageType = if (channel == MessageChannel.TEXT) {
            SecondaryAppContract.MESSAGE_TYPE_TEXT
        } else {
            SecondaryAppContract.MESSAGE_TYPE_WHATSAPP
        }
        return Intent(context, MessageSendActivity::class.java).apply {
            action = SecondaryAppContract.ACTION_SEND_MESSAGES
            putExtra(SecondaryAppContract.EXTRA_MESSAGE_TYPE, messageType)
            putExtra(SecondaryAppContract.EXTRA_WHATSAPP_PACKAGE, channel.whatsappPackage)
            // Integer SIM id: 2 for SIM2, 1 for everything else.
            putExtra(SecondaryAppContract.EXTRA_SIM_SELECTION, if (simSlot == 2) 2 else 1)
            // Ask the sender to report real send status.
            putExtra(SecondaryAppContract.EXTRA_REQUIRE_REAL_STATUS, true)
            // Both lists keep the request order and size, so entry i of each belongs to the same
            // recipient; an empty request list gives two empty lists.
            putStringArrayListExtra(SecondaryAppContract.EXTRA_PHONE_NUMBERS, phones)
            putStringArrayListExtra(SecondaryAppContract.EXTRA_MESSAGES, messages)
        }
    }

    // A missing result intent means the send was cancelled.
    override fun parseResult(data: Intent?): SecondarySendResult {
        // A null intent reports the send as cancelled rather than unavailable, so succeeded is
        // false with zero counts.
        if (data == null) {
            return SecondarySendResult(
                successCount = 0,
                failCount = 0,
                failedNumbers = emptyList(),
                nonWhatsappNumbers = emptyList(),
                retryNumbers = emptyList(),
                unavailable = false,
                errorMessage = "Send cancelled"
            )
        }

        // Missing extras fall back to zero counts and empty lists, so a result with no extras has
        // succeeded false because successCount is 0.
        return SecondarySendResult(
            successCount = data.getIntExtra(SecondaryAppContract.EXTRA_SUCCESS_COUNT, 0),
            failCount = data.getIntExtra(SecondaryAppContract.EXTRA_FAIL_COUNT, 0),
            failedNumbers = data.getStringArrayListExtra(SecondaryAppContract.EXTRA_FAILED_NUMBERS) ?: emptyList(),
            nonWhatsappNumbers = data.getStringArrayListExtra(SecondaryAppContract.EXTRA_NON_WHATSAPP_NUMBERS)
                ?: emptyList(),
            retryNumbers = data.getStringArrayListExtra(SecondaryAppContract.EXTRA_WHATSAPP_FAILED_RETRY)
                ?: emptyList()
        )
    }
}
