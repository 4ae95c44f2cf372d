package com.example.birthdaymanager.presentation.people

internal class NoteValueChange(
    private val viewModel: ContactEditorViewModel
) : (String) -> Unit {
    /**
     * Replaces only note; copy keeps every other editor field unchanged.
     */
    override fun invoke(value: String) {
        viewModel.update { editorState: EditorState ->
            editorState.copy(
                note = value
            )
        }
    }
}
