package com.example.birthdaymanager.update

import android.app.Activity
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.example.birthdaymanager.BuildConfig
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class AppUpdateViewModel @Inject constructor(
    application: Application
) : AndroidViewModel(application) {

    private val _ui = MutableStateFlow(AppUpdateUiState())
    val ui: StateFlow<AppUpdateUiState> = _ui.asStateFlow()

    private var downloadJob: Job? = null

    init {
        checkForUpdate()
    }

    fun checkForUpdate() {
        viewModelScope.launch {
            val status = AppUpdateRepository.fetchStatus(BuildConfig.VERSION_NAME) ?: return@launch
            if (!status.isUpdateAvailable) return@launch
            _ui.value = AppUpdateUiState(
                status = status,
                visible = true
            )
        }
    }

    fun startDownload(activity: Activity) {
        val status = _ui.value.status ?: return
        if (_ui.value.downloading) return

        val updateUrl = status.policy.updateUrl
        if (!AppUpdateRepository.isApkUrl(updateUrl)) {
            AppUpdateRepository.openUrl(activity, updateUrl)
            if (!status.isForceRequired) dismiss()
            return
        }

        downloadJob?.cancel()
        downloadJob = viewModelScope.launch {
            _ui.value = _ui.value.copy(downloading = true, percent = 0, error = null)
            try {
                val apk = AppUpdateRepository.downloadApk(
                    downloadUrl = updateUrl,
                    version = status.policy.latestVersion,
                    cacheDir = getApplication<Application>().cacheDir
                ) { pct ->
                    _ui.value = _ui.value.copy(percent = pct)
                }
                AppUpdateRepository.pendingApk = apk
                AppUpdateRepository.pendingForceRequired = status.isForceRequired

                if (AppUpdateRepository.needsInstallPermission(activity)) {
                    _ui.value = _ui.value.copy(
                        downloading = false,
                        needsInstallPermission = true
                    )
                    return@launch
                }

                if (!AppUpdateRepository.launchInstaller(activity, apk)) {
                    _ui.value = _ui.value.copy(
                        downloading = false,
                        error = "Could not open the installer. Try the website download."
                    )
                    return@launch
                }

                if (!status.isForceRequired) {
                    dismiss()
                } else {
                    _ui.value = _ui.value.copy(downloading = false)
                }
            } catch (e: CancellationException) {
                _ui.value = _ui.value.copy(downloading = false)
                throw e
            } catch (e: Exception) {
                _ui.value = _ui.value.copy(
                    downloading = false,
                    error = e.message ?: "Update download failed."
                )
            }
        }
    }

    fun allowInstallPermission(activity: Activity) {
        AppUpdateRepository.openInstallPermissionSettings(activity)
    }

    fun onHostResumed(activity: Activity) {
        val apk = AppUpdateRepository.pendingApk ?: return
        if (!apk.exists()) return
        if (AppUpdateRepository.needsInstallPermission(activity)) return
        _ui.value = _ui.value.copy(needsInstallPermission = false)
        if (AppUpdateRepository.launchInstaller(activity, apk) && !AppUpdateRepository.pendingForceRequired) {
            dismiss()
        }
    }

    fun openWebsite(activity: Activity) {
        AppUpdateRepository.openUrl(
            activity,
            _ui.value.status?.policy?.updateUrl ?: "https://updates.example/app/"
        )
    }

    fun dismiss() {
        val status = _ui.value.status
        if (status?.isForceRequired == true) return
        downloadJob?.cancel()
        _ui.value = _ui.value.copy(
            visible = false,
            downloading = false,
            error = null,
            needsInstallPermission = false
        )
    }

    fun exitApp(activity: Activity) {
        activity.finishAffinity()
    }
}
