/*
 * Renders the dashboard from the view model's snapshot, settings, sending flag and SMS result
 * flows, and runs a guarded flow for texting today's unsent wishes. Pressing the quick action only
 * opens a confirmation dialog. Confirming calls startSmsSend, which either sends straight away or
 * asks for runtime permissions through the launcher, whose callback sends if SEND_SMS is granted.
 * The outcome returns as smsResult and appears in a second dialog, where both buttons call
 * consumeSmsResult. Until the first snapshot arrives, only a loading text is shown.
 */
package com.example.birthdaymanager.presentation.dashboard

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PersonAdd
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import com.example.birthdaymanager.domain.model.OccasionType
import com.example.birthdaymanager.integration.sms.missingSmsPermissions

/**
 * The caller handles navigation through the two callbacks. The view model defaults to the
 * Hilt-provided instance, so a caller may pass another one.
 */
@Composable
fun DashboardScreen(
    onOpenToday: () -> Unit,
    onAddPerson: () -> Unit,
    model: DashboardViewModel = hiltViewModel(),
) {
    // Each collectAsState read recomposes the screen whenever its flow emits. The snapshot may
    // still be null, which the Scaffold body checks before drawing any card.
    val snapshot by model.snapshot.collectAsState()
    val settings by model.settings.collectAsState()
    val sending by model.sending.collectAsState()
    val smsResult by model.smsResult.collectAsState()
    val context = LocalContext.current

    // SMS bhejne se pehle wala confirmation dialog dikhana hai ya nahi.
    var confirmSend by remember { mutableStateOf(false) }

    // SEND_SMS permission runtime par maangni padti hai; mil jaaye to seedha bhej do.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestMultiplePermissions(),
    ) { granted ->
        // SEND_SMS is absent from the result when it was granted before and only READ_PHONE_STATE
        // was asked for; the current grant decides then.
        if (granted[Manifest.permission.SEND_SMS] ?: (ContextCompat.checkSelfPermission(context, Manifest.permission.SEND_SMS) == PackageManager.PERMISSION_GRANTED)) model.sendMissedSms()
    }

    Scaffold(
        floatingActionButton = {
            FloatingActionButton(
                onClick = onAddPerson,
                shape = RoundedCornerShape(18.dp),
            ) { Icon(Icons.Default.PersonAdd, contentDescription = "Add person") }
        },
    ) { padding ->
        val snap = snapshot
        // The snapshot is copied into a local val first so this null check can smart-cast it. A
        // delegated state property cannot be smart-cast.
        if (snap == null) {
            Column(
                modifier = Modifier.fillMaxSize().padding(padding),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text("Loading…")
            }
            // Returning from the Scaffold content lambda skips the whole list, so no card ever
            // receives a null snapshot.
            return@Scaffold
        }
        // Only today's entries not yet marked as sent count as pending. For example, three entries
        // today with one already sent leave two, which enables the unsent-wishes action.
        val pendingForSms = snap.today.filter { !it.alreadySent }
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(padding),
            contentPadding = PaddingValues(20.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            item {
                Text(
                    text = snap.greeting,
                    style = MaterialTheme.typography.headlineMedium,
                    fontWeight = FontWeight.ExtraBold,
                    color = Navy,
                )
                Text(
                    text = "Aaj se 7 din tak ke birthdays aur anniversaries.",
                    style = MaterialTheme.typography.bodySmall,
                    color = Navy.copy(alpha = 0.6f),
                )
            }
            item {
                QuickActions(
                    onOpenToday = onOpenToday,
                    hasUnsentWishes = pendingForSms.isNotEmpty(),
                    sending = sending,
                    onSendMissedSms = {
                        if (pendingForSms.isNotEmpty()) {
                            // The dialog opens only when something is pending, so a press with an
                            // empty list does nothing.
                            confirmSend = true
                        }
                    },
                )
            }
            item { MetricRow(snap) }
            item { TodaySummary(snap, onOpenToday) }
            item { TomorrowSummary(snap) }
            item { UpcomingPreview(snap.upcoming) }
        }
    }

    // Sirf aaj ke missed (abhi tak unsent) wishes bhejne ka confirmation.
    if (confirmSend) {
        // The pending list is rebuilt from the latest snapshot here because pendingForSms exists
        // only inside the Scaffold lambda. A null snapshot gives an empty list, and the dialog
        // then reports zero wishes.
        val pending = snapshot?.today?.filter { !it.alreadySent }.orEmpty()
        val birthdays = pending.count { it.occasionType == OccasionType.BIRTHDAY }
        val anniversaries = pending.count { it.occasionType == OccasionType.ANNIVERSARY }
        // With two pending birthdays and one anniversary, the text reads "3 pending wishes (2
        // birthday, 1 anniversary)". A size of exactly one drops the "es" suffix. The confirm
        // button clears confirmSend before starting the send, so the dialog leaves composition as
        // soon as the send begins.
        AlertDialog(
            onDismissRequest = { confirmSend = false },
            confirmButton = {
                TextButton(onClick = {
                    confirmSend = false
                    startSmsSend(model, launcher, context)
                }) { Text("Send SMS") }
            },
            dismissButton = {
                TextButton(onClick = { confirmSend = false }) { Text("Cancel") }
            },
            title = { Text("Aaj ke missed wishes bhejein?") },
            text = {
                Text(
                    "App SIM ${settings.smsSimSlot} se ${pending.size} pending wish" +
                        "${if (pending.size == 1) "" else "es"} bhejegi " +
                        "($birthdays birthday, $anniversaries anniversary). " +
                        "Jo pehle ja chuki hain, unhe dobara nahi bhejega."
                )
            },
        )
    }

    // SMS run ka result (title + body) dialog mein dikhao.
    smsResult?.let { result ->
        AlertDialog(
            onDismissRequest = { model.consumeSmsResult() },
            confirmButton = {
                TextButton(onClick = { model.consumeSmsResult() }) { Text("Theek hai") }
            },
            title = { Text(result.title) },
            text = { Text(result.body) },
        )
    }
}

/** Permission maangna agar abhi tak nahi mili, otherwise seedha bhej do. */
internal fun startSmsSend(
    model: DashboardViewModel,
    launcher: androidx.activity.compose.ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>,
    context: android.content.Context,
) {
    // An empty result from missingSmsPermissions lets sending proceed immediately. Any other
    // result is launched as a multi-permission request, and the launcher callback in
    // DashboardScreen then decides whether to send by checking the SEND_SMS grant.
    val needed = missingSmsPermissions(context)
    if (needed.isEmpty()) model.sendMissedSms() else launcher.launch(needed.toTypedArray())
}
