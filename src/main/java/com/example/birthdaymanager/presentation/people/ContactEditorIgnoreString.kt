/*
 * Accepts any string and ignores it, for callbacks needing no action.
 */
package com.example.birthdaymanager.presentation.people

object ContactEditorIgnoreString : (String) -> Unit {
    override fun invoke(value: String) {}
}
