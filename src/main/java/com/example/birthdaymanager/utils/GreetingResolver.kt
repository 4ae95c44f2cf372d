package com.example.birthdaymanager.utils

import java.time.LocalTime

object GreetingResolver {
    fun greeting(now: LocalTime = LocalTime.now()): String {
        val hour = now.hour
        return when {
            hour in 5..11 -> "Good Morning \uD83D\uDC4B"
            hour in 12..16 -> "Good Afternoon \uD83D\uDC4B"
            hour in 17..20 -> "Good Evening \uD83D\uDC4B"
            else -> "Hello \uD83D\uDC4B"
        }
    }
}

fun Int.formatCount(): String = String.format("%,d", this)
