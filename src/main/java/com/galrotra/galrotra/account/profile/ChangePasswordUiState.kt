/*
 * States of the change-password screen; Error records whether the server reported the request as
 * unauthorized.
 */
package com.galrotra.galrotra.account.profile

sealed class ChangePasswordUiState {
    data object Idle : ChangePasswordUiState()
    data object Loading : ChangePasswordUiState()
    data object Offline : ChangePasswordUiState()
    data object Success : ChangePasswordUiState()
    data class Error(val isUnauthorized: Boolean) : ChangePasswordUiState()
}
