/*
 * Builds modal bottom sheets in the Brand theme. BottomSheet hosts caller content in a
 * ModalBottomSheetLayout and shows it on entry. BottomSheetHeader draws a title row whose buttons
 * report closing through ComposeBottomSheetListener. BottomSheetWithFixedTitle stacks that header
 * above the content and picks the header accent from CurrentBrandColors. The back and button paths
 * only call onBottomSheetClosed and never hide sheetState themselves, so the listener has to hide
 * the state or remove the sheet from composition.
 */
package com.galrotra.ui.compose.customcomposables

import androidx.activity.compose.BackHandler
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.galrotra.ui.R
import com.galrotra.ui.compose.theme.BrandBackcountry
import com.galrotra.ui.compose.theme.BrandHunt
import com.galrotra.ui.compose.theme.BrandOffroad
import com.galrotra.ui.compose.theme.BrandTheme
import com.galrotra.ui.compose.theme.CurrentBrandColors
import com.galrotra.ui.compose.theme.colors
import com.galrotra.ui.compose.theme.dimens
import com.galrotra.yellowstone.ui.theme.color.FishColors

/** Told when the user closes a sheet (swipe, scrim tap, back, or the header's close button). */
interface ComposeBottomSheetListener {
    /**
     * This is the only close signal these composables send. It is called from BottomSheet's
     * BackHandler and from both buttons of BottomSheetHeader.
     */
    fun onBottomSheetClosed()
}

/**
 * A modal sheet in the Brand theme holding [content], [heightFraction] of the available height
 * tall. It is shown on entering composition; system back is passed to [listener]. Hiding by
 * swipe or scrim goes through [sheetState]'s confirmValueChange, which the caller supplies.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BottomSheet(
    isDarkTheme: Boolean,
    listener: ComposeBottomSheetListener,
    heightFraction: Float = 0.9f,
    sheetState: ModalBottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true),
    content: @Composable ColumnScope.() -> Unit,
) {
    // Keyed on sheetState, so it runs once per state instance. The default state starts Hidden and
    // is animated up here, and a state passed in already visible is left as it is.
    LaunchedEffect(sheetState) {
        if (!sheetState.isVisible) sheetState.show()
    }
    // While the sheet is in composition, back presses are consumed here and do not reach enclosing
    // back handling. The sheet stays until the listener acts.
    BackHandler { listener.onBottomSheetClosed() }
    BrandTheme(darkTheme = isDarkTheme) {
        // dimens.medium rounds only the two top corners of the sheet.
        val dimens = BrandTheme.dimens
        ModalBottomSheetLayout(
            sheetState = sheetState,
            sheetShape = RoundedCornerShape(topStart = dimens.medium, topEnd = dimens.medium),
            sheetBackgroundColor = BrandTheme.colors.background,
            sheetContentColor = BrandTheme.colors.onBackground,
            sheetContent = {
                Column(modifier = Modifier.fillMaxWidth().fillMaxHeight(heightFraction), content = content)
            },
        ) {
            // The layout's screen content is an empty box filling the available space, so only the
            // scrim and the sheet draw anything.
            Box(modifier = Modifier.fillMaxSize())
        }
    }
}

/**
 * The title row of a sheet: an optional back arrow, the title (and [subtitleRes] under it) and a
 * close button. Both buttons tell [listener] the sheet is closed.
 */
@Composable
fun BottomSheetHeader(
    @StringRes titleRes: Int,
    listener: ComposeBottomSheetListener,
    @StringRes subtitleRes: Int? = null,
    showBackButton: Boolean = false,
    accentColor: Color = BrandTheme.colors.onBackground,
) {
    // The same small spacing is used for the row's outer padding and for the gap around the title
    // column.
    val dimens = BrandTheme.dimens
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = dimens.small, vertical = dimens.small),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The back arrow does the same thing as the close button: it calls onBottomSheetClosed.
        // Only its tint follows accentColor.
        if (showBackButton) {
            IconButton(onClick = { listener.onBottomSheetClosed() }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null, tint = accentColor)
            }
        }
        // weight(1f) gives the title column all the width the buttons leave, which pushes the
        // close button to the end of the row.
        Column(modifier = Modifier.weight(1f).padding(horizontal = dimens.small)) {
            Text(
                text = stringResource(titleRes),
                style = BrandTheme.typography.title5,
                color = BrandTheme.colors.onBackground,
            )
            // The subtitle line is drawn only when a resource id is given.
            if (subtitleRes != null) {
                Text(
                    text = stringResource(subtitleRes),
                    style = BrandTheme.typography.body1,
                    color = BrandTheme.colors.onSurfaceAlt,
                )
            }
        }
        // The close button is always present, whatever showBackButton is, and is always tinted
        // onBackground rather than accentColor.
        IconButton(onClick = { listener.onBottomSheetClosed() }) {
            Icon(Icons.Filled.Close, contentDescription = stringResource(R.string.close_button), tint = BrandTheme.colors.onBackground)
        }
    }
}

/**
 * A [BottomSheet] whose [BottomSheetHeader] stays above [content]; [theme] colours the back arrow.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BottomSheetWithFixedTitle(
    theme: CurrentBrandColors,
    isDarkTheme: Boolean,
    listener: ComposeBottomSheetListener,
    @StringRes titleRes: Int,
    @StringRes subtitleRes: Int? = null,
    showBackButton: Boolean = false,
    sheetState: ModalBottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true),
    heightFraction: Float = 0.9f,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The header comes first in the sheet column, and content goes in a weight(1f) column below
    // it. With heightFraction 0.9 the header keeps its own height and content fills the rest of
    // the 90%, so the header does not move with the content.
    BottomSheet(isDarkTheme = isDarkTheme, listener = listener, heightFraction = heightFraction, sheetState = sheetState) {
        BottomSheetHeader(
            titleRes = titleRes,
            listener = listener,
            subtitleRes = subtitleRes,
            showBackButton = showBackButton,
            accentColor = when (theme) {
                // The when has no else branch, so a new CurrentBrandColors case will not compile
                // until it is mapped here.
                CurrentBrandColors.BackcountryColors -> BrandBackcountry
                CurrentBrandColors.HuntColors -> BrandHunt
                CurrentBrandColors.OffroadColors -> BrandOffroad
                // The Fish accent always comes from the light palette, even when isDarkTheme is
                // true.
                CurrentBrandColors.FishColors -> FishColors.light.brandPrimary
            },
        )
        // weight(1f) here needs the ColumnScope of the sheet's Column, which is the receiver of
        // this lambda.
        Column(modifier = Modifier.fillMaxWidth().weight(1f), content = content)
    }
}
