/*
 * Sends an old and new password to the password-update endpoint on the injected IO dispatcher and
 * publishes progress as a ChangePasswordUiState StateFlow. Each accepted call moves the state to
 * Loading, then ends in Offline, Success or Error. resetState returns the state to Idle so the
 * screen can react to one result and clear it.
 */
package com.galrotra.galrotra.account.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.galrotra.common.utils.toRequestBody
import com.galrotra.core.coroutines.IODispatcher
import com.galrotra.core.network.connectivity.ConnectivityUtils
import com.galrotra.galrotra.retrofit.XgpsAPIV2
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import retrofit2.HttpException

@HiltViewModel
class ChangePasswordViewModel @Inject constructor(
    private val xgpsAPI: XgpsAPIV2,
    private val connectivityUtils: ConnectivityUtils,
    @IODispatcher private val ioDispatcher: CoroutineDispatcher
) : ViewModel() {

    private val _uiState = MutableStateFlow<ChangePasswordUiState>(ChangePasswordUiState.Idle)
    val uiState = _uiState.asStateFlow()

    fun changePassword(oldPassword: String, newPassword: String) {
        // A call is ignored while the current state is Loading.
        if (_uiState.value is ChangePasswordUiState.Loading) return
        viewModelScope.launch(ioDispatcher) {
            _uiState.value = ChangePasswordUiState.Loading

            if (connectivityUtils.offline) {
                _uiState.value = ChangePasswordUiState.Offline
                return@launch
            }

            try {
                // The new password goes under "password" and the old one under "old_password".
                val request = JsonObject().apply {
                    addProperty("password", newPassword)
                    addProperty("old_password", oldPassword)
                }
                val response = xgpsAPI.updatePassword(request.toRequestBody())
                if (response.isSuccessful) {
                    _uiState.value = ChangePasswordUiState.Success
                } else {
                    val errorBody = response.errorBody()?.string()
                    // isUnauthorized is true only when the error body text is exactly
                    // "Unauthorized". For example, a body of "unauthorized" or a missing body
                    // (null) gives Error(false).
                    _uiState.value = ChangePasswordUiState.Error(isUnauthorized = errorBody == "Unauthorized")
                }
            } catch (e: IOException) {
                // I/O and HTTP exceptions both map to a non-unauthorized Error. Other exception
                // types are not caught here.
                _uiState.value = ChangePasswordUiState.Error(false)
            } catch (e: HttpException) {
                _uiState.value = ChangePasswordUiState.Error(false)
            }
        }
    }

    /**
     * Call after handling Success, Error or Offline so that later collectors start from Idle.
     */
    fun resetState() {
        _uiState.value = ChangePasswordUiState.Idle
    }

    companion object
}
