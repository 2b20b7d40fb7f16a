package com.galrotra.galrotra.account.profile.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import com.galrotra.galrotra.account.profile.ui.compose.BaseProfileState

/**
 * Base of the profile screens (my account and the sheets it opens), shown over the map: the whole
 * view is a ComposeView holding [setBottomSheetContent]. Closing goes back one screen.
 */
abstract class BaseProfileBottomSheetFragment : Fragment(), BaseProfileState.BaseProfileListener {

    @Composable
    abstract fun setBottomSheetContent()

    /** Starts watching what the screen shows; called once its view exists. */
    abstract fun setupObservers()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { setBottomSheetContent() }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupObservers()
    }

    override fun onBottomSheetClosed() {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }
}
