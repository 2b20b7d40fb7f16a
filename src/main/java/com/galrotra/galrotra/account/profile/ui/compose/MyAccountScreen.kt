/*
 * Draws the account sheet from a MyAccountState. Three state flows are collected into Compose
 * state, so new account info, a new picture or a change in the clearing flag recomposes the
 * column. Every button passes its tap straight to the state's listener. The clearing flag is the
 * one shared value that changes the buttons: while it is true the account actions are shown
 * disabled, and sign-out shows a loading state instead.
 */
package com.galrotra.galrotra.account.profile.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.galrotra.galrotra.R
import com.galrotra.ui.R as UiR
import com.galrotra.yellowstone.ui.components.button.YSButtonGhost
import com.galrotra.yellowstone.ui.components.button.YSButtonSecondary
import com.galrotra.yellowstone.ui.components.button.YSButtonState
import com.galrotra.yellowstone.ui.components.sheet.YSHeaderIconButton
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * The My Account screen: the viewer's picture, name and email, and the account actions. While a
 * sign-out clears the user's data the actions are disabled.
 */
@Composable
fun MyAccountScreen(state: MyAccountState) {
    // collectAsState without an initial value needs these flows to be StateFlows, so their current
    // values are read on the first frame.
    val info by state.accountInfoFlow.collectAsState()
    val picture by state.profilePictureFlow.collectAsState()
    val clearing by state.userDataBeingClearedFlow.collectAsState()
    val listener = state.listener
    // One state shared by every action except sign-out, so while user data is being cleared they
    // are all shown as disabled together.
    val buttonState = if (clearing) YSButtonState.DISABLED else YSButtonState.ENABLED
    // Padding comes after verticalScroll, so it sits inside the scrolled content and scrolls with
    // it. The spacing200 gap separates every child, the header row included.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(YellowstoneTheme.colors.backgroundPrimary)
            .verticalScroll(rememberScrollState())
            .padding(YellowstoneTheme.spacing.spacing300),
        verticalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing200),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // Weight 1f gives the title all the width the close button leaves, which keeps the
            // button at the row's end.
            Text(state.getString(R.string.my_account_title), style = YellowstoneTheme.typography.textTitle3, modifier = Modifier.weight(1f))
            YSHeaderIconButton(
                icon = painterResource(UiR.drawable.ic_close_button),
                onClick = listener::onBottomSheetClosed,
                contentDescription = state.getString(R.string.common_close),
            )
        }
        // The photo and its placeholder use the same modifier, so the avatar is the same 96dp
        // circle whether or not a picture has arrived.
        val avatar = Modifier.size(96.dp).clip(CircleShape)
        // Image returns Unit, so the elvis branch runs only when picture is null and draws an
        // empty backgroundSecondary circle. The image has no content description and is cropped to
        // fill the circle.
        picture?.let { Image(it, null, avatar, contentScale = ContentScale.Crop) }
            ?: Box(avatar.background(YellowstoneTheme.colors.backgroundSecondary))
        Text(info.combinedName, style = YellowstoneTheme.typography.textTitle4)
        // A null email adds no row, so the buttons move up by one spaced slot.
        info.email?.let { Text(it, style = YellowstoneTheme.typography.textBody1) }
        YSButtonSecondary(state.getString(R.string.my_account_edit_profile), listener::onEditProfileClicked, state = buttonState)
        YSButtonSecondary(state.getString(R.string.my_account_change_password), listener::onChangePasswordClicked, state = buttonState)
        YSButtonSecondary(state.getString(R.string.my_account_restore_subscriptions), listener::onRestoreSubscriptionsClicked, state = buttonState)
        YSButtonSecondary(state.getString(R.string.my_account_manage_membership), listener::onManageMembershipClicked, state = buttonState)
        // Sign-out is the only button that shows LOADING while clearing is true; the others share
        // the DISABLED state.
        YSButtonSecondary(
            state.getString(R.string.my_account_sign_out),
            listener::onLogoutClicked,
            state = if (clearing) YSButtonState.LOADING else YSButtonState.ENABLED,
        )
        // Delete account has the ghost style but uses the shared buttonState, so it is disabled
        // during clearing too.
        YSButtonGhost(state.getString(R.string.my_account_delete_account), listener::onDeleteAccountClicked, state = buttonState)
    }
}
