package com.example.birthdaymanager.presentation.people

internal object ResetUpdate : (EditorState) -> EditorState {
    /**
     * Clears only birthDate; all other fields stay as they were.
     */
    override fun invoke(it: EditorState): EditorState = it.copy(birthDate = null)
}
