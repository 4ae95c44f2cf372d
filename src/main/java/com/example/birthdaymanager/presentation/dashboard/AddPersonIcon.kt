/*
 * Holds a composable lambda that draws the outlined person-add Material icon, with "Add person" as
 * its accessibility description.
 */
package com.example.birthdaymanager.presentation.dashboard

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.PersonAdd
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal val AddPersonIcon: @Composable () -> Unit = {
    Icon(Icons.Outlined.PersonAdd, contentDescription = "Add person")
}
