/*
 * Shows the Google sign-in screen and, once a backup has been found, a dialog offering to restore
 * it from Drive. LoginScreen collects LoginViewModel's state and launches the sign-in intent from
 * viewModel.auth. A successful result goes to onResult together with onSignedIn. While signing in,
 * checking the backup or restoring, the button is disabled and shows a spinner, with status, error
 * and restore messages below it. When state holds a backup preview and no restore is running, a
 * dialog offers replace, merge or skip, and each choice hands onSignedIn to the view model.
 */
package com.example.birthdaymanager.presentation.auth

import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.runtime.collectAsState
import com.example.birthdaymanager.domain.model.BackupPreview
import com.example.birthdaymanager.domain.model.BackupRestoreMode
import com.example.birthdaymanager.utils.formatCount
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

@Composable
fun LoginScreen(
    onSignedIn: () -> Unit,
    viewModel: LoginViewModel = hiltViewModel(),
) {
    // collectAsState recomposes the screen with each new state the view model emits.
    val state by viewModel.state.collectAsState()
    // Only a RESULT_OK result reaches the view model. A cancelled or failed sign-in is ignored
    // here, so onResult is not called and onSignedIn never runs for it.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) viewModel.onResult(result.data, onSignedIn)
    }
    // One flag covers all three phases, so the button and spinner are gated together. For example,
    // checkingBackup true with loading false still disables sign-in, which stops a second launch
    // while the backup check runs.
    val busy = state.loading || state.checkingBackup || state.restoring

    // The Box fills the screen so the column can be centred while the footer text is pinned to the
    // bottom edge.
    Box(
        Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .padding(28.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text("🎂", fontSize = 72.sp)
            Spacer(Modifier.height(12.dp))
            Text(
                "Birthday Manager",
                style = MaterialTheme.typography.headlineLarge,
                fontWeight = FontWeight.Bold,
            )
            Spacer(Modifier.height(8.dp))
            Text(
                "A private birthday assistant. Contacts stay on your phone. Google is only used for sign-in and encrypted Drive backup.",
                textAlign = TextAlign.Center,
                color = MaterialTheme.colorScheme.onBackground.copy(alpha = .7f),
            )
            Spacer(Modifier.height(32.dp))
            // The sign-in intent is built on each click rather than once, and clicks are blocked
            // while busy.
            Button(
                onClick = { launcher.launch(viewModel.auth.signInIntent()) },
                enabled = !busy,
                modifier = Modifier.fillMaxWidth().height(54.dp),
                shape = RoundedCornerShape(16.dp),
                colors = ButtonDefaults.buttonColors(),
            ) {
                if (busy) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(22.dp),
                        color = MaterialTheme.colorScheme.onPrimary,
                        strokeWidth = 2.dp,
                    )
                } else {
                    Text("Continue with Google", fontWeight = FontWeight.SemiBold)
                }
            }
            // The checking and restoring texts are independent conditions, so both appear if both
            // flags are set.
            if (state.checkingBackup) {
                Spacer(Modifier.height(12.dp))
                Text("Checking Google Drive backup…", textAlign = TextAlign.Center)
            }
            if (state.restoring) {
                Spacer(Modifier.height(12.dp))
                Text("Restoring backup…", textAlign = TextAlign.Center)
            }
            // Error and restore messages are shown independently of each other and of the busy
            // state.
            state.error?.let {
                Spacer(Modifier.height(12.dp))
                Text(it, color = MaterialTheme.colorScheme.error, textAlign = TextAlign.Center)
            }
            state.restoreMessage?.let {
                Spacer(Modifier.height(12.dp))
                Text(it, textAlign = TextAlign.Center)
            }
        }
        Text(
            "No Firebase database. No cloud contact sync.",
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 24.dp),
            color = MaterialTheme.colorScheme.onBackground.copy(alpha = .5f),
            style = MaterialTheme.typography.bodyMedium,
        )
    }

    // takeIf hides the dialog as soon as a restore starts, leaving the "Restoring backup…" text in
    // its place. The dialog shows again whenever restoring is false and backup is still set.
    state.backup?.takeIf { !state.restoring }?.let { backup: BackupPreview ->
        val savedAt = Instant.ofEpochMilli(backup.exportedAt)
            .atZone(ZoneId.systemDefault())
            .format(DateTimeFormatter.ofPattern("dd MMM yyyy, hh:mm a"))
        // Tapping outside or pressing back calls skipRestore, the same path as "Not now", so
        // closing the dialog always continues sign-in.
        AlertDialog(
            onDismissRequest = { viewModel.skipRestore(onSignedIn) },
            confirmButton = {
                Button(onClick = { viewModel.restore(BackupRestoreMode.REPLACE, onSignedIn) }) {
                    Text("Restore replacing this phone")
                }
            },
            dismissButton = {
                Column(horizontalAlignment = Alignment.End) {
                    // Merge is offered only when the phone already has contacts. With zero local
                    // contacts, only replace or skip remain.
                    if (state.localContactCount > 0) {
                        TextButton(onClick = { viewModel.restore(BackupRestoreMode.MERGE, onSignedIn) }) {
                            Text("Merge into this phone")
                        }
                    }
                    OutlinedButton(onClick = { viewModel.skipRestore(onSignedIn) }) {
                        Text("Not now")
                    }
                }
            },
            title = { Text("Restore Google Drive backup?") },
            text = {
                Column {
                    // Falls back to a generic label when the account email is null.
                    Text(state.accountEmail ?: "Google account")
                    Spacer(Modifier.height(8.dp))
                    // savedAt turns exportedAt, read as epoch milliseconds, into the device's time
                    // zone, using a 12-hour clock with an AM/PM marker.
                    Text("Backup: $savedAt", fontWeight = FontWeight.SemiBold)
                    Text("${backup.contactCount.formatCount()} contacts")
                    Spacer(Modifier.height(8.dp))
                    // Uses the same condition as the merge button, so the warning appears exactly
                    // when replace or merge would affect existing data.
                    if (state.localContactCount > 0) {
                        Text(
                            "This phone already has ${state.localContactCount.formatCount()} people. Restore will replace or merge that data."
                        )
                    } else {
                        Text("Restore this backup to this phone?")
                    }
                }
            },
        )
    }
}
