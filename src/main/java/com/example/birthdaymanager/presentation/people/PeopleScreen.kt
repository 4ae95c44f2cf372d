/*
 * Shows the people list screen: it collects the view model's people list and UI state, then draws
 * a header with a count and overflow menu, a search field, sort and relation chips, and either an
 * empty state or a column of person cards. Search, sort and filter changes go to the view model,
 * and its new emissions recompose the screen. Export and sample template each open a system
 * create-document picker and pass the chosen uri to the view model, while add, edit and import are
 * handed to the caller's callbacks. Deleting takes two steps: a card only marks a pending contact,
 * and the dialog's confirm calls the view model.
 */
package com.example.birthdaymanager.presentation.people

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.FileDownload
import androidx.compose.material.icons.filled.FileUpload
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.example.birthdaymanager.domain.model.Contact
import com.example.birthdaymanager.domain.model.PeopleSort
import com.example.birthdaymanager.domain.model.RelationCategory
import com.example.birthdaymanager.presentation.components.EmptyState
import com.example.birthdaymanager.utils.formatCount

/**
 * The three callbacks leave navigation to the caller. The view model defaults to a Hilt-provided
 * instance, but a caller can pass its own.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PeopleScreen(
    onAdd: () -> Unit,
    onEdit: (Long) -> Unit,
    onImport: () -> Unit,
    viewModel: PeopleViewModel = hiltViewModel()
) {
    // Both flows are collected as Compose state, so each new emission recomposes the screen.
    val people by viewModel.people.collectAsState()
    val ui by viewModel.ui.collectAsState()
    // While this holds a contact, the dialog at the end of the function is shown. It is kept with
    // remember, not rememberSaveable, so it does not survive a configuration change.
    var pendingDelete by remember { mutableStateOf<Contact?>(null) }
    // Drives the dropdown's expanded flag. Every menu item sets it back to false before acting.
    var menuOpen by remember { mutableStateOf(false) }
    // The picker creates a new document with the spreadsheet MIME type. The callback gets a null
    // uri when the user cancels, and then nothing is exported.
    val exportLauncher = rememberLauncherForActivityResult(ActivityResultContracts.CreateDocument("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet")) { uri ->
        if (uri != null) viewModel.exportTo(uri)
    }
    // Uses the same contract as export and differs only in the view model call it makes.
    val sampleLauncher = rememberLauncherForActivityResult(ActivityResultContracts.CreateDocument("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet")) { uri ->
        if (uri != null) viewModel.sampleTo(uri)
    }

    Scaffold(
        floatingActionButton = { FloatingActionButton(onClick = onAdd, shape = RoundedCornerShape(18.dp)) { Icon(Icons.Default.Add, "Add") } }
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding).padding(horizontal = 20.dp)) {
            Spacer(Modifier.height(12.dp))
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
                Column {
                    Text("👥 People", style = MaterialTheme.typography.headlineMedium, fontWeight = FontWeight.Bold)
                    // Counts the entries in the collected people list, formatted by formatCount.
                    Text(people.size.formatCount(), color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.65f))
                }
                IconButton(onClick = { menuOpen = true }) { Icon(Icons.Default.MoreVert, "Menu") }
                // The menu is declared inside the same Row right after the button, so it anchors
                // near it.
                DropdownMenu(expanded = menuOpen, onDismissRequest = { menuOpen = false }) {
                    DropdownMenuItem(text = { Text("Import from Excel") }, onClick = { menuOpen = false; onImport() }, leadingIcon = { Icon(Icons.Default.FileUpload, null) })
                    // The launch argument is only the suggested file name, and the user can change
                    // it in the picker.
                    DropdownMenuItem(text = { Text("Export to Excel") }, onClick = { menuOpen = false; exportLauncher.launch("birthday-contacts.xlsx") }, leadingIcon = { Icon(Icons.Default.FileDownload, null) })
                    DropdownMenuItem(text = { Text("Download sample template") }, onClick = { menuOpen = false; sampleLauncher.launch("BirthdayManager_Sample.xlsx") }, leadingIcon = { Icon(Icons.Default.FileDownload, null) })
                }
            }
            Spacer(Modifier.height(12.dp))
            // The field is controlled: its text comes from ui.query and each edit goes through
            // setQuery. The shown text therefore changes only after the view model's state
            // updates.
            OutlinedTextField(
                value = ui.query,
                onValueChange = viewModel::setQuery,
                placeholder = { Text("Search by name…") },
                leadingIcon = { Icon(Icons.Default.Search, null) },
                modifier = Modifier.fillMaxWidth(),
                singleLine = true,
                shape = RoundedCornerShape(16.dp)
            )
            Spacer(Modifier.height(8.dp))
            LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Each chip is selected while ui.sort holds its PeopleSort value.
                item { FilterChip(selected = ui.sort == PeopleSort.UPCOMING_BIRTHDAY, onClick = { viewModel.setSort(PeopleSort.UPCOMING_BIRTHDAY) }, label = { Text("Soonest first") }) }
                item { FilterChip(selected = ui.sort == PeopleSort.NAME, onClick = { viewModel.setSort(PeopleSort.NAME) }, label = { Text("Name A–Z") }) }
                item { FilterChip(selected = ui.sort == PeopleSort.RECENTLY_ADDED, onClick = { viewModel.setSort(PeopleSort.RECENTLY_ADDED) }, label = { Text("Recently added") }) }
                // The next filter is picked by ordinal modulo the entry count. For example, with
                // four entries the ordinals step 0, 1, 2, 3, then (3 + 1) % 4 = 0.
                item {
                    // The chip shows as selected while a relation filter is active. In that case
                    // its label names the relation and a close icon appears. Tapping it moves to
                    // the next relation, and from the last one back to ALL.
                    FilterChip(selected = ui.filter != RelationCategory.ALL, onClick = { viewModel.setFilter(RelationCategory.entries[(ui.filter.ordinal + 1) % RelationCategory.entries.size]) }, label = { Text("⚓ " + if (ui.filter == RelationCategory.ALL) "Filter" else ui.filter.label) }, trailingIcon = if (ui.filter != RelationCategory.ALL) {{ Icon(Icons.Default.Close, null, modifier = Modifier.size(14.dp)) }} else null)
                }
            }
            Spacer(Modifier.height(8.dp))

            // EmptyState replaces the list whenever the collected list has no entries.
            if (people.isEmpty()) {
                EmptyState("👥", "No people yet", "Add someone or import an Excel sheet.")
            } else {
                // The 88dp bottom padding lets the last card scroll clear of the floating action
                // button.
                LazyColumn(contentPadding = PaddingValues(bottom = 88.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Keying by id keeps each card tied to its contact when the order changes
                    // after a sort. Ids must be unique within the list, because LazyColumn rejects
                    // duplicate keys.
                    items(people, key = { it.id }) { p ->
                        PersonCard(
                            person = p,
                            onClick = { onEdit(p.id) },
                            onDelete = { pendingDelete = p }
                        )
                    }
                }
            }
        }
    }

    // The dialog is declared outside the Scaffold. Dismissing or cancelling only clears
    // pendingDelete, while confirming first deletes by id and then clears it.
    pendingDelete?.let { c ->
        AlertDialog(
            onDismissRequest = { pendingDelete = null },
            confirmButton = { TextButton(onClick = { viewModel.delete(c.id); pendingDelete = null }) { Text("Move to Trash") } },
            dismissButton = { TextButton(onClick = { pendingDelete = null }) { Text("Cancel") } },
            title = { Text("Delete ${c.name}?") },
            text = { Text("You can restore from Trash for 30 days.") }
        )
    }
}
