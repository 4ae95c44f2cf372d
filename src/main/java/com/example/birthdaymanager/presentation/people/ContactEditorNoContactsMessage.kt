/*
 * Returns a copy of the editor state whose message reports no phone numbers found.
 */
package com.example.birthdaymanager.presentation.people

object ContactEditorNoContactsMessage : (EditorState) -> EditorState {
    override fun invoke(state: EditorState): EditorState {
        return state.copy(message = "No phone numbers found in Contacts. Check Contacts permission in phone Settings.")
    }
}
