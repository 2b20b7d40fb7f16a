package com.galrotra.galrotra.account

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.res.stringResource
import com.galrotra.galrotra.R
import com.galrotra.galrotra.account.compose.LandingScreen
import com.galrotra.galrotra.account.compose.SignInAction
import com.galrotra.galrotra.account.createaccount.AccountViewModel
import com.galrotra.ui.utils.verticalColors
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import dagger.hilt.android.AndroidEntryPoint

/**
 * The landing (sign-in) screen, shown while nobody is signed in. Back asks before leaving the app.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class AccountActivity : Hilt_AccountActivity() {

    val accountViewModel: AccountViewModel by viewModels()

    private val showExitDialog = mutableStateOf(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(this, ExitDialogBackCallback(showExitDialog))
        val onAction = SignInActionForwarder(this)
        setContent {
            YellowstoneTheme(colors = verticalColors) {
                val state by accountViewModel.landingState.collectAsState()
                LandingScreen(state, onAction)
                if (showExitDialog.value) {
                    AlertDialog(
                        onDismissRequest = { showExitDialog.value = false },
                        text = { Text(stringResource(R.string.landing_exit_message)) },
                        confirmButton = { TextButton({ finish() }) { Text(stringResource(R.string.landing_exit)) } },
                        dismissButton = { TextButton({ showExitDialog.value = false }) { Text(stringResource(android.R.string.cancel)) } },
                    )
                }
            }
        }
    }

    fun handleUIEvents(action: SignInAction) {
        when (action) {
            is SignInAction.LandingLoginButton -> accountViewModel.signIn(action.choice)
            SignInAction.DismissSignInError -> accountViewModel.dismissLoginError()
            // The employee options open from the settings screen, which is not in this build yet.
            SignInAction.OpenDebugOptions -> Unit
        }
    }
}
