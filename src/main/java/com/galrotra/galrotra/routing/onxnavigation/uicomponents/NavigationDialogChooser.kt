/*
 * Composable that reads the pending choice from the activity-scoped dialogs view model and then
 * does one of two things. Either it settles the request at once in an effect, or it shows a dialog
 * with two buttons. Each path that navigates also clears the request, and the cleared request
 * removes the dialog on the next recomposition.
 */
package com.galrotra.galrotra.routing.onxnavigation.uicomponents

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.R
import com.galrotra.ui.compose.customcomposables.ONXYellowstoneAlertDialog
import com.galrotra.ui.utils.getActivity

/**
 * Answers a request to navigate to a point (NavigationDialogsViewModel.userNavChoiceDialog): without in-app navigation,
 * or with the user's saved choice, it navigates at once; otherwise it asks, in-app or another app, and keeps the choice.
 */
@Composable
fun NavigationDialogChooser() {
    val context = LocalContext.current
    // Fails fast when hosted outside MainActivity, because both the view model store and the use
    // case come from that activity.
    val activity = remember(context) { checkNotNull(context.getActivity() as? MainActivity) { "Can't find MainActivity" } }
    // Scoped to the activity, so the request read here is the same one that other screens post
    // with showUserNavChoiceDialog.
    val dialogs = viewModel<NavigationDialogsViewModel>(viewModelStoreOwner = activity)
    val request by dialogs.userNavChoiceDialog.collectAsState()
    // When no request is pending, nothing is drawn.
    val choice = request ?: return
    val useCase = activity.requestNavigationUseCase
    val saved = useCase.userChoosesOnxNavigation.value
    val navigate = { inApp: Boolean ->
        if (inApp) useCase.internalNavToPoint(choice.point) else useCase.externalNavToPoint(choice.point)
        dialogs.dismissUserNavChoiceDialog()
    }
    // Worked cases: without access, the effect navigates in another app whatever was saved. With
    // access and a saved false, it also goes to another app. With access and a saved true, it goes
    // in-app. Keying LaunchedEffect on the request makes it run once per request rather than on
    // every recomposition.
    if (!useCase.userHasAccessToONXNavigation || saved != null) {
        LaunchedEffect(choice) { navigate(useCase.userHasAccessToONXNavigation && saved == true) }
        return
    }
    // A tap outside the dialog or the back button only clears the request. No choice is saved and
    // nothing navigates.
    ONXYellowstoneAlertDialog(
        title = stringResource(R.string.shell_navigation_choice_title),
        confirmText = R.string.shell_navigation_choice_in_app,
        onConfirmClick = {
            useCase.userChoseNavigationType(true)
            navigate(true)
        },
        onDismissRequest = { dialogs.dismissUserNavChoiceDialog() },
        message = stringResource(R.string.shell_navigation_choice_message),
        dismissText = R.string.shell_navigation_choice_other_app,
        onDismissClick = {
            useCase.userChoseNavigationType(false)
            navigate(false)
        },
    )
}
