package com.example.birthdaymanager.presentation.people

internal class NameValueEdit(
    private val name: String,
) : (EditorState) -> EditorState {
    /**
     * Replaces only name; every other EditorState field carries over via copy.
     */
    override fun invoke(state: EditorState): EditorState =
        state.copy(name = name)
}
