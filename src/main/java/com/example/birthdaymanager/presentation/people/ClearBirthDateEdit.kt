package com.example.birthdaymanager.presentation.people

internal object ClearBirthDateEdit : (EditorState) -> EditorState {
    /**
     * Clears only birthDate; all other fields stay as they were.
     */
    override fun invoke(state: EditorState): EditorState = state.copy(birthDate = null)
}
