/*
 * Saves the template being edited or created from the current title and body fields, then closes
 * the editor.
 */
package com.example.birthdaymanager.presentation.settings

import androidx.compose.runtime.MutableState

import com.example.birthdaymanager.domain.model.MessageTemplate
import com.example.birthdaymanager.domain.model.OccasionType

private class SaveTemplateAction(
    private val viewModel: TemplatesViewModel,
    private val draft: MessageTemplate?,
    private val titleState: MutableState<String>,
    private val bodyState: MutableState<String>,
    private val occasionState: MutableState<OccasionType?>,
    private val editingState: MutableState<MessageTemplate?>,
    private val creatingState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // With no draft, a new unselected, non-preset template takes its occasion from
        // occasionState; an existing draft keeps its own occasion and other fields, and only its
        // title and body are replaced.
        viewModel.save((draft ?: MessageTemplate(title = readTitle(titleState), body = readBody(bodyState), occasionType = readOccasion(occasionState), isPreset = false, isSelected = false)).copy(title = readTitle(titleState), body = readBody(bodyState)))
        // Resets the editor the same way CloseEditorAction does, so the form closes after every
        // save.
        writeEditing(editingState, null)
        writeCreating(creatingState, false)
    }
}
