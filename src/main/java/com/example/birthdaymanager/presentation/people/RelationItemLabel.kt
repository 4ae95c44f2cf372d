/*
 * Draws one dropdown entry's label as plain text.
 */
package com.example.birthdaymanager.presentation.people

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun RelationItemLabel(label: String) {
    Text(text = label)
}
