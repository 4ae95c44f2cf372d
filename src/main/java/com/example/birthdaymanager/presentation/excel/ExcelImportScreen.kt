/*
 * Composable screen for importing contacts from an Excel file. The user can save a sample
 * spreadsheet through the system create-document picker, or pick an existing spreadsheet through
 * the open-document picker, then review the parse results and import the valid rows. All state
 * lives in ExcelImportViewModel, which exposes four flows that this screen collects and renders.
 * The screen only forwards picked URIs and button clicks back to the view model. The import button
 * appears only once a preview exists, and the Done button appears once an import count is set.
 */
package com.example.birthdaymanager.presentation.excel

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.CloudUpload
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.FileUpload
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.example.birthdaymanager.presentation.theme.emerald
import com.example.birthdaymanager.presentation.theme.rose

/**
 * The opt-in is required because the Material3 TopAppBar used below is marked experimental.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExcelImportScreen(
    onDone: () -> Unit,
    viewModel: ExcelImportViewModel = hiltViewModel()
) {
    // Each collected flow triggers recomposition when it emits. A null preview hides the results
    // block, a null error hides the message, a null imported means nothing has been imported yet,
    // and a false sampleSaved hides the save confirmation.
    val preview by viewModel.preview.collectAsState()
    val error by viewModel.error.collectAsState()
    val imported by viewModel.imported.collectAsState()
    val sampleSaved by viewModel.sampleSaved.collectAsState()
    // The picker returns null when the user cancels, so parse is skipped and the screen keeps
    // whatever preview it already shows.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        uri?.let(viewModel::parse)
    }
    // The MIME type tells the system to create an .xlsx document. The view model then writes into
    // whatever URI the user chose, and a cancelled picker yields null, which is ignored.
    val sampleLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.CreateDocument(
            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
        )
    ) { uri ->
        uri?.let(viewModel::writeSample)
    }
    // The back arrow calls the same onDone callback as the Done button, so leaving early and
    // finishing after an import both return control to the caller.
    Scaffold(topBar = { TopAppBar(title = { Text("Import Excel") }, navigationIcon = { IconButton(onClick = onDone) { Icon(Icons.Default.ArrowBack, null) } }) }) { padding ->
        Column(
            Modifier
                .fillMaxSize()
                .padding(padding)
                .padding(20.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                "Sample file: tap Download Sample Excel below — choose where to save it (Downloads, Drive, etc.).\n\n" +
                    "Columns: Name, Mobile Number (without +91), Country Code (default 91), Birth Date, Anniversary Date, Relation.\n" +
                    "Relation cell pe dropdown se Family / Friend / Relative / Other choose karo.\n\n" +
                    "If Mobile Number already has a country code (+91…), the app detects it automatically.",
            )
            Spacer(Modifier.height(12.dp))
            OutlinedButton(
                onClick = { sampleLauncher.launch("BirthdayManager_Sample.xlsx") },
                modifier = Modifier.fillMaxWidth().height(50.dp),
                shape = RoundedCornerShape(16.dp)
            ) {
                Icon(Icons.Default.Download, null)
                Spacer(Modifier.width(8.dp))
                Text("Download Sample Excel")
            }
            if (sampleSaved) {
                Spacer(Modifier.height(8.dp))
                Text("Sample Excel saved. Open it, fill your rows, then Select .xlsx.", color = emerald)
            }
            Spacer(Modifier.height(8.dp))
            Button(
                onClick = { launcher.launch(arrayOf("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", "application/vnd.ms-excel")) },
                modifier = Modifier.fillMaxWidth().height(50.dp),
                shape = RoundedCornerShape(16.dp)
            ) {
                Icon(Icons.Default.FileUpload, null)
                Spacer(Modifier.width(8.dp))
                Text("Select .xlsx")
            }
            // Error and preview come from separate flows, so both can be visible at the same time,
            // with the error shown first.
            error?.let { Spacer(Modifier.height(12.dp)); Text(it, color = rose) }
            preview?.let { result ->
                Spacer(Modifier.height(20.dp))
                Text("Total rows: ${result.totalRows}", style = MaterialTheme.typography.titleLarge)
                Text("Valid: ${result.valid.size}", color = emerald)
                Text("Invalid: ${result.invalid.size}", color = rose)
                if (result.invalid.isNotEmpty()) {
                    Spacer(Modifier.height(8.dp))
                    Text("Errors")
                    // Only the first 20 invalid rows are listed, while the Invalid count above
                    // still reports all of them.
                    result.invalid.take(20).forEach { issue ->
                        Text("Row ${issue.rowNumber}: ${issue.name} — ${issue.reason}")
                    }
                }
                Spacer(Modifier.height(16.dp))
                Button(
                    onClick = viewModel::importValid,
                    modifier = Modifier.fillMaxWidth().height(50.dp),
                    enabled = result.valid.isNotEmpty() && imported == null,
                    shape = RoundedCornerShape(16.dp)
                ) {
                    Icon(Icons.Default.CloudUpload, null)
                    Spacer(Modifier.width(8.dp))
                    Text("Import Valid Contacts")
                }
            }
            // Imported holds the number of contacts reported by the view model, which is
            // interpolated into the message below.
            imported?.let {
                Spacer(Modifier.height(12.dp))
                Text("Imported $it contacts. One backup will be scheduled.", color = emerald)
                Spacer(Modifier.height(8.dp))
                Button(onClick = onDone, modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(16.dp)) { Text("Done") }
            }
        }
    }
}
