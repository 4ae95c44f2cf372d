/*
 * Returns a copy of the editor state whose message asks for Contacts permission.
 */
package com.example.birthdaymanager.presentation.people

object ContactEditorPermissionMessage : (EditorState) -> EditorState {
    override fun invoke(state: EditorState): EditorState {
        return state.copy(message = "Contacts permission is needed to pick a number from phone Contacts.")
    }
}
