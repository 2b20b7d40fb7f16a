package com.galrotra.backcountry.common.ui

import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/** The view of a backcountry flow shown over the map (MainActivity's overlay): [content] on the theme's background, given how to leave the flow. */
fun Fragment.backcountryOverlayView(content: @Composable (exitFlow: () -> Unit) -> Unit): View =
    ComposeView(requireContext()).apply {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            YellowstoneTheme {
                Box(Modifier.fillMaxSize().background(YellowstoneTheme.colors.backgroundPrimary)) {
                    content { parentFragmentManager.popBackStack() }
                }
            }
        }
    }
