/*
 * Holds the account screen's observable inputs as StateFlows, along with a getString function that
 * turns a resource id into text. It also hands the listener to BaseProfileState, so user actions
 * reach the hosting fragment through it.
 */
package com.galrotra.galrotra.account.profile.ui.compose

import android.graphics.drawable.Drawable
import androidx.compose.ui.graphics.ImageBitmap
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.galrotra.account.ViewerAccountInfo
import kotlinx.coroutines.flow.StateFlow

class MyAccountState(
    val userDataBeingClearedFlow: StateFlow<Boolean>,
    val accountInfoFlow: StateFlow<ViewerAccountInfo>,
    val profilePictureFlow: StateFlow<ImageBitmap?>,
    val profileDrawableFlow: StateFlow<Drawable?>,
    val getString: (Int) -> String,
    val isIdentityAccountManagementEnabled: StateFlow<Boolean>,
    listener: MyAccountFragmentListener
) : BaseProfileState<MyAccountState.MyAccountFragmentListener>(listener) {

    /**
     * Callbacks for the account screen's actions, added on top of the base profile listener. The
     * FAQ callback takes the analytics event that identifies where it was triggered.
     */
    interface MyAccountFragmentListener : BaseProfileState.BaseProfileListener {
        fun onDeleteAccountClicked()

        fun onLogoutClicked()

        fun onEditProfileClicked()

        fun onChangePasswordClicked()

        fun onRestoreSubscriptionsClicked()

        fun onManageMembershipClicked()

        fun onAccountManagementFaqClicked(originAnalyticsEvent: AnalyticsEvent)
    }
}
