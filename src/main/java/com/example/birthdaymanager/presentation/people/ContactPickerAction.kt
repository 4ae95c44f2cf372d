package com.example.birthdaymanager.presentation.people

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import com.example.birthdaymanager.utils.PhoneContact
import kotlinx.coroutines.CoroutineScope

/**
 * Adapts openContactPicker to a plain () -> Unit so it fits an onClick; all arguments are
 * forwarded unchanged and in the same order.
 */
internal class ContactPickerAction(
    private val context: Context,
    private val contactsPermission: ManagedActivityResultLauncher<String, Boolean>,
    private val scope: CoroutineScope,
    private val contactLoading: MutableState<Boolean>,
    private val showContactPicker: MutableState<Boolean>,
    private val contactQuery: MutableState<String>,
    private val viewModel: ContactEditorViewModel,
    private val phoneContacts: MutableState<List<PhoneContact>>,
) : () -> Unit {
    override fun invoke() {
        openContactPicker(
            context,
            contactsPermission,
            scope,
            contactLoading,
            showContactPicker,
            contactQuery,
            viewModel,
            phoneContacts,
        )
    }
}
