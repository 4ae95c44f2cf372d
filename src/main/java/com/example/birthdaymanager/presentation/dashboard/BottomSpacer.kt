/*
 * Supplies content for a lazy-list item; its LazyItemScope receiver limits its use to lazy lists,
 * and all it draws is 72 dp of empty vertical space.
 */
package com.example.birthdaymanager.presentation.dashboard

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal val BottomSpacer: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(72.dp))
}
