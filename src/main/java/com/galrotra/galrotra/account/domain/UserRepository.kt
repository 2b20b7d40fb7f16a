/*
 * Exposes the current user both as a plain value and as an observable StateFlow.
 */
package com.galrotra.galrotra.account.domain

import kotlinx.coroutines.flow.StateFlow

interface UserRepository {
    val currentUser: UserInfo
    val currentUserFlow: StateFlow<UserInfo>
    val currentUserIdOrEmpty: String
}
