/*
 * Hosts Compose content in a plain Fragment. Subclasses supply FragmentContent, which onCreateView
 * places in a new ComposeView.
 */
package com.galrotra.ui.compose.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment

abstract class BaseComposeFragment : Fragment() {

    @Composable
    abstract fun FragmentContent()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // Each onCreateView call builds a fresh ComposeView, so this content is composed again
            // whenever the fragment's view is recreated.
            FragmentContent()
        }
    }

}
