package com.example.birthdaymanager.presentation.people

internal class ValueUpdate(
    private val value: String,
) : (EditorState) -> EditorState {
    /**
     * Replaces only name; every other EditorState field carries over via copy.
     */
    override fun invoke(it: EditorState): EditorState =
        it.copy(name = value)
}
