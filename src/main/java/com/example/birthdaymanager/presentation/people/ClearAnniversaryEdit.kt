/*
 * State transform that returns a copy with the anniversary date set to null and every other field
 * kept.
 */
package com.example.birthdaymanager.presentation.people

internal object ClearAnniversaryEdit : (EditorState) -> EditorState {
    override fun invoke(state: EditorState): EditorState = state.copy(anniversaryDate = null)
}
