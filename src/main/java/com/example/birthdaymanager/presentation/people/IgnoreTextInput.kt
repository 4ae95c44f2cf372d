package com.example.birthdaymanager.presentation.people

/**
 * A singleton, so every caller shares one instance instead of allocating a lambda.
 */
internal object IgnoreTextInput : (String) -> Unit {
    override fun invoke(value: String) {
        // Input is intentionally ignored.
    }
}
