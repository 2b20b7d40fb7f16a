/*
 * Shows a bottom-sheet content filter whose state comes from a Hilt view model and is mapped to a
 * display model before being drawn by a stateless body. The body offers shared-by users, a
 * photos-only checkbox, waypoint types and waypoint colors, with Clear and Apply buttons pinned
 * below them. Each tap is forwarded to a view-model method, and the updated state flows back
 * through the collected state to redraw the sheet. The screen closes through onCancel when the
 * sheet settles to Hidden, or after either button has sent its action to the view model.
 */
package com.galrotra.galrotra.content.presentation.contentFilter.filterUI

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.galrotra.common.color.RGBAColor
import com.galrotra.galrotra.R
import com.galrotra.galrotra.content.presentation.contentFilter.ContentFilterDisplay
import com.galrotra.galrotra.content.presentation.contentFilter.ContentFilterState
import com.galrotra.galrotra.content.presentation.contentFilter.ContentFilterViewModel
import com.galrotra.galrotra.content.presentation.contentFilter.FilterSharedByItem
import com.galrotra.galrotra.content.presentation.contentFilter.toDisplay
import com.galrotra.galrotra.markups.waypoints.ColorListItem
import com.galrotra.galrotra.markups.waypoints.TypeListItem
import com.galrotra.yellowstone.ui.components.button.YSButtonPrimary
import com.galrotra.yellowstone.ui.components.button.YSButtonSecondary
import com.galrotra.yellowstone.ui.components.button.YSButtonStyle
import com.galrotra.yellowstone.ui.components.selection.YSCheckbox
import com.galrotra.yellowstone.ui.components.selection.YSCheckboxCheckedState
import com.galrotra.yellowstone.ui.components.sheet.YSBottomSheetScaffold
import com.galrotra.yellowstone.ui.components.sheet.support.YSBottomSheetHeight
import com.galrotra.yellowstone.ui.components.sheet.support.rememberYSBottomSheetState
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * Stateful entry point that wires the view model's state and actions into ContentFilterBody and
 * turns the sheet's dismissal into onCancel.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ContentFilterScreen(
    onCancel: () -> Unit,
) {
    // Unlike other UI layer composables, this one calls the view model.
    val contentFilterViewModel: ContentFilterViewModel = hiltViewModel()
    // The state is null until the flow emits for the first time, and collection pauses when the
    // lifecycle drops below its active state. While it is null, the body draws empty lists and an
    // unchecked checkbox.
    val state: ContentFilterState? by contentFilterViewModel.state.collectAsStateWithLifecycle(initialValue = null)
    // The display model is derived again on every recomposition that reads state, and it stays
    // null while state is null.
    val display = state?.toDisplay()

    // The sheet opens at Full, and confirmValueChange accepts every transition. Every visible
    // height maps to 0.9 of the screen and Hidden maps to 0, so Min, Mid and Full all use the same
    // 90% height.
    val bottomSheetState = rememberYSBottomSheetState(
        initialValue = YSBottomSheetHeight.Full,
        confirmValueChange = { true },
        partialHeightPercentage = { ysBottomSheet ->
            when (ysBottomSheet) {
                // Min and Mid share Full's fraction, so only Hidden differs.
                YSBottomSheetHeight.Min,
                YSBottomSheetHeight.Mid,
                YSBottomSheetHeight.Full -> .9f
                YSBottomSheetHeight.Hidden -> 0f
            }
        }
    )

    // The effect is keyed on the settled sheet value, so it restarts each time the sheet lands on
    // a new height. Only landing on Hidden, for example after a downward swipe, closes the screen.
    LaunchedEffect(bottomSheetState.currentValue) {
        if (bottomSheetState.currentValue == YSBottomSheetHeight.Hidden) onCancel()
    }

    // No peek content is supplied, and the sheet may take up to the full height. Each handler is
    // passed as a method reference, so the body never touches the view model directly.
    YSBottomSheetScaffold(
        state = bottomSheetState,
        peekContent = {},
        sheetContent = {
            ContentFilterBody(
                display = display,
                onSharedUserClicked = contentFilterViewModel::sharedUserClicked,
                onPhotosOnlyChecked = contentFilterViewModel::hasPhotosOnlyChecked,
                onTypeClicked = contentFilterViewModel::typeClicked,
                onColorClicked =contentFilterViewModel::colorClicked,
                onClearClicked = contentFilterViewModel::clearClicked,
                onSubmitClicked = contentFilterViewModel::submitClicked,
                onCancel = onCancel,
            )
        },
        maxHeightFraction = 1f,
    )
}

