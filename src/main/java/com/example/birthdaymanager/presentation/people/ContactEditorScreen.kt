/*
 * Renders the add-or-edit form for one person, reading everything it shows from
 * ContactEditorViewModel.state and sending field edits back through viewModel.update as copies of
 * that state. Which menu or dialog is open is held in flags remembered here: the country and
 * relation menus, one date picker shared by both dates, the leave confirmation and the contact
 * picker. Every way out (back press, arrow, Cancel) goes through requestLeave, which asks
 * hasUnsavedChanges and either calls onDone or opens the confirmation. Saving passes onDone into
 * viewModel.save. Contact import checks READ_CONTACTS, requests it when missing, loads contacts on
 * Dispatchers.IO and hands the tapped entry to applyPickedPhone.
 */
package com.example.birthdaymanager.presentation.people

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.ContactPhone
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MenuAnchorType
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel

import com.example.birthdaymanager.domain.model.CountryCode
import com.example.birthdaymanager.domain.model.RelationCategory
import com.example.birthdaymanager.utils.DateFormats
import com.example.birthdaymanager.utils.PickedContactReader
import com.example.birthdaymanager.utils.PhoneContact

import java.time.LocalDate
import java.time.ZoneId

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Create or edit a person. Asks before leaving with unsaved changes and can
 * import a phone number from the device contacts.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ContactEditorScreen(
    onDone: () -> Unit,
    viewModel: ContactEditorViewModel = hiltViewModel(),
) {
    // Collected as Compose state, so each update from the view model recomposes the form with the
    // new values; the flags below are UI-only and are not part of that state.
    val state by viewModel.state.collectAsState()
    var countryOpen by remember { mutableStateOf(false) }
    var relationOpen by remember { mutableStateOf(false) }
    // Chooses which field the shared date dialog writes on OK; each calendar icon sets it before
    // setting showDate, so the dialog never reads a stale target.
    var pickingAnniversary by remember { mutableStateOf(false) }
    var showDate by remember { mutableStateOf(false) }
    var confirmLeave by remember { mutableStateOf(false) }
    // One picker state serves both dates and is not seeded from either field, so reopening the
    // dialog shows the last day picked in it, not the value of the field being edited.
    val datePickerState = rememberDatePickerState()
    val context = LocalContext.current
    // Tied to this composition: leaving the screen cancels a contact load still in flight, and its
    // result is then never assigned.
    val scope = rememberCoroutineScope()
    var showContactPicker by remember { mutableStateOf(false) }
    var contactLoading by remember { mutableStateOf(false) }
    // Holds the result of the latest load; it stays in memory after the dialog closes and is
    // replaced on the next open.
    var phoneContacts by remember { mutableStateOf<List<PhoneContact>>(emptyList()) }
    var contactQuery by remember { mutableStateOf("") }

    // Leaves at once when nothing has changed. Otherwise the decision goes to the confirmation
    // dialog. While a save runs, the save itself leaves when it is done.
    fun requestLeave() {
        // While a save runs this does nothing; the save's own onDone handles leaving, and firing
        // onDone here as well could leave twice.
        if (state.saving) return
        if (viewModel.hasUnsavedChanges()) confirmLeave = true else onDone()
    }

    // Opens the dialog straight away with loading set, so the user sees a spinner instead of an
    // empty list, and clears the search so a previous query cannot hide fresh results.
    fun loadAndShowContacts() {
        contactLoading = true
        showContactPicker = true
        contactQuery = ""
        scope.launch {
            // The contact query runs on the IO dispatcher; the assignment and the flag change
            // after it happen back on the composition's dispatcher, where Compose state is
            // written.
            phoneContacts = withContext(Dispatchers.IO) { PickedContactReader.loadPhoneContacts(context) }
            contactLoading = false
            // The dialog stays open and shows its own empty text; the error is also written to
            // view model state, so it stays under the form after the dialog closes.
            if (phoneContacts.isEmpty()) {
                viewModel.update {
                    copy(error = "No contacts with phone numbers found.")
                }
            }
        }
    }

    // Registered during composition, as the Activity Result API needs; the callback gets only a
    // granted flag. A denial writes an error and never opens the picker.
    val contactsPermission = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission(),
    ) { granted ->
        if (granted) {
            loadAndShowContacts()
        } else {
            viewModel.update {
                copy(
                    error = "Contacts permission is needed to import a phone number.",
                )
            }
        }
    }

    fun openContactPicker() {
        // Checks first so the system prompt appears only when the permission is not held yet; with
        // it held, loading starts at once.
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_CONTACTS,
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            loadAndShowContacts()
        } else {
            contactsPermission.launch(Manifest.permission.READ_CONTACTS)
        }
    }

    // Turned off while saving, so a back press then goes to whatever other back handler is
    // registered instead of asking about unsaved changes.
    BackHandler(enabled = !state.saving) { requestLeave() }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(if (state.isEdit) "Edit Person" else "Add Person") },
                navigationIcon = {
                    IconButton(onClick = { requestLeave() }) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
                    }
                },
            )
        },
    ) { innerPadding ->
        Column(
            Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .padding(20.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Each keystroke clears the shown error, so a message about a bad name or missing
            // field disappears as soon as the user edits.
            OutlinedTextField(
                value = state.name,
                onValueChange = { viewModel.update { copy(name = it, error = null) } },
                label = { Text("Name") },
                singleLine = true,
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(16.dp),
            )

            // Toggling on each expand request lets a second tap on the anchor close the menu as
            // well as open it.
            ExposedDropdownMenuBox(
                expanded = countryOpen,
                onExpandedChange = { countryOpen = !countryOpen },
            ) {
                // Read-only display built from the selected country, e.g. a dial code of 44 ends
                // the text with "(+44)"; only a menu choice can change it.
                OutlinedTextField(
                    value = "${state.country.flag}  ${state.country.name} (+${state.country.dialCode})",
                    onValueChange = {},
                    readOnly = true,
                    label = { Text("Country") },
                    trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(countryOpen) },
                    modifier = Modifier
                        .menuAnchor(MenuAnchorType.PrimaryNotEditable)
                        .fillMaxWidth(),
                    shape = RoundedCornerShape(16.dp),
                )
                ExposedDropdownMenu(expanded = countryOpen, onDismissRequest = { countryOpen = false }) {
                    // The menu lists CountryCode.ALL in its own order; a choice replaces the
                    // country, clears the error and closes the menu.
                    CountryCode.ALL.forEach { country ->
                        DropdownMenuItem(
                            text = { Text("${country.flag}  ${country.name} (+${country.dialCode})") },
                            onClick = {
                                viewModel.update { copy(country = country, error = null) }
                                countryOpen = false
                            },
                        )
                    }
                }
            }

            // Holds the typed text unchanged; the trailing icon starts the permission-then-load
            // path in openContactPicker.
            OutlinedTextField(
                value = state.mobile,
                onValueChange = { viewModel.update { copy(mobile = it, error = null) } },
                label = { Text("Mobile Number") },
                trailingIcon = {
                    IconButton(onClick = ::openContactPicker) {
                        Icon(Icons.Default.ContactPhone, contentDescription = "Import from contacts")
                    }
                },
                singleLine = true,
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(16.dp),
            )

            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column(modifier = Modifier.weight(1f)) {
                    Text("Uses WhatsApp", style = MaterialTheme.typography.titleMedium)
                    // Only the explanation changes with the switch; how wishes are actually sent
                    // depends on Settings, as the text itself says.
                    Text(
                        if (state.usesWhatsApp) {
                            "Lists show WhatsApp. Send Wishes still follows Settings: WhatsApp first, then SMS."
                        } else {
                            "Lists show SMS. Send Wishes still tries WhatsApp first if WhatsApp is selected in Settings."
                        },
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.6f),
                    )
                }
                // Unlike the text fields, toggling does not clear a shown error.
                Switch(
                    checked = state.usesWhatsApp,
                    onCheckedChange = { viewModel.update { copy(usesWhatsApp = it) } },
                )
            }

            // Shows the birth date in DateFormats.display or an empty field when null; the field
            // is read-only, so only the picker or the clear icon changes it.
            OutlinedTextField(
                value = state.birthDate?.format(DateFormats.display) ?: "",
                onValueChange = {},
                label = { Text("Birth date (optional)") },
                trailingIcon = {
                    Row {
                        // The clear icon appears only when a date is set, so tapping it always
                        // turns a set date into null.
                        if (state.birthDate != null) {
                            IconButton(onClick = { viewModel.update { copy(birthDate = null, error = null) } }) {
                                Icon(Icons.Default.Clear, contentDescription = "Clear birth date")
                            }
                        }
                        // Resets the target to the birth date before opening, since the flag may
                        // still be true from an anniversary pick.
                        IconButton(onClick = { pickingAnniversary = false; showDate = true }) {
                            Icon(Icons.Default.DateRange, contentDescription = "Pick birth date")
                        }
                    }
                },
                readOnly = true,
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(16.dp),
            )

            // Same arrangement as the birth date field, writing anniversaryDate instead.
            OutlinedTextField(
                value = state.anniversaryDate?.format(DateFormats.display) ?: "",
                onValueChange = {},
                label = { Text("Anniversary (optional)") },
                trailingIcon = {
                    Row {
                        if (state.anniversaryDate != null) {
                            IconButton(onClick = { viewModel.update { copy(anniversaryDate = null, error = null) } }) {
                                Icon(Icons.Default.Clear, contentDescription = "Clear anniversary")
                            }
                        }
                        // Sets the target to the anniversary before opening the shared dialog.
                        IconButton(onClick = { pickingAnniversary = true; showDate = true }) {
                            Icon(Icons.Default.DateRange, contentDescription = "Pick anniversary date")
                        }
                    }
                },
                readOnly = true,
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(16.dp),
            )

            // Nothing in this composable checks the rule; both date fields can be empty when Save
            // is tapped.
            Text(
                "At least one date is required — birthday or marriage anniversary.",
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.6f),
            )

            ExposedDropdownMenuBox(
                expanded = relationOpen,
                onExpandedChange = { relationOpen = !relationOpen },
            ) {
                // The typed value is dropped by the empty onValueChange, so the relation only
                // changes through the menu below.
                OutlinedTextField(
                    value = state.relation,
                    onValueChange = {},
                    label = { Text("Relation") },
                    trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(relationOpen) },
                    modifier = Modifier.menuAnchor(MenuAnchorType.PrimaryNotEditable).fillMaxWidth(),
                    shape = RoundedCornerShape(16.dp),
                )
                ExposedDropdownMenu(expanded = relationOpen, onDismissRequest = { relationOpen = false }) {
                    // Each selectable entry is a plain string, shown as the item label and stored
                    // as the relation as is.
                    RelationCategory.selectable.forEach { relation ->
                        DropdownMenuItem(
                            text = { Text(relation) },
                            onClick = {
                                viewModel.update { copy(relation = relation, error = null) }
                                relationOpen = false
                            },
                        )
                    }
                }
            }

            // Fixed at 120 dp, so longer text scrolls inside the field; editing it does not clear
            // a shown error.
            OutlinedTextField(
                value = state.message,
                onValueChange = { viewModel.update { copy(message = it) } },
                label = { Text("Custom Birthday Message") },
                supportingText = { Text("Use {NAME} and {AGE}.") },
                modifier = Modifier.fillMaxWidth().height(120.dp),
                shape = RoundedCornerShape(16.dp),
            )

            // Same layout as the birthday message, stored separately as anniversaryMessage.
            OutlinedTextField(
                value = state.anniversaryMessage,
                onValueChange = { viewModel.update { copy(anniversaryMessage = it) } },
                label = { Text("Custom Anniversary Message") },
                supportingText = {
                    Text(
                        "Use {NAME}, {AGE}, and {YEARS} (years married). Used on the anniversary date only.",
                    )
                },
                modifier = Modifier.fillMaxWidth().height(120.dp),
                shape = RoundedCornerShape(16.dp),
            )

            // Shows whatever error the view model state holds, including the permission and
            // empty-contacts messages set on this screen; most field edits set it back to null.
            state.error?.let {
                Text(it, color = MaterialTheme.colorScheme.error)
            }

            Spacer(Modifier.height(8.dp))

            // The view model gets onDone, so navigation away is left to it after saving. The
            // button is disabled while saving, which blocks a second save from a double tap.
            Button(
                onClick = { viewModel.save(onDone) },
                enabled = !state.saving,
                modifier = Modifier.fillMaxWidth().height(52.dp),
                shape = RoundedCornerShape(16.dp),
            ) {
                // The spinner replaces the label for the length of the save.
                if (state.saving) {
                    CircularProgressIndicator(Modifier.size(20.dp), strokeWidth = 2.dp)
                } else {
                    Text(if (state.isEdit) "Save" else "Save Person")
                }
            }

            // Takes the same path as the back arrow and back press, so it also asks before
            // dropping changes.
            OutlinedButton(
                onClick = { requestLeave() },
                modifier = Modifier.fillMaxWidth().height(52.dp),
                shape = RoundedCornerShape(16.dp),
            ) { Text("Cancel") }
        }
    }

    // Save closes the dialog and starts the same save as the main button, with onDone passed
    // along; Discard leaves without saving; Keep editing and a tap outside only close the dialog.
    if (confirmLeave) {
        AlertDialog(
            onDismissRequest = { confirmLeave = false },
            title = { Text("You have unsaved changes") },
            text = { Text("Save your changes before leaving, or discard them.") },
            confirmButton = {
                TextButton(
                    onClick = {
                        confirmLeave = false
                        viewModel.save(onDone)
                    },
                ) { Text("Save") }
            },
            dismissButton = {
                Row {
                    TextButton(
                        onClick = {
                            confirmLeave = false
                            onDone()
                        },
                    ) { Text("Discard") }
                    TextButton(onClick = { confirmLeave = false }) { Text("Keep editing") }
                }
            },
        )
    }

    if (showDate) {
        DatePickerDialog(
            onDismissRequest = { showDate = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        datePickerState.selectedDateMillis?.let {
                            // The picker reports the chosen day as midnight UTC in epoch millis,
                            // so converting in UTC yields that same calendar day; for example 0
                            // millis gives 1970-01-01 in UTC but would give 1969-12-31 in a zone
                            // five hours behind. With no day selected, OK just closes.
                            val selected = LocalDate.ofInstant(java.time.Instant.ofEpochMilli(it), ZoneId.of("UTC"))
                            // Writes the field chosen by the icon that opened the dialog and
                            // clears any shown error.
                            if (pickingAnniversary) {
                                viewModel.update {
                                    copy(anniversaryDate = selected, error = null)
                                }
                            } else {
                                viewModel.update { copy(birthDate = selected, error = null) }
                            }
                        }
                        showDate = false
                    },
                ) { Text("OK") }
            },
            dismissButton = { TextButton(onClick = { showDate = false }) { Text("Cancel") } },
        ) {
            DatePicker(state = datePickerState)
        }
    }

    if (showContactPicker) {
        // Recomputed only when the list or the query changes. The query is trimmed and a blank one
        // shows everything; names match ignoring case, numbers match only as an exact substring,
        // e.g. "9876543210" does not match a stored "+91 98765 43210" because of the spaces.
        val filtered = remember(phoneContacts, contactQuery) {
            val query = contactQuery.trim()
            if (query.isBlank()) phoneContacts
            else phoneContacts.filter {
                it.name.contains(query, ignoreCase = true) || it.number.contains(query)
            }
        }
        // Close and a tap outside only hide the dialog; the loaded list is kept until the next
        // open reloads it.
        AlertDialog(
            onDismissRequest = { showContactPicker = false },
            title = { Text("Select a contact") },
            text = {
                Column(modifier = Modifier.fillMaxWidth()) {
                    OutlinedTextField(
                        value = contactQuery,
                        onValueChange = { contactQuery = it },
                        label = { Text("Search") },
                        singleLine = true,
                        modifier = Modifier.fillMaxWidth(),
                    )
                    Spacer(Modifier.height(8.dp))
                    // Loading is tested first, so the empty text never shows during a load; after
                    // loading, the same text covers both no contacts at all and no matches for the
                    // query.
                    when {
                        contactLoading -> {
                            Row(
                                modifier = Modifier.fillMaxWidth().padding(24.dp),
                                horizontalArrangement = Arrangement.Center,
                            ) { CircularProgressIndicator() }
                        }
                        filtered.isEmpty() -> {
                            Text(
                                "No contacts with phone numbers found.",
                                color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.65f),
                            )
                        }
                        else -> {
                            // Capped at 360 dp so a long contact list scrolls inside the dialog
                            // instead of pushing the search field and Close button out of view.
                            LazyColumn(modifier = Modifier.fillMaxWidth().heightIn(max = 360.dp)) {
                                items(filtered) { contact ->
                                    Card(
                                        onClick = {
                                            // An existing name is kept and only a blank one is
                                            // filled from the contact. The number is normalised
                                            // for the country selected at the moment of the tap,
                                            // or the country its own dial code names, so changing
                                            // the country afterwards does not rewrite it.
                                            viewModel.applyPickedPhone(contact.name, contact.number)
                                            showContactPicker = false
                                        },
                                        modifier = Modifier.fillMaxWidth(),
                                    ) {
                                        // Shows the name and the number as read from the contacts;
                                        // normalisation happens only when the card is tapped.
                                        Column(modifier = Modifier.padding(10.dp)) {
                                            Text(
                                                contact.name,
                                                style = MaterialTheme.typography.titleMedium,
                                            )
                                            Text(
                                                contact.number,
                                                style = MaterialTheme.typography.bodySmall,
                                                color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.6f),
                                            )
                                        }
                                    }
                                    // The gap follows every card, the last one included.
                                    Spacer(Modifier.height(8.dp))
                                }
                            }
                        }
                    }
                }
            },
            confirmButton = {
                TextButton(onClick = { showContactPicker = false }) { Text("Close") }
            },
        )
    }
}
