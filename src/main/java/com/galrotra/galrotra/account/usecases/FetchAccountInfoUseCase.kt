package com.galrotra.galrotra.account.usecases

import com.galrotra.galrotra.account.ViewerRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The signed-in user's account as sharing shows it: valid when it has a first and last name (or,
 * lacking them, when a [fallbackName] is given), invalid otherwise. No profile picture is kept on
 * the device, so none is given.
 */
class FetchAccountInfoUseCase @Inject constructor(
    private val viewerRepository: ViewerRepository,
) {
    suspend operator fun invoke(fallbackName: String? = null): Flow<UserInfoState<UserAccountInfo>> =
        viewerRepository.fetchAccountInfo().map { account ->
            val name = account.combinedName.takeIf { account.isNameValid() } ?: fallbackName
            if (name == null) {
                UserInfoState.asInvalid()
            } else {
                UserInfoState.asValid(UserAccountInfo(account.userUUID, name, account.email, profilePicture = null))
            }
        }
}
