package com.galrotra.fish.ui.common

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.rememberNavController
import com.galrotra.fish.domain.FishFeatureData
import com.galrotra.fish.ui.R
import com.galrotra.fish.ui.viewmodel.ToolbarViewModel
import com.galrotra.ui.compose.utils.CommonErrorCta
import com.galrotra.ui.compose.utils.LocalYSBottomSheetHeight
import com.galrotra.yellowstone.ui.components.sheet.BottomSheetBackgroundColor
import com.galrotra.yellowstone.ui.components.sheet.YSBottomSheetScaffold
import com.galrotra.yellowstone.ui.components.sheet.support.YSBottomSheetHeight
import com.galrotra.yellowstone.ui.components.sheet.support.YSBottomSheetState
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import kotlinx.coroutines.launch

/**
 * Root screen for the bottom sheet.
 *
 * Contains the toolbar and the NavHost for the different query types.
 * The sheet state is hoisted here and its target value is shared via CompositionLocal.
 *
 * Close Behavior:
 * - When the sheet's target value becomes Hidden, onClose is called
 */
@Composable
fun FishQueryRootScreen(
    queryType: FishFeatureData?,
    onClose: () -> Unit
) {
    // Early return when there is no query type
    if (queryType == null) {
        // No back button is offered because there is no navigation stack to return to.
        CommonErrorCta(
            isOffline = false,
            onClick = onClose
        )
        // Returning here skips everything below, so a null query type never gets a sheet state,
        // back handler or toolbar. Only the error view's own close action can leave.
        return
    }

    // Create a stable YSBottomSheet state that's shared between sheet and content
    // This ensures the same state instance is used by the bottom sheet and referenced in content
    val ysBottomSheetState = rememberFishYSBottomSheetState()

    // Content reads the height the sheet is moving toward, not its current position. Because
    // targetValue is read here, children recompose when the target changes.
    CompositionLocalProvider(
        LocalYSBottomSheetHeight provides ysBottomSheetState.targetValue
    ) {
        FishQueryBottomSheet(
            queryType = queryType,
            state = ysBottomSheetState,
            onClose = onClose
        )
    }
}

/**
 * Internal wrapper that renders the bottom sheet with all its dependencies.
 * This composable exists so we can use CompositionLocalProvider around the BottomSheetScaffold.
 */
@Composable
private fun FishQueryBottomSheet(
    queryType: FishFeatureData,
    state: YSBottomSheetState,
    onClose: () -> Unit
) {
    val scope = rememberCoroutineScope()
    // Back never pops the navigation stack here; it only starts hiding the sheet. The effect below
    // then calls onClose, so closing has a single path.
    BackHandler {
        // Back press hides the sheet
        scope.launch {
            // hide() suspends while the sheet animates, so it runs in a scope tied to this
            // composable.
            state.hide()
        }
    }

    // Close when the sheet is hidden
    LaunchedEffect(state.targetValue) {
        // The effect restarts on every target change and checks the target, not the settled value.
        // onClose fires as soon as a hide starts, before the animation ends. It also fires on
        // first composition if the sheet starts out Hidden.
        if (state.targetValue == YSBottomSheetHeight.Hidden) {
            onClose()
        }
    }

    // The nav controller is created here, not inside the NavHost, so the toolbar back button pops
    // the same stack the NavHost shows.
    val navController = rememberNavController()

    // Toolbar state is resolved through Hilt and passed to the NavHost screens below. They write
    // to it, and the toolbar reads it back, so both must use this one instance.
    val toolbarViewModel = hiltViewModel<ToolbarViewModel>()
    val toolbarState by toolbarViewModel.state.collectAsState()

    // The scrim covers the screen at any target height except Full. At Full the sheet fills the
    // space and no scrim is drawn.
    YSBottomSheetScaffold(
        state = state,
        showScrim = state.targetValue != YSBottomSheetHeight.Full,
        scrimAlpha = 1f,
        containerColor = BottomSheetBackgroundColor.DEFAULT,
        sheetContent = {
            // Provide the toolbar view model so screens in the NavHost can update the toolbar
            CompositionLocalProvider(
                LocalToolbarUpdater provides toolbarViewModel
            ) {
                // NavHost screens get onClose directly, so they can close without first hiding the
                // sheet.
                FishQueryNavHost(
                    queryType = queryType,
                    navController = navController,
                    onExit = onClose
                )
            }
        },
        sheetHeader = {
            FishQueryToolbar(
                mainTitle = toolbarState.title,
                subtitle = toolbarState.subtitle,
                eyebrow = toolbarState.supertitle,
                backButtonText = toolbarState.backLabel,
                onBackClick = if (toolbarState.showBackButton) {
                    { navController.popBackStack() }
                } else {
                    // A null callback is what switches FishQueryToolbar to the minimal layout, so
                    // showBackButton alone decides which toolbar appears.
                    null
                },
                isFavorite = toolbarState.isFavorited
            )
        }
    )
}

/**
 * A unified toolbar for all bottom sheet navigation screens.
 * Renders either full toolbar with back button OR minimal toolbar without back button.
 *
 * Visual differences:
 * - Full toolbar (with onBackClick): ToolbarWithBack with eyebrow/main/subtitle + back button
 * - Minimal toolbar (without onBackClick): ToolbarStandard with just main/subtitle + favorite
 */
