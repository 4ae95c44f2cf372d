package com.example.birthdaymanager.presentation.people

internal class UsesWhatsAppEdit(
    private val usesWhatsApp: Boolean,
) : (EditorState) -> EditorState {
    /**
     * Sets usesWhatsApp to the given flag; every other field is kept unchanged.
     */
    override fun invoke(state: EditorState): EditorState =
        state.copy(usesWhatsApp = usesWhatsApp)
}
