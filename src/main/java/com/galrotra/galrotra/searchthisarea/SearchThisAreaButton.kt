/*
 * Hosts a Compose "search this area" button inside a classic Android view hierarchy. Content sets
 * how the composition is disposed, then renders SearchThisArea. SearchThisArea reads a visibility
 * flag and a pixel top offset from a view model as lifecycle-aware state, and draws nothing while
 * hidden. When visible, it applies a forced-dark theme, moves the button down by the offset, and
 * uses Orientation to pick the portrait or landscape placement. Taps are routed to the view
 * model's searchThisAreaRequested.
 */
package com.galrotra.galrotra.searchthisarea

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.galrotra.galrotra.searchthisarea.SearchThisAreaButton
import com.galrotra.ui.utils.getVerticalColors
import com.galrotra.yellowstone.ui.theme.ThemeRestriction
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

class SearchThisAreaButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
) : AbstractComposeView(context, attrs, defStyleAttr) {

    @Composable
    override fun Content() {
        // The composition is disposed when the view tree's lifecycle owner is destroyed, not when
        // the view is detached from its window.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        SearchThisArea()
    }

    @Composable
    fun SearchThisArea() {
        // viewModel() resolves the instance from the nearest ViewModelStoreOwner, so anything
        // sharing that owner sees the same flows.
        val viewModel = viewModel<SearchThisAreaButtonViewModel>()
        val visible by viewModel.staVisible.collectAsStateWithLifecycle()
        val topOffset by viewModel.topOffset.collectAsStateWithLifecycle()
        // topOffset is in pixels; for example, 300px at density 2.0 becomes 150dp.
        val top = with(LocalDensity.current) { topOffset.toDp() }

        // The flows are collected before this return, so a change to staVisible still triggers
        // recomposition while the button is hidden.
        if (!visible) return

        YellowstoneTheme(
            themeRestriction = ThemeRestriction.FORCE_DARK,
            colors = getVerticalColors(),
        ) {
            // The offset padding is applied before the 30dp padding on every side, so the button's
            // top sits at offset plus 30dp.
            Column(
                modifier = Modifier
                    .padding(top = top)
                    .padding(30.dp)
                    .fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Orientation(
                    portrait = {
                        SearchThisAreaButton(onButtonListener = viewModel::searchThisAreaRequested)
                    },
                    landscape = {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top,
                        ) {
                            // The spacer and the column have equal weights, so the button is
                            // centered within the right half of the width.
                            Spacer(modifier = Modifier.weight(1f))
                            Column(
                                modifier = Modifier.weight(1f),
                                horizontalAlignment = Alignment.CenterHorizontally,
                            ) {
                                SearchThisAreaButton(onButtonListener = viewModel::searchThisAreaRequested)
                            }
                        }
                    },
                )
            }
        }
    }
}

/**
 * A utility for creating screen orientation specific views
 */
@Composable
fun Orientation(
    portrait: @Composable () -> Unit,
    landscape: @Composable () -> Unit,
) {
    val configuration = LocalConfiguration.current
    // Any orientation other than portrait, including undefined, takes the landscape branch.
    if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
        portrait()
    } else {
        landscape()
    }
}
