package com.example.birthdaymanager

import android.content.Context
import android.util.TypedValue
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppResourcesTest {

    @Test
    fun appNameAndThemeResolveThroughTheCommittedIds() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        assertEquals("Birthday Manager", context.getString(R.string.app_name))

        context.setTheme(R.style.Theme_BirthdayManager)
        val value = TypedValue()
        assertTrue(context.theme.resolveAttribute(android.R.attr.windowActionBar, value, true))
        assertEquals(0, value.data)
    }
}
