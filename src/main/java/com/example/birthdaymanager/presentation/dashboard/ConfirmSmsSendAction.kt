/*
 * Clears the SMS confirmation flag so the prompt closes, then passes the view model, permission
 * launcher and context on to startSmsSend to begin sending.
 */
package com.example.birthdaymanager.presentation.dashboard

import android.content.Context

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState

/**
 * Closes the SMS confirmation and starts sending.
 */
private fun ConfirmSmsSendAction(
    confirmSms: MutableState<Boolean>,
    viewModel: DashboardViewModel,
    permissionLauncher: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>,
    context: Context,
) {
    confirmSms.value = false
    startSmsSend(viewModel, permissionLauncher, context)
}
