/*
 * Turns a click into the contact-import flow. ContactPickerAction holds the launcher, scope, view
 * model and Compose state holders, and passes them unchanged to openContactPicker on each invoke.
 * Without READ_CONTACTS, the function only launches the permission request. With it, the function
 * opens the picker in a loading state and fills phoneContacts from PickedContactReader. It then
 * clears the loading flag and reports an error through the view model if the list is empty.
 */
package com.example.birthdaymanager.presentation.people

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import com.example.birthdaymanager.utils.PhoneContact
import com.example.birthdaymanager.utils.PickedContactReader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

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

/**
 * Asks for READ_CONTACTS when needed; with access, shows the picker and loads the phone's
 * contacts off the main thread.
 */
internal fun openContactPicker(
    context: Context,
    contactsPermission: ManagedActivityResultLauncher<String, Boolean>,
    scope: CoroutineScope,
    contactLoading: MutableState<Boolean>,
    showContactPicker: MutableState<Boolean>,
    contactQuery: MutableState<String>,
    viewModel: ContactEditorViewModel,
    phoneContacts: MutableState<List<PhoneContact>>,
) {
    if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
        contactsPermission.launch(Manifest.permission.READ_CONTACTS)
        // Nothing here reacts to the permission result, so this call only asks for access; the
        // picker opens on a later invocation once access is granted.
        return
    }
    // All three values are set before loading begins, so the picker can appear as loading, with
    // its search query reset, before any contacts arrive.
    contactLoading.value = true
    showContactPicker.value = true
    contactQuery.value = ""
    scope.launch {
        phoneContacts.value = withContext(Dispatchers.IO) { PickedContactReader.loadPhoneContacts(context) }
        // This runs only after the assignment above, so the list is already in place when loading
        // ends.
        contactLoading.value = false
        // An empty result leaves the picker shown; the error is written by copying the current
        // state with only error changed.
        if (phoneContacts.value.isEmpty()) viewModel.update { copy(error = "No contacts with phone numbers found.") }
    }
}