//region stateless composable
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ContentFilterBody(
    display: ContentFilterDisplay?,
    onSharedUserClicked: (FilterSharedByItem) -> Unit,
    onPhotosOnlyChecked: (newValue: Boolean) -> Unit,
    onTypeClicked: (newValue: String) -> Unit,
    onColorClicked: (newValue: RGBAColor) -> Unit,
    onClearClicked: () -> Unit,
    onSubmitClicked: () -> Unit,
    onCancel: () -> Unit,
) {
    // The context is read during composition because the color click handler needs it to resolve a
    // waypoint color into an RGBAColor.
    val context = LocalContext.current

    // The LazyColumn is weighted 1f, so it takes whatever height the button row leaves. This keeps
    // the buttons fixed at the bottom while the filter sections scroll.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ){
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(all = YellowstoneTheme.spacing.spacing200),
            horizontalAlignment = Alignment.Start,
        ) {

            // The header, both dividers and the whole shared-by list form a single lazy item, so
            // that list is composed as one block rather than item by item.
            item {
                Text(
                    text = stringResource(id = R.string.filter_shared_by_label),
                    modifier = Modifier.padding(bottom = YellowstoneTheme.spacing.spacing50),
                    color = YellowstoneTheme.colors.textPrimary,
                    style = YellowstoneTheme.typography.textTitle4
                )
                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth(),
                    thickness = 2.dp,
                    color = YellowstoneTheme.colors.dividerBase
                )
                FilterSharedByList(
                    sharedUserList = display?.sharedByUserItems ?: listOf(),
                    onItemClicked = onSharedUserClicked,
                )
                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth(),
                    thickness = 2.dp,
                    color = YellowstoneTheme.colors.dividerBase
                )
            }

            item {
                // The checkbox is checked only when hasPhotoOnly is exactly true. The change
                // callback ignores the value the checkbox reports and sends the negation of the
                // displayed value. For example, a displayed true sends false, while a null display
                // or false sends true.
                YSCheckbox(
                    modifier = Modifier.padding(vertical = YellowstoneTheme.spacing.spacing200),
                    label = stringResource(id = R.string.filter_photos_label),
                    checkedState = if (display?.hasPhotoOnly == true) YSCheckboxCheckedState.CHECKED
                    else YSCheckboxCheckedState.UNCHECKED,
                    onCheckChanged = { onPhotosOnlyChecked(display?.hasPhotoOnly != true) },
                )
                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth(),
                    thickness = 2.dp,
                    color = YellowstoneTheme.colors.dividerBase
                )
            }

            item {
                Text(
                    text = stringResource(id = R.string.type),
                    modifier = Modifier.padding(
                        top = YellowstoneTheme.spacing.spacing200,
                        bottom = YellowstoneTheme.spacing.spacing50
                    ),
                    color = YellowstoneTheme.colors.textPrimary,
                    style = YellowstoneTheme.typography.textTitle4
                )
                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth(),
                    thickness = 2.dp,
                    color = YellowstoneTheme.colors.dividerBase
                )
                // Only the clicked type's primaryName reaches the view model, so the type is
                // identified by that string alone.
                FilterByWaypointTypes(
                    waypointTypes = display?.waypointTypeItems ?: listOf(),
                    onItemClicked = { waypoint: TypeListItem.Type -> onTypeClicked(waypoint.primaryName) },
                )
            }


            item {
                Text(
                    text = stringResource(id = R.string.color),
                    modifier = Modifier.padding(bottom = YellowstoneTheme.spacing.spacing50),
                    color = YellowstoneTheme.colors.textPrimary,
                    style = YellowstoneTheme.typography.textTitle4
                )
                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth(),
                    thickness = 2.dp,
                    color = YellowstoneTheme.colors.dividerBase
                )
                // The clicked entry's color is resolved with the captured context, and the
                // resulting RGBAColor is what the view model receives.
                FilterByWaypointColors(
                    waypointColors = display?.waypointColorItems ?: listOf(),
                    onItemClicked = { waypoint: ColorListItem.Color -> onColorClicked(waypoint.color.value(context)) },
                )
            }
        }

        //Buttons
        Column {
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                thickness = 2.dp,
                color = YellowstoneTheme.colors.dividerBase
            )
            // Both buttons have weight 1f, so they split the row into equal halves with spacing100
            // between them.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(all = YellowstoneTheme.spacing.spacing200)
                    .background(YellowstoneTheme.colors.backgroundPrimary),
                horizontalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing100),
                verticalAlignment = Alignment.Top,
            ) {
                // The clear action is sent to the view model before onCancel runs, so the reset is
                // dispatched before the screen is asked to close.
                YSButtonSecondary(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    style = YSButtonStyle.FULL,
                    icon = null,
                    onClick = {
                        onClearClicked()
                        onCancel()
                    },
                    text = stringResource(id = R.string.clear_content_filter),
                )
                // The submit action is sent before onCancel, in the same order as Clear, so the
                // chosen filter is handed over before the screen closes.
                YSButtonPrimary(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    style = YSButtonStyle.FULL,
                    icon = null,
                    onClick = {
                        onSubmitClicked()
                        onCancel()
                    },
                    text = stringResource(id = R.string.set_content_apply_filter_button),
                )
            }
        }
    }
}
//endregion
