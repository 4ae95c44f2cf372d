/*
 * Sets the confirmation flag to false without starting any send.
 */
package com.example.birthdaymanager.presentation.dashboard

import androidx.compose.runtime.MutableState

/**
 * Dismisses the SMS confirmation.
 */
private fun DismissConfirmSmsAction(
    confirmSms: MutableState<Boolean>,
) {
    confirmSms.value = false
}
