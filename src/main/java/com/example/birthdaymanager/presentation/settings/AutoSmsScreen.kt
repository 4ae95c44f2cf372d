/*
 * Renders a settings screen where the user turns automatic SMS sending on or off, picks a daily
 * send time and chooses SIM slot 1 or 2. Each control reads the view model's settings state and
 * writes changes back through setEnabled, setTime or setSim, so the screen redraws whenever the
 * view model emits new settings. Turning the switch on first checks SEND_SMS and READ_PHONE_STATE.
 * If either is missing, the launcher asks for both, and only its callback enables the feature.
 * While the feature is on but exact alarms can't be scheduled, a button opens the view model's
 * exact-alarm intent.
 */
package com.example.birthdaymanager.presentation.settings

import android.Manifest
import android.app.TimePickerDialog
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AutoSmsScreen(
    onBack: () -> Unit,
    viewModel: AutoSmsViewModel = hiltViewModel(),
) {
    // collectAsState recomposes the screen on each new settings value, and the switch, time label,
    // radio buttons and alarm prompt all read this one snapshot.
    val settings by viewModel.state.collectAsState()
    val context = LocalContext.current
    // Auto SMS is switched on only when every requested permission was granted
    val permissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
    ) { perms -> if (perms.values.all { it }) viewModel.setEnabled(true) }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Auto SMS") },
                navigationIcon = { IconButton(onClick = onBack) { Icon(Icons.Default.ArrowBack, null) } },
            )
        },
    ) { padding ->
        Column(modifier = Modifier.fillMaxSize().padding(padding).padding(20.dp)) {

            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column(modifier = Modifier.weight(1f)) {
                    Text("Send SMS automatically", style = MaterialTheme.typography.titleMedium)
                    Text("On this phone's SIM, at the time below")
                }
                // Switching off never touches permissions. Switching on with both permissions
                // granted enables at once; otherwise the request goes out and the switch stays off
                // until the launcher callback sees every grant. A denial leaves it off with no
                // message.
                Switch(
                    checked = settings.autoSmsEnabled,
                    onCheckedChange = { wantOn ->
                        if (!wantOn) viewModel.setEnabled(false)
                        else if (hasSmsPermissions(context)) viewModel.setEnabled(true)
                        else permissionLauncher.launch(
                            arrayOf(Manifest.permission.SEND_SMS, Manifest.permission.READ_PHONE_STATE),
                        )
                    },
                )
            }

            Spacer(Modifier.height(16.dp))
            Text("Send time", style = MaterialTheme.typography.titleMedium)
            // Zero-pads both parts, so hour 9 and minute 5 show as "09:05" in 24-hour form, even
            // though the dialog below uses 12-hour mode.
            val timeStr = "%02d:%02d".format(settings.autoSmsHour, settings.autoSmsMinute)
            // The dialog opens at the stored hour and minute. The false argument selects the
            // 12-hour picker, but the listener still receives h in 0..23, which is passed to
            // setTime as is.
            Button(
                onClick = {
                    TimePickerDialog(
                        context,
                        { _, h, m -> viewModel.setTime(h, m) },
                        settings.autoSmsHour,
                        settings.autoSmsMinute,
                        false,
                    ).show()
                },
                modifier = Modifier.fillMaxWidth().height(50.dp),
                shape = RoundedCornerShape(16.dp),
            ) { Text(timeStr) }

            Spacer(Modifier.height(20.dp))
            Text("SIM", style = MaterialTheme.typography.titleMedium)
            // The slots are the fixed values 1 and 2. Both the row click and the radio button call
            // setSim, so tapping the label or the circle has the same effect.
            listOf(1, 2).forEach { slot ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { viewModel.setSim(slot) },
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    RadioButton(selected = settings.smsSimSlot == slot, onClick = { viewModel.setSim(slot) })
                    Text("SIM $slot")
                }
            }

            Spacer(Modifier.height(16.dp))
            Text(
                "Jab On ho, set time par us din ke birthday wishes birthday template se " +
                    "aur anniversary wishes anniversary template se SMS se chali jayengi. " +
                    "Jo wish pehle hi ja chuki ho, dobara nahi jayegi. WhatsApp is setting pe apply nahi hota.",
                color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.7f),
                style = MaterialTheme.typography.bodyMedium,
            )

            // canScheduleExact is called during composition rather than held in state, so its
            // answer is only rechecked when the screen recomposes.
            if (settings.autoSmsEnabled && !viewModel.canScheduleExact()) {
                Spacer(Modifier.height(12.dp))
                Text("Allow exact alarms so the SMS goes at the chosen time.")
                TextButton(onClick = { context.startActivity(viewModel.exactAlarmIntent()) }) {
                    Text("Allow exact alarms")
                }
            }
        }
    }
}

/**
 * Returns true only when both permissions are granted. The switch requests this same pair, so the
 * two lists must stay in step, or enabling could loop back into the request.
 */
private fun hasSmsPermissions(context: Context): Boolean {
    val sms = ContextCompat.checkSelfPermission(context, Manifest.permission.SEND_SMS) == PackageManager.PERMISSION_GRANTED
    val phone = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
    return sms && phone
}
