/*
 * Copies the user id from each received UserInfo into the view model's userId field.
 */
package com.galrotra.galrotra.sharing.presentation.receiver.fromlink

import com.galrotra.galrotra.account.domain.UserInfo

internal class SharedMarkupUserInfoCollector(
    private val viewModel: ReceiveSharedMarkupViewModel
) {
    suspend operator fun invoke(userInfo: UserInfo) {
        viewModel.userId = userInfo.userId
    }
}
