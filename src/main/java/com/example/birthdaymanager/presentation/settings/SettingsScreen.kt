package com.example.birthdaymanager.presentation.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.example.birthdaymanager.domain.model.CountryCode
import com.example.birthdaymanager.domain.model.MessageChannel
import com.example.birthdaymanager.domain.model.OccasionType
import com.example.birthdaymanager.domain.model.ThemeMode
import com.example.birthdaymanager.presentation.AppViewModel
import com.example.birthdaymanager.presentation.navigation.NavigateToAutoSmsAction
import com.example.birthdaymanager.presentation.navigation.NavigateToBackupAction
import com.example.birthdaymanager.presentation.navigation.NavigateToCountryAction
import com.example.birthdaymanager.presentation.navigation.NavigateToPrivacyAction
import com.example.birthdaymanager.presentation.navigation.NavigateToReminderAction
import com.example.birthdaymanager.presentation.navigation.NavigateToTemplatesAction
import com.example.birthdaymanager.presentation.navigation.Routes

internal fun setThemeOpen(state: MutableState<Boolean>, open: Boolean) { state.value = open }
internal fun setMessageOpen(state: MutableState<Boolean>, open: Boolean) { state.value = open }
internal fun setConfirmLogout(state: MutableState<Boolean>, open: Boolean) { state.value = open }

private val themeLabels = listOf(ThemeMode.LIGHT to "Light", ThemeMode.DARK to "Dark", ThemeMode.SYSTEM to "System")
private val channelLabels = listOf(
    MessageChannel.WHATSAPP to "WhatsApp",
    MessageChannel.WHATSAPP_BUSINESS to "WhatsApp Business",
    MessageChannel.TEXT to "SMS"
)

/** The Settings tab: theme, message channel and SIM, links to the other settings screens, sign out. */
@Composable
fun SettingsScreen(navController: NavHostController, appViewModel: AppViewModel) {
    val settings by appViewModel.settings.collectAsState()
    val account by appViewModel.account.collectAsState()
    val scope = rememberCoroutineScope()
    val themeOpen = remember { mutableStateOf(false) }
    val messageOpen = remember { mutableStateOf(false) }
    val confirmLogout = remember { mutableStateOf(false) }

    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(vertical = 12.dp)) {
        Text("⚙️ Settings", style = MaterialTheme.typography.headlineMedium, fontWeight = FontWeight.Bold, modifier = Modifier.padding(horizontal = 20.dp))
        Spacer(Modifier.height(8.dp))
        SettingRow("Theme", themeLabels.first { it.first == settings.themeMode }.second) { setThemeOpen(themeOpen, true) }
        SettingRow("Message channel", settings.messageChannelSummary) { setMessageOpen(messageOpen, true) }
        SettingRow("Message templates", "Birthday and anniversary wishes") { NavigateToTemplatesAction(navController)(OccasionType.BIRTHDAY) }
        SettingRow("Daily reminder", if (settings.reminderEnabled) "On · %02d:%02d".format(settings.reminderHour, settings.reminderMinute) else "Off", NavigateToReminderAction(navController))
        SettingRow("Auto SMS", settings.autoSmsSummary, NavigateToAutoSmsAction(navController))
        SettingRow("Default country", CountryCode.fromDialCode(settings.defaultCountryDialCode).display, NavigateToCountryAction(navController))
        SettingRow("Google Drive backup", if (settings.autoBackupEnabled) "Auto backup on" else "Auto backup off", NavigateToBackupAction(navController))
        SettingRow("Privacy policy", "How your data is used", NavigateToPrivacyAction(navController))
        HorizontalDivider()
        SettingRow("Sign out", account?.email ?: "") { setConfirmLogout(confirmLogout, true) }
    }

    if (themeOpen.value) {
        AlertDialog(
            onDismissRequest = CloseThemeDialog(themeOpen),
            title = { Text("Theme") },
            text = {
                Column {
                    themeLabels.forEach { (mode, label) ->
                        ChoiceRow(label, settings.themeMode == mode, SetThemeModeAndClose(appViewModel, mode, themeOpen), SetThemeModeAndCloseAlt(appViewModel, mode, themeOpen))
                    }
                }
            },
            confirmButton = { TextButton(onClick = CloseThemeDialog(themeOpen)) { Text("Cancel") } }
        )
    }

    if (messageOpen.value) {
        AlertDialog(
            onDismissRequest = DismissMessageDialog(messageOpen),
            title = { Text("Send wishes via") },
            text = {
                Column {
                    channelLabels.forEach { (channel, label) ->
                        ChoiceRow(label, settings.messageChannel == channel, SetMessageChannel(appViewModel, channel), SetMessageChannelAlt(appViewModel, channel))
                    }
                    Spacer(Modifier.height(8.dp))
                    Text("SIM for SMS", style = MaterialTheme.typography.titleSmall)
                    listOf(1, 2).forEach { slot ->
                        ChoiceRow("SIM $slot", settings.smsSimSlot == slot, SetSmsSimSlot(appViewModel, slot), SetSmsSimSlotAlt(appViewModel, slot))
                    }
                }
            },
            confirmButton = { TextButton(onClick = DismissMessageDialog(messageOpen)) { Text("Done") } }
        )
    }

    // Back from the sign-in screen cannot reach signed-in screens, because the whole stack is cleared.
    if (confirmLogout.value) {
        AlertDialog(
            onDismissRequest = DismissLogoutDialog(confirmLogout),
            title = { Text("Sign out?") },
            text = { Text("You will need to sign in again to use the app.") },
            confirmButton = {
                TextButton(onClick = ConfirmSignOut(scope, appViewModel, {
                    navController.navigate(Routes.Login) {
                        popUpTo(navController.graph.id) { inclusive = true }
                        launchSingleTop = true
                    }
                }, confirmLogout)) { Text("Sign out") }
            },
            dismissButton = { TextButton(onClick = DismissLogoutDialog(confirmLogout)) { Text("Cancel") } }
        )
    }
}

@Composable
private fun SettingRow(title: String, summary: String, onClick: () -> Unit) {
    ListItem(
        headlineContent = { Text(title) },
        supportingContent = if (summary.isBlank()) null else {{ Text(summary) }},
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick)
    )
}

/** Tapping the row or its radio button both choose the option. */
@Composable
private fun ChoiceRow(label: String, selected: Boolean, onRowClick: () -> Unit, onRadioClick: () -> Unit) {
    Row(Modifier.fillMaxWidth().clickable(onClick = onRowClick), verticalAlignment = Alignment.CenterVertically) {
        RadioButton(selected = selected, onClick = onRadioClick)
        Text(label)
    }
}
