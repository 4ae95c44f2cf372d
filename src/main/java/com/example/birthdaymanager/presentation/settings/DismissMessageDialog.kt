/*
 * Dismisses the message dialog by passing false for its flag to setMessageOpen.
 */
package com.example.birthdaymanager.presentation.settings

import androidx.compose.runtime.MutableState

internal class DismissMessageDialog(
    private val messageOpen: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        setMessageOpen(messageOpen, false)
    }
}
