package com.example.birthdaymanager.presentation.theme

import androidx.compose.ui.graphics.Color

/** Success and "sent" accents. */
val emerald = Color(0xFF10B981)

/** Errors and invalid rows. */
val rose = Color(0xFFF43F5E)

/** Warnings and pending states. */
val gold = Color(0xFFF59E0B)
