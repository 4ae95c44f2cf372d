package com.example.birthdaymanager

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import com.example.birthdaymanager.integration.google.GoogleAuthManager
import com.example.birthdaymanager.presentation.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SignInTest {

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun choosingAnAccountSignsInToTheFiveTabsAndStaysSignedIn() {
        TestSupport.signIn(rule, "asha@gmail.com")
        listOf("Home", "People", "Calendar", "History", "Settings").forEach {
            rule.onNodeWithText(it, useUnmergedTree = true).assertExists()
        }
        // A restart builds the auth manager anew: it finds the account kept by the sign-in.
        val restarted = GoogleAuthManager(ApplicationProvider.getApplicationContext())
        assertEquals("asha@gmail.com", restarted.peekAccount()?.email)
    }
}
