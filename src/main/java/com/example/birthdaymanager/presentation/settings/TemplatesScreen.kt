/*
 * Shows message templates for one occasion at a time and lets the user preview, create, edit,
 * activate, reset or delete them. The list comes from the view model's items flow and is filtered
 * here by the selected tab, while every change is sent back through viewModel.save, select, reset
 * or delete. Remembered local state drives two dialogs: an editor that is open while
 * editingTemplate is set or isCreating is true, and a preview that is open while previewTemplate
 * is non-null. The editor reads draftTitle and draftBody directly, so each button that opens it
 * fills those drafts first.
 */
package com.example.birthdaymanager.presentation.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.example.birthdaymanager.domain.model.MessageTemplate
import com.example.birthdaymanager.domain.model.OccasionType
import com.example.birthdaymanager.utils.TemplateRenderer

/**
 * initialOccasion only sets the starting tab, because it is read once inside remember with no key,
 * so a later change to this argument does not move the tab.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TemplatesScreen(
    onBack: () -> Unit,
    initialOccasion: OccasionType = OccasionType.BIRTHDAY,
    viewModel: TemplatesViewModel = hiltViewModel(),
) {
    // Each new emission from the view model recomposes the screen, so edits, selections and
    // deletions appear here once the view model publishes them.
    val templates by viewModel.items.collectAsState()
    var selectedType by remember { mutableStateOf(initialOccasion) }
    // A null editingTemplate together with isCreating true means the editor creates a new
    // template; a non-null value means it edits that template.
    var editingTemplate by remember { mutableStateOf<MessageTemplate?>(null) }
    var isCreating by remember { mutableStateOf(false) }
    var previewTemplate by remember { mutableStateOf<MessageTemplate?>(null) }
    var draftTitle by remember { mutableStateOf("") }
    var draftBody by remember { mutableStateOf("") }

    // This is recomputed on every recomposition, so switching tabs changes the list immediately
    // without asking the view model again.
    val visibleTemplates = templates.filter { it.occasionType == selectedType }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(if (selectedType == OccasionType.BIRTHDAY) "Birthday templates" else "Anniversary templates") },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
                    }
                },
            )
        },
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding),
        ) {
            // selectedTabIndex uses the enum ordinal, which matches the tab positions because the
            // tabs below are built in OccasionType.entries order.
            TabRow(selectedTabIndex = selectedType.ordinal) {
                OccasionType.entries.forEach { type ->
                    Tab(
                        selected = selectedType == type,
                        onClick = { selectedType = type },
                        text = { Text(type.label) },
                    )
                }
            }

            // weight(1f) gives the list all the height left below the tab row.
            LazyColumn(
                modifier = Modifier
                    .weight(1f)
                    .padding(20.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // The drafts are cleared before the editor opens, so text from an earlier edit
                // does not carry over into a new template.
                item {
                    TextButton(onClick = {
                        draftTitle = ""
                        draftBody = ""
                        isCreating = true
                        editingTemplate = null
                    }) { Text("New template") }
                }
                // Ids serve as keys and must be unique within the visible list, because LazyColumn
                // rejects duplicate keys.
                items(visibleTemplates, key = { it.id }) { template ->
                    Card(onClick = { previewTemplate = template }) {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(16.dp),
                            verticalArrangement = Arrangement.spacedBy(6.dp),
                        ) {
                            Text(
                                text = template.title,
                                style = MaterialTheme.typography.titleMedium,
                            )
                            Text(
                                text = template.body,
                                style = MaterialTheme.typography.bodyMedium,
                            )
                            Row(
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.spacedBy(8.dp),
                                modifier = Modifier.fillMaxWidth(),
                            ) {
                                Text(
                                    text = if (template.isPreset) "Starter" else "Custom",
                                    color = MaterialTheme.colorScheme.primary,
                                    style = MaterialTheme.typography.labelLarge,
                                    modifier = Modifier.weight(1f),
                                )
                                // The drafts are filled with the template's current text before
                                // editingTemplate is set, so the dialog opens with the existing
                                // values.
                                TextButton(onClick = {
                                    draftTitle = template.title
                                    draftBody = template.body
                                    editingTemplate = template
                                    isCreating = false
                                }) { Text("Edit") }
                                // The active template is the one messages use; tapping "Use this"
                                // makes this one active for its occasion.
                                if (template.isSelected) {
                                    Text("In use", color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.labelLarge)
                                } else {
                                    // Only the id is passed, and the "In use" label moves only
                                    // after the view model emits an updated list with the new
                                    // isSelected flags.
                                    TextButton(onClick = { viewModel.select(template.id) }) { Text("Use this") }
                                }
                                // Presets offer Reset instead of Delete, so starter templates
                                // cannot be removed from this screen.
                                if (template.isPreset) {
                                    TextButton(onClick = { viewModel.reset(template) }) {
                                        Text("Reset")
                                    }
                                } else {
                                    TextButton(onClick = { viewModel.delete(template) }) {
                                        Text("Delete")
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // The cancel button, the save button and dismissal each clear both flags, which is what closes
    // this dialog.
    if (editingTemplate != null || isCreating) {
        AlertDialog(
            onDismissRequest = {
                editingTemplate = null
                isCreating = false
            },
            confirmButton = {
                TextButton(onClick = {
                    val template = editingTemplate
                    if (template == null) {
                        // A new template falls back to the title "Untitled" when the title is
                        // blank, keeps an empty body as it is, and takes its occasion from the
                        // current tab.
                        viewModel.save(MessageTemplate(title = draftTitle.ifBlank { "Untitled" }, body = draftBody, isPreset = false, isSelected = false, occasionType = selectedType))
                    } else {
                        // copy keeps the id, preset flag, selection and occasion, so only the text
                        // changes; a blank title keeps the old title, so clearing the title of
                        // "Warm wishes" still saves it as "Warm wishes" with the new body.
                        viewModel.save(
                            template.copy(title = draftTitle.ifBlank { template.title }, body = draftBody),
                        )
                    }
                    editingTemplate = null
                    isCreating = false
                }) { Text("Save") }
            },
            dismissButton = {
                TextButton(onClick = {
                    editingTemplate = null
                    isCreating = false
                }) { Text("Cancel") }
            },
            title = {
                Text(
                    if (isCreating) {
                        "New ${selectedType.label.lowercase()} template"
                    } else {
                        "Edit ${selectedType.label.lowercase()} template"
                    },
                )
            },
            text = {
                Column {
                    OutlinedTextField(
                        value = draftTitle,
                        onValueChange = { draftTitle = it },
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text("Title") },
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    OutlinedTextField(
                        value = draftBody,
                        onValueChange = { draftBody = it },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(160.dp),
                        label = { Text("Message body") },
                    )
                    // This hint only lists the placeholders; they are filled in by
                    // TemplateRenderer, as the preview below shows.
                    Text(
                        text = "Use {NAME}, {RELATION} and {OCCASION}",
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            },
        )
    }

    // The preview renders the template captured when its card was tapped, using the fixed sample
    // name "Amit", the relation "Friend" and the template's own occasion label in lower case.
    previewTemplate?.let { template ->
        AlertDialog(
            onDismissRequest = { previewTemplate = null },
            confirmButton = {
                TextButton(onClick = { previewTemplate = null }) { Text("Close") }
            },
            title = { Text("Template preview") },
            text = {
                Text(
                    TemplateRenderer.render(
                        template.body,
                        "Amit",
                        "Friend",
                        template.occasionType.label.lowercase(),
                    ),
                )
            },
        )
    }
}
