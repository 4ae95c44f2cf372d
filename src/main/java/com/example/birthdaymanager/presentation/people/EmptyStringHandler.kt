package com.example.birthdaymanager.presentation.people

/**
 * A singleton, so every caller shares one instance instead of allocating a lambda.
 */
internal object EmptyStringHandler : (String) -> Unit {
    override fun invoke(it: String) {
        // Input is intentionally ignored.
    }
}
