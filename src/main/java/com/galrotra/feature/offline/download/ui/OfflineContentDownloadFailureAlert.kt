/*
 * Shows a top snackbar whenever the download-alert view model reports an error, then clears that
 * error in the model. Adding and removing the alert go through the two callbacks the caller passes
 * in, so the queue of alerts lives outside this composable. The snackbar's close button calls the
 * remove callback from a coroutine scope held by this composable.
 */
package com.galrotra.feature.offline.download.ui

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.galrotra.feature.offline.R
import com.galrotra.ui.compose.icons.OnXIcons
import com.galrotra.yellowstone.ui.components.alert.YSSnackbar
import com.galrotra.yellowstone.ui.frameworks.YSGlobalAlertViewModel
import com.galrotra.yellowstone.ui.icons.YSIcons
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Global alert for offline content download failure.
 */
@Composable
fun OfflineContentDownloadFailureAlert(
    onEnqueueAlert: suspend (YSGlobalAlertViewModel.YSTopAlertState) -> Unit,
    onDequeueAlert: suspend () -> Unit,
) {
    val model: OfflineContentDownloadAlertViewModel = hiltViewModel()
    val uiState by model.stateFlow.collectAsStateWithLifecycle()
    // The text is looked up here during composition because the LaunchedEffect block is not
    // composable.
    val errorMessage: String = stringResource(R.string.offline_download_failed)
    // onClick is not a suspend function, so it needs this scope, which is tied to this
    // composable's lifetime, to launch the suspend dequeue callback.
    val coroutineScope: CoroutineScope = rememberCoroutineScope()
    // The effect is keyed on the error, so recomposing with an unchanged error never adds a second
    // alert.
    LaunchedEffect(uiState.error) {
        if (uiState.error != null) {
            onEnqueueAlert(
                YSGlobalAlertViewModel.YSTopAlertState {
                    YSSnackbar(
                        prefix = {
                            Icon(
                                imageVector = OnXIcons.InformationSquare,
                                contentDescription = null
                            )
                        },
                        text = errorMessage,
                        dismissAction = {
                            IconButton(
                                onClick = { coroutineScope.launch { onDequeueAlert() } },
                                content = {
                                    Icon(
                                        imageVector = YSIcons.ErrorSmall24,
                                        contentDescription = null
                                    )
                                }
                            )
                        }
                    )
                }
            )
            // This runs only after the suspend enqueue call returns, and it puts the error back to
            // null, so a later error changes the key and shows a new alert.
            model.onAction(OfflineContentDownloadAlertAction.DismissError)
        }
    }
}
