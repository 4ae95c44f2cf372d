package com.example.birthdaymanager.presentation.people

/**
 * Country is picked from the menu, so typed text never changes it.
 */
internal object CountryNoop : (String) -> Unit {
    override fun invoke(value: String) {
        // Typed input is ignored.
    }
}
