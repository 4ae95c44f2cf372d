/*
 * State transform that returns a copy with relation set to the typed value and every other field
 * kept.
 */
package com.example.birthdaymanager.presentation.people

internal class RelationValueEdit(
    private val value: String,
) : (EditorState) -> EditorState {
    override fun invoke(state: EditorState): EditorState = state.copy(relation = value)
}
