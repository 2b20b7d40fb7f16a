/*
 * Shows an alert by queuing it on an alert view model shared across the hosting activity, rather
 * than drawing a dialog in place. It finds the activity from the composition context, gets that
 * activity's YSGlobalAlertViewModel, and enqueues a middle alert whose body renders a YSAlert with
 * a primary and an optional secondary ghost button. Each button click launches a coroutine that
 * first dequeues the current alert and then runs the caller's action.
 */
package com.galrotra.ui.compose.customcomposables

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.viewModel
import com.galrotra.ui.utils.getActivity
import com.galrotra.yellowstone.ui.components.button.YSButtonGhost
import com.galrotra.yellowstone.ui.components.button.YSButtonStyle
import com.galrotra.yellowstone.ui.frameworks.YSGlobalAlertViewModel
import kotlinx.coroutines.launch

@Composable
fun CommonYSAlertDialog(
    title: String,
    message: String,
    primaryButtonText: String,
    onPrimaryAction: () -> Unit,
    secondaryButtonText: String? = null,
    onSecondaryAction: (() -> Unit)? = null,
    key: Any? = Unit,
) {
    val context = LocalContext.current

    // The global alert view model is scoped to the hosting activity
    val activity: AppCompatActivity = remember(context) {
        // Throws IllegalStateException if the context does not lead to an activity, so this
        // composable must be hosted in an AppCompatActivity.
        context.getActivity()
            ?: error("Can't find activity")
    }
    // Uses the activity's default creation extras when it offers them and empty extras otherwise.
    val viewModelCreationExtras =
        if (activity is HasDefaultViewModelProviderFactory) activity.defaultViewModelCreationExtras else CreationExtras.Empty
    // With a null key and a null factory, every caller in the same activity gets the same view
    // model instance from the activity's store.
    val globalAlertViewModel = viewModel<YSGlobalAlertViewModel>(
        key = null,
        factory = null,
        extras = viewModelCreationExtras,
        viewModelStoreOwner = activity
    )

    // The default key is the constant Unit, so the alert is enqueued once per entry into
    // composition. The captured title, message and actions are those of that composition, and
    // later changes take effect only when key changes, which enqueues another alert.
    LaunchedEffect(key1 = key) {
        globalAlertViewModel.enqueueAlert(
            YSGlobalAlertViewModel.YSMiddleAlertState(
                dialogBody = {
                    YSAlert(title = title,
                        body = message,
                        secondaryButton = if (secondaryButtonText != null) {
                            // A secondary button appears only when its text is non-null. If
                            // onSecondaryAction is null, clicking it only dismisses the alert.
                            @Composable {
                                // The buttons launch on a scope of the dialog body's own
                                // composition, which lives while the alert is shown.
                                val dialogScope = rememberCoroutineScope()
                                // Keyed remember keeps the same click lambda across recompositions
                                // until the scope, view model or action changes.
                                val onCancelCallback: () -> Unit =
                                    remember(dialogScope, globalAlertViewModel, onSecondaryAction) {
                                        {
                                            // The alert is dequeued before the action runs, inside
                                            // the same launched coroutine.
                                            dialogScope.launch {
                                                globalAlertViewModel.dequeueCurrentAlert()
                                                onSecondaryAction?.invoke()
                                            }
                                        }
                                    }

                                YSButtonGhost(
                                    text = secondaryButtonText,
                                    onClick = onCancelCallback,
                                    style = YSButtonStyle.INLINE,
                                )
                            }
                        } else {
                            // Null tells YSAlert to show no secondary button.
                            null
                        },
                        primaryButton = @Composable {
                            // The primary button is always present and follows the same
                            // dismiss-then-act pattern as the secondary one.
                            val dialogScope = rememberCoroutineScope()
                            val onPrimaryActionCallback: () -> Unit =
                                remember(dialogScope, globalAlertViewModel, onPrimaryAction) {
                                    {
                                        dialogScope.launch {
                                            globalAlertViewModel.dequeueCurrentAlert()
                                            onPrimaryAction()
                                        }
                                    }
                                }

                            YSButtonGhost(
                                text = primaryButtonText,
                                onClick = onPrimaryActionCallback,
                                style = YSButtonStyle.INLINE,
                            )
                        })
                },
            )
        )
    }
}
