package com.example.birthdaymanager.presentation.people

internal class ToggleUpdate(
    private val on: Boolean,
) : (EditorState) -> EditorState {
    /**
     * Sets usesWhatsApp to the given flag; every other field is kept unchanged.
     */
    override fun invoke(it: EditorState): EditorState =
        it.copy(usesWhatsApp = on)
}
