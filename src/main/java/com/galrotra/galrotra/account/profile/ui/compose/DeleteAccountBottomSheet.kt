package com.galrotra.galrotra.account.profile.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.galrotra.galrotra.R
import com.galrotra.ui.R as UiR
import com.galrotra.yellowstone.ui.components.button.YSButtonPrimary
import com.galrotra.yellowstone.ui.components.button.YSButtonState
import com.galrotra.yellowstone.ui.components.sheet.YSHeaderIconButton
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/** The delete-account confirmation: what deleting removes, and the button that deletes; busy while the user's data is cleared. */
@Composable
fun DeleteAccountBottomSheet(state: DeleteAccountConfirmationState) {
    val clearing by state.accountViewModel.isUserDataBeingCleared.collectAsState()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(YellowstoneTheme.colors.backgroundPrimary)
            .padding(YellowstoneTheme.spacing.spacing300),
        verticalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing200),
    ) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(R.string.delete_account_title), style = YellowstoneTheme.typography.textTitle3, modifier = Modifier.weight(1f))
            YSHeaderIconButton(
                icon = painterResource(UiR.drawable.ic_close_button),
                onClick = state.listener::onBottomSheetClosed,
                contentDescription = stringResource(R.string.common_close),
            )
        }
        Text(stringResource(R.string.delete_account_message), style = YellowstoneTheme.typography.textBody1)
        YSButtonPrimary(
            stringResource(R.string.delete_account_confirm),
            state.listener::onDeleteClicked,
            state = if (clearing) YSButtonState.LOADING else YSButtonState.ENABLED,
        )
    }
}
