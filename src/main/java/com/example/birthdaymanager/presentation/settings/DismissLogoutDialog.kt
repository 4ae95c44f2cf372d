/*
 * Dismisses the logout confirmation by passing false for its flag to setConfirmLogout.
 */
package com.example.birthdaymanager.presentation.settings

import androidx.compose.runtime.MutableState

internal class DismissLogoutDialog(
    private val confirmLogout: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        setConfirmLogout(confirmLogout, false)
    }
}
