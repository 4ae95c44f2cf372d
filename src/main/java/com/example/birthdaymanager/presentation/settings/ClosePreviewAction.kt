/*
 * Gives a no-argument callback that dismisses the template preview by setting the shared preview
 * state to null.
 */
package com.example.birthdaymanager.presentation.settings

import androidx.compose.runtime.MutableState

import com.example.birthdaymanager.domain.model.MessageTemplate

private class ClosePreviewAction(private val previewState: MutableState<MessageTemplate?>) : () -> Unit {
    override fun invoke() {
        writePreview(previewState, null)
    }
}
