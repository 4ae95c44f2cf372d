/*
 * State transform that returns a copy whose relation field is replaced by the chosen label.
 */
package com.example.birthdaymanager.presentation.people

internal class RelationLabelEdit(
    private val label: String,
) : (EditorState) -> EditorState {
    override fun invoke(state: EditorState): EditorState = state.copy(relation = label)
}
