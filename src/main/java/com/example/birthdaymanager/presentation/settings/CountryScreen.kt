package com.example.birthdaymanager.presentation.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.example.birthdaymanager.domain.model.CountryCode

/** Default country for new people and imported numbers without a country code. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CountryScreen(navController: NavHostController, viewModel: CountryViewModel = hiltViewModel()) {
    val settings by viewModel.state.collectAsState()
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Default country") },
                navigationIcon = { IconButton(onClick = { navController.popBackStack() }) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back") } },
            )
        },
    ) { padding ->
        // Countries sharing a dial code (USA and Canada) are both shown as selected.
        LazyColumn(Modifier.fillMaxSize().padding(padding)) {
            items(CountryCode.ALL) { country ->
                ListItem(
                    headlineContent = { Text(country.display) },
                    trailingContent = { RadioButton(selected = settings.defaultCountryDialCode == country.dialCode, onClick = { viewModel.select(country.dialCode) }) },
                    modifier = Modifier.fillMaxWidth().clickable { viewModel.select(country.dialCode) },
                )
            }
        }
    }
}
