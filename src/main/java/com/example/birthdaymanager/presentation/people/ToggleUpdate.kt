package com.example.birthdaymanager.presentation.people

internal class ToggleUpdate(
    private val on: Boolean,
) : (EditorState) -> EditorState {
    /**
     * Sets hasAnniversary to the given flag; every other field is kept unchanged.
     */
    override fun invoke(it: EditorState): EditorState =
        it.copy(hasAnniversary = on)
}
