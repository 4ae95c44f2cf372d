package com.example.birthdaymanager.integration.secondaryapp

import android.content.Intent
import com.example.birthdaymanager.domain.model.MessageChannel

interface SecondaryAppMessageSender {
    fun isInstalled(): Boolean
    fun isAccessibilityEnabled(): Boolean

    /**
     * Build an intent that opens the send activity with the dispatch payload prefilled.
     */
    fun createSendIntent(
        requests: List<SecondarySendRequest>,
        channel: MessageChannel,
        simSlot: Int
    ): Intent

    /**
     * Accepts null because a result intent may be absent; implementations decide how to report
     * that.
     */
    fun parseResult(data: Intent?): SecondarySendResult
}
