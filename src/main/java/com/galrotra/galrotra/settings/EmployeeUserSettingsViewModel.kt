/*
 * Keeps a state flow of the current user's details for the settings screen, refreshed from the
 * repository's current-user flow for as long as the view model lives.
 */
package com.galrotra.galrotra.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.galrotra.account.domain.UserRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class EmployeeUserSettingsViewModel @Inject constructor(
    val userRepository: UserRepository
) : ViewModel() {

    private val _employeeUserState = MutableStateFlow(EmployeeUserState())
    val employeeUserState = _employeeUserState.asStateFlow()

    init {
        viewModelScope.launch {
            // Each emission replaces the four user fields, and a null user sets them all to null.
            // isLoading is carried over unchanged.
            userRepository.currentUserFlow.collect { userInfo ->
                _employeeUserState.update {
                    employeeUserState.value.copy(
                        userId = userInfo?.userId,
                        userName = userInfo?.fullName,
                        userEmail = userInfo?.email,
                        isEmployee = userInfo?.isEmployee,
                    )
                }
            }

        }
    }

}
