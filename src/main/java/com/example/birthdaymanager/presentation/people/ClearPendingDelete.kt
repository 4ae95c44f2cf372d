package com.example.birthdaymanager.presentation.people

import androidx.compose.runtime.MutableState
import com.example.birthdaymanager.domain.model.Contact

// Drops the contact that is waiting for delete confirmation.
internal class ClearPendingDelete(
    private val pendingDelete: MutableState<Contact?>
) : () -> Unit {
    override fun invoke() {
        // Setting null recomposes this state's readers, and repeating the call changes nothing.
        pendingDelete.value = null
    }
}
