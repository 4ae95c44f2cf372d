/*
 * Signs the user out on confirmation, then closes the logout dialog and notifies the caller.
 */
package com.example.birthdaymanager.presentation.settings

import androidx.compose.runtime.MutableState

import com.example.birthdaymanager.presentation.AppViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ConfirmSignOut(
    private val scope: CoroutineScope,
    private val appViewModel: AppViewModel,
    private val onSignedOut: () -> Unit,
    private val confirmLogout: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // Inside the coroutine, the flag reset and onSignedOut run only after signOut returns, and
        // not at all if it throws.
        scope.launch {
            appViewModel.signOut()
            setConfirmLogout(confirmLogout, false)
            onSignedOut()
        }
    }
}