@Composable
private fun FishQueryToolbar(
    mainTitle: String?,
    subtitle: String?,
    eyebrow: String? = null,
    backButtonText: String? = null,
    onBackClick: (() -> Unit)? = null,
    isFavorite: Boolean? = null,
) {
    // Only onBackClick picks the layout. In the standard branch, eyebrow and backButtonText are
    // dropped and never shown.
    if (onBackClick != null) {
        ToolbarWithBack(
            title = mainTitle,
            subtitle = subtitle,
            supertitle = eyebrow,
            backLabel = backButtonText,
            onBack = onBackClick,
            isFavorited = isFavorite
        )
    } else {
        ToolbarStandard(
            title = mainTitle,
            subtitle = subtitle,
            isFavorited = isFavorite
        )
    }
}

/**
 * Top-level toolbar with main title, subtitle, and optional favorite action.
 * Matches ToolbarWithBack layout but without back button visual.
 */
@Composable
private fun ToolbarStandard(
    title: String?,
    subtitle: String?,
    isFavorited: Boolean?,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = YellowstoneTheme.spacing.spacing200,
                top = YellowstoneTheme.spacing.spacing150, // Match back button vertical padding
                end = YellowstoneTheme.spacing.spacing200,
                bottom = YellowstoneTheme.spacing.spacing100
            ),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        // Left side: Main title and subtitle
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            title?.let {
                Text(
                    text = it,
                    style = YellowstoneTheme.typography.textTitle3,
                    color = YellowstoneTheme.colors.textPrimary
                )
            }
            subtitle?.let {
                Text(
                    text = it,
                    style = YellowstoneTheme.typography.textMetadata1,
                    color = YellowstoneTheme.colors.textDim
                )
            }
        }

        // Right side: Action button (favorite, etc.)
        if (isFavorited != null) {
            // A null isFavorited hides the action entirely. True shows the filled icon, and false
            // shows the outline.
            val bookmarkIcon = if (isFavorited) {
                R.drawable.ic_bookmark_favorite_filled
            } else {
                R.drawable.ic_bookmark_favorite
            }

            // The spacer exists only with the action, so a title without it extends to the end
            // padding.
            Spacer(modifier = Modifier.width(YellowstoneTheme.spacing.spacing300))

            IconButton(
                onClick = {},
                modifier = Modifier.offset(y = -YellowstoneTheme.spacing.spacing150) // Compensate for weird icon button padding
            ) {
                Icon(
                    painter = painterResource(id = bookmarkIcon),
                    contentDescription = "Bookmark",
                    tint = YellowstoneTheme.colors.iconPrimary
                )
            }
        }
    }
}

/**
 * Top-level toolbar with back button, title, and optional favorite action.
 *
 * Layout:
 * - Top row: left arrow icon  back text, flexes, right favorite button
 * - Bottom: three-line grouped title with 2.dp spacing (eyebrow, main, subtitle)
 */
@Composable
private fun ToolbarWithBack(
    title: String?,
    subtitle: String?,
    supertitle: String?,
    backLabel: String?,
    onBack: () -> Unit,
    isFavorited: Boolean?,
) {
    // Rows are spaced by spacing300, and the title lines inside are kept tighter at 2.dp, so the
    // title reads as one group apart from the back row.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = YellowstoneTheme.spacing.spacing200,
                top = YellowstoneTheme.spacing.spacing150,
                end = YellowstoneTheme.spacing.spacing200,
                bottom = YellowstoneTheme.spacing.spacing100
            ),
        verticalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing300),
        horizontalAlignment = Alignment.Start
    ) {
        // Top row: back button (flexes) + favorite action
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // Left: Back button (flexes to hug back text)
            Row(
                modifier = Modifier.clickable(onClick = onBack),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing50)
            ) {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = "Back",
                    modifier = Modifier.size(YellowstoneTheme.spacing.spacing300),
                    tint = YellowstoneTheme.colors.textPrimary
                )

                // With a null label, only the arrow is shown, and it stays clickable.
                backLabel?.let {
                    Text(
                        text = it,
                        style = YellowstoneTheme.typography.textBody2,
                        color = YellowstoneTheme.colors.textPrimary
                    )
                }
            }

            // Right: Action button (favorite, etc.)
            if (isFavorited != null) {
                // This matches ToolbarStandard: null hides the action, true shows the filled icon
                // and false the outline.
                val bookmarkIcon = if (isFavorited) {
                    R.drawable.ic_bookmark_favorite_filled
                } else {
                    R.drawable.ic_bookmark_favorite
                }

                IconButton(
                    onClick = {},
                    modifier = Modifier.padding(top = YellowstoneTheme.spacing.spacing50) // Compensate for icon button padding
                ) {
                    Icon(
                        painter = painterResource(id = bookmarkIcon),
                        contentDescription = "Bookmark",
                        tint = YellowstoneTheme.colors.iconPrimary
                    )
                }
            }
        }

        // Bottom: Three-line title with 2.dp spacing
        Column(
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Eyebrow (dim)
            supertitle?.let {
                // Each title line is optional. A missing line takes no space, and the 2.dp gaps
                // appear only between lines that are present.
                Text(
                    text = it,
                    style = YellowstoneTheme.typography.textMetadata1,
                    color = YellowstoneTheme.colors.textDim
                )
            }

            // Title (larger)
            title?.let {
                Text(
                    text = it,
                    style = YellowstoneTheme.typography.textTitle3,
                    color = YellowstoneTheme.colors.textPrimary
                )
            }

            // Subtitle (smaller, secondary color)
            subtitle?.let {
                Text(
                    text = it,
                    style = YellowstoneTheme.typography.textMetadata1,
                    color = YellowstoneTheme.colors.textSecondary
                )
            }
        }
    }
}
