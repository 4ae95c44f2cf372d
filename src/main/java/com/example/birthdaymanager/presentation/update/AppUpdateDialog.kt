/*
 * Renders an in-app update prompt from an AppUpdateUiState and forwards each button press to
 * AppUpdateViewModel. It shows nothing unless a status exists, the state is visible and the
 * current context is an Activity. A pending install permission overrides the title, message and
 * both buttons. Otherwise the error, downloading and idle states pick the text and the confirm
 * button, and a forced update swaps "Later" for "Exit". The dialog keeps no state of its own, so
 * each recomposition rebuilds it from the state passed in.
 */
package com.example.birthdaymanager.presentation.update

import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.example.birthdaymanager.update.AppUpdateUiState
import com.example.birthdaymanager.update.AppUpdateViewModel

@Composable
fun AppUpdateDialog(
    state: AppUpdateUiState,
    viewModel: AppUpdateViewModel,
) {
    // A missing status hides the dialog before the visibility flag is even checked.
    val status = state.status ?: return
    if (!state.visible) return

    // Every action below needs an Activity, so if the current context is not one, the dialog is
    // simply skipped.
    val activity = LocalContext.current as? Activity ?: return
    // A forced update or a running download keeps the dialog open.
    fun dismissIfAllowed() {
        if (!status.isForceRequired && !state.downloading) {
            viewModel.dismiss()
        }
    }

    // The permission text replaces everything else. Otherwise the policy text and versions come
    // first, then exactly one of error, progress or prompt, then the forced-update note.
    val message = buildString {
        if (state.needsInstallPermission) {
            append("Android needs one-time permission so ")
            append("Wisher can install updates inside the app.")
        } else {
            append(status.policy.message)
            append("\n\nCurrent version: 1.0.1")
            append("\nLatest version: ")
            append(status.policy.latestVersion)
            // Error is checked before downloading, so a failure during a download shows the error
            // text rather than a stale percentage.
            when {
                state.error != null -> {
                    append("\n\n")
                    append(state.error)
                }
                state.downloading -> {
                    append("\n\nDownloading update… ")
                    append(state.percent)
                    append("%")
                }
                else -> {
                    append("\n\nUpdate now to install from inside the app. ")
                    append("You do not need the website.")
                }
            }
            if (status.isForceRequired) {
                append("\n\nThis version is no longer supported.")
            }
        }
    }

    AlertDialog(
        onDismissRequest = { dismissIfAllowed() },
        title = {
            Text(
                when {
                    state.needsInstallPermission -> "Allow app install"
                    else -> status.policy.title
                },
            )
        },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                Text(message)
                // Percent is scaled to the 0–1 range, so 45 becomes 0.45. The bar is hidden on
                // error, matching the message branch above.
                if (state.downloading && state.error == null) {
                    LinearProgressIndicator(
                        progress = state.percent / 100f,
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
            }
        },
        confirmButton = {
            when {
                // This branch order mirrors the message: permission first, then retry on error,
                // then no button while downloading.
                state.needsInstallPermission -> {
                    TextButton(onClick = { viewModel.allowInstallPermission(activity) }) {
                        Text("Allow & continue")
                    }
                }
                state.error != null -> TextButton(onClick = { viewModel.startDownload(activity) }) {
                    Text("Try again")
                }
                // Leaving no confirm button during a download stops a second download from
                // starting over the running one.
                state.downloading -> {}
                else -> TextButton(onClick = { viewModel.startDownload(activity) }) {
                    Text("Update now")
                }
            }
        },
        dismissButton = {
            when {
                // A forced update offers Exit instead of Later, both here and in the normal flow
                // below.
                state.needsInstallPermission && status.isForceRequired -> {
                    TextButton(onClick = { viewModel.exitApp(activity) }) {
                        Text("Exit")
                    }
                }
                state.needsInstallPermission -> {
                    // Calling dismiss directly is safe here because the forced case is caught by
                    // the branch above.
                    TextButton(onClick = { viewModel.dismiss() }) {
                        Text("Later")
                    }
                }
                // The error branch comes before the forced-update check, so even a forced update
                // offers the website after a failure.
                state.error != null -> TextButton(onClick = { viewModel.openWebsite(activity) }) {
                    Text("Open website")
                }
                status.isForceRequired -> {
                    TextButton(onClick = { viewModel.exitApp(activity) }) {
                        Text("Exit")
                    }
                }
                else -> {
                    TextButton(onClick = { viewModel.dismiss() }) {
                        Text("Later")
                    }
                }
            }
        },
    )
}
