/*
 * Renders today's birthday and anniversary wishes from TodayViewModel's StateFlows, along with
 * send progress and a confirmation dialog for sending. Data comes in through six collected flows.
 * Control goes back out through refresh, startSending, consumeIntent and onActivityResult. When
 * the view model exposes an Intent as pendingIntent, the screen launches it for a result and
 * returns the outcome to the view model. The screen asks for a refresh whenever the today list
 * changes and on every resume. Every send goes through the dialog, and wishCountLabel builds the
 * dialog's title.
 */
package com.example.birthdaymanager.presentation.message

import android.content.Intent
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.example.birthdaymanager.domain.model.MessageChannel
import com.example.birthdaymanager.domain.model.OccasionType
import com.example.birthdaymanager.presentation.components.EmptyState
import com.example.birthdaymanager.presentation.components.PersonLine
import com.example.birthdaymanager.presentation.components.StatusChip
import com.example.birthdaymanager.presentation.theme.emerald
import com.example.birthdaymanager.presentation.theme.gold

/**
 * Shows everyone with an occasion today and sends a personalised
 * birthday/anniversary wish over the user's chosen channel. With a
 * confirmation first.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TodayBirthdaysScreen(
    onBack: () -> Unit,
    onEdit: (Long) -> Unit,
    model: TodayViewModel = hiltViewModel(),
) {
    // collectAsState turns each flow into Compose state, so any new emission recomposes the parts
    // of the screen that read it.
    val today by model.today.collectAsState()
    val wishes by model.wishes.collectAsState()
    val progress by model.progress.collectAsState()
    val pending by model.pendingIntent.collectAsState()
    val accessibilityOn by model.accessibilityOn.collectAsState()
    val settings by model.appSettings.collectAsState()
    val context = LocalContext.current
    var confirm by remember { mutableStateOf(false) }
    // Keyed on today, so refresh runs on first composition and again whenever the today value
    // changes.
    LaunchedEffect(today) { model.refresh() }

    val lifecycleOwner = LocalLifecycleOwner.current
    // Refresh is also called on every ON_RESUME, so coming back from a launched activity or from
    // Accessibility settings triggers it. Keying on lifecycleOwner re-registers the observer if
    // the owner changes, and onDispose removes it so it does not outlive the composition.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                model.refresh()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result ->
        model.consumeIntent()
        // The returned data is forwarded when the result is RESULT_OK or any data came back;
        // otherwise onActivityResult gets null.
        if (result.resultCode == android.app.Activity.RESULT_OK || result.data != null) {
            model.onActivityResult(result.data)
        } else {
            model.onActivityResult(null)
        }
    }
    // Fires only when pending changes to a non-null Intent; a null value does nothing. Because the
    // effect is keyed on the value, an Intent that stays pending is launched once and not again.
    LaunchedEffect(pending) { pending?.let { launcher.launch(it) } }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Birthdays today") },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back")
                    }
                },
            )
        },
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .padding(20.dp),
        ) {
            // The empty-state check reads today, but the list below is built from wishes, which is
            // a separate flow.
            if (today.isEmpty()) {
                EmptyState(
                    emoji = "🎈",
                    title = "No birthdays or anniversaries today",
                    subtitle = "No notification is shown on days like this.",
                )
            } else {
                LazyColumn(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                ) {
                    // The key joins contact id and occasion type, so a contact with both a
                    // birthday and an anniversary today gets two distinct items. LazyColumn
                    // requires unique keys.
                    items(
                        wishes,
                        key = { "${it.contact.id}-${it.occasionType}" },
                    ) { wish ->
                        Card(
                            shape = RoundedCornerShape(20.dp),
                            colors = CardDefaults.cardColors(
                                containerColor = MaterialTheme.colorScheme.surface,
                            ),
                            elevation = CardDefaults.cardElevation(defaultElevation = 1.dp),
                        ) {
                            Column(modifier = Modifier.padding(16.dp)) {
                                // The subtitle reports the channel from settings, not from the
                                // wish: both WhatsApp variants show "WhatsApp then SMS" and
                                // anything else shows "SMS".
                                PersonLine(
                                    person = wish.contact,
                                    subtitle = "${wish.occasionType.chipLabel}  ·  " +
                                        "${if (settings.messageChannel.isWhatsApp) "WhatsApp then SMS" else "SMS"}  ·  " +
                                        "${wish.contact.relation}  ·  ${wish.contact.mobileNumber}",
                                    onClick = { onEdit(wish.contact.id) },
                                    trailing = {
                                        if (wish.alreadySent) {
                                            StatusChip("✓ Already Sent", emerald)
                                        } else {
                                            StatusChip(
                                                "${wish.occasionType.emoji} Today",
                                                gold,
                                            )
                                        }
                                    },
                                )
                                Text(
                                    text = wish.message,
                                    style = MaterialTheme.typography.bodyMedium,
                                )
                                // Send again only opens the shared confirmation dialog, which
                                // resends the whole batch rather than just this contact.
                                if (wish.alreadySent) {
                                    TextButton(onClick = { confirm = true }) {
                                        Text("Send again")
                                    }
                                }
                            }
                        }
                    }
                }

                // A null progress means no send has started, so this block is hidden.
                progress?.let { sendProgress ->
                    Spacer(Modifier.height(8.dp))
                    if (!sendProgress.finished) {
                        Text(
                            text = "Sending ${sendProgress.current}/${sendProgress.total}" +
                                "  ·  ${sendProgress.currentName}",
                        )
                        LinearProgressIndicator(
                            progress = if (sendProgress.total == 0) {
                                0f
                            } else {
                                sendProgress.current.toFloat() / sendProgress.total
                            },
                            modifier = Modifier.fillMaxWidth(),
                        )
                    } else {
                        // After finishing, the summary shows the tick message only when failed is
                        // 0; otherwise it reads like "5 sent, 2 failed".
                        Text(
                            if (sendProgress.failed == 0) {
                                "✓ All wishes processed"
                            } else {
                                "${sendProgress.sent} sent, ${sendProgress.failed} failed"
                            },
                        )
                        if (sendProgress.failedNames.isNotEmpty()) {
                            Text("Failed: ${sendProgress.failedNames.joinToString()}")
                        }
                    }
                }

                // Shown only when the chosen channel is a WhatsApp variant and the accessibility
                // flag is off. The button opens the system Accessibility settings screen.
                if (settings.messageChannel.isWhatsApp && !accessibilityOn) {
                    Text(
                        text = "Turn on Accessibility for Birthday Manager so WhatsApp wishes can be sent from this app.",
                    )
                    TextButton(onClick = {
                        context.startActivity(Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS))
                    }) { Text("Open Accessibility settings") }
                }

                Spacer(Modifier.height(8.dp))
                // Disabled while a send is running. The !! is evaluated only when progress is
                // non-null, because the || stops at the first true operand.
                Button(
                    onClick = { confirm = true },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(52.dp),
                    enabled = progress == null || progress!!.finished,
                    shape = RoundedCornerShape(16.dp),
                ) {
                    Text("Send to everyone")
                }
            }
        }
    }

    // The dialog sits outside the Scaffold and is driven by the confirm flag, which both Send to
    // everyone and Send again set. The counts include already-sent wishes, matching
    // includeAlreadySent = true.
    if (confirm) {
        val birthdayCount = wishes.count { it.occasionType == OccasionType.BIRTHDAY }
        val anniversaryCount = wishes.count { it.occasionType == OccasionType.ANNIVERSARY }
        AlertDialog(
            onDismissRequest = { confirm = false },
            confirmButton = {
                TextButton(onClick = {
                    confirm = false
                    model.startSending(includeAlreadySent = true)
                }) {
                    Text("Send")
                }
            },
            dismissButton = {
                TextButton(onClick = { confirm = false }) { Text("Cancel") }
            },
            title = { Text("Send ${wishCountLabel(birthdayCount, anniversaryCount)}?") },
            text = {
                val messageFlow = when (settings.messageChannel) {
                    // The when expression covers the three MessageChannel values with no else
                    // branch, so adding a channel will not compile until it gets a line here.
                    MessageChannel.TEXT -> "SMS from SIM ${settings.smsSimSlot}"
                    MessageChannel.WHATSAPP -> "WhatsApp first, then SMS if WhatsApp does not send"
                    MessageChannel.WHATSAPP_BUSINESS -> "WhatsApp Business first, then SMS if WhatsApp does not send"
                }
                Text(
                    text = "Birthday pe birthday template, anniversary pe anniversary template. " +
                        "Har baar $messageFlow. Pehle se sent wishes ko bhi dobara bheja jayega.",
                )
            },
        )
    }
}

/**
 * Builds a label such as "2 birthday and 1 anniversary wishes" or "1 birthday wish". Zero-count
 * parts are left out, and "wish" is singular only when the total is exactly 1. With both counts at
 * 0 it returns "0 wishes".
 */
private fun wishCountLabel(birthdayCount: Int, anniversaryCount: Int): String {
    val parts = buildList {
        if (birthdayCount > 0) add("$birthdayCount birthday")
        if (anniversaryCount > 0) add("$anniversaryCount anniversary")
    }
    return if (parts.isEmpty()) {
        "0 wishes"
    } else {
        "${parts.joinToString(" and ")} ${if (birthdayCount + anniversaryCount == 1) "wish" else "wishes"}"
    }
}
