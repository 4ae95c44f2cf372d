/*
 * Renders the "Import from contacts" text button. It holds the same launcher, scope, view model
 * and state holders as ContactPickerAction and passes them straight through to it as the click
 * handler.
 */
package com.example.birthdaymanager.presentation.people

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.example.birthdaymanager.utils.PhoneContact
import kotlinx.coroutines.CoroutineScope

internal class ContactPickerButton(
    private val context: Context,
    private val contactsPermission: ManagedActivityResultLauncher<String, Boolean>,
    private val scope: CoroutineScope,
    private val contactLoading: MutableState<Boolean>,
    private val showContactPicker: MutableState<Boolean>,
    private val contactQuery: MutableState<String>,
    private val viewModel: ContactEditorViewModel,
    private val phoneContacts: MutableState<List<PhoneContact>>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // A new ContactPickerAction is built on each recomposition; it keeps no state of its own,
        // so every copy acts the same on click.
        TextButton(
            onClick = ContactPickerAction(
                context,
                contactsPermission,
                scope,
                contactLoading,
                showContactPicker,
                contactQuery,
                viewModel,
                phoneContacts,
            ),
        ) { Text("Import from contacts") }
    }
}
