/*
 * Displays a single text string passed through the fragment's arguments. newInstance stores the
 * text under the "OVERVIEW_TEXT" key, and onViewCreated reads it back into the binding's
 * overviewText view. Keeping it in arguments lets the framework restore the text when the fragment
 * is recreated.
 */
package com.galrotra.galrotra.featurequery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.galrotra.common.base.ViewBindingFragment
import com.galrotra.galrotra.databinding.FragmentOverviewTextBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(ViewBindingFragment::class)
class OverviewTextFragment : Hilt_OverviewTextFragment<FragmentOverviewTextBinding>() {
    /**
     * Inflates without attaching to the container, because the fragment framework attaches the
     * view itself.
     */
    override fun inflate(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentOverviewTextBinding =
        FragmentOverviewTextBinding.inflate(inflater, container, false)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        val overviewText = arguments?.getString("OVERVIEW_TEXT")
        // If the binding is unavailable nothing is set, and a missing argument leaves the text
        // null.
        viewBinding?.overviewText?.text = overviewText
    }

    companion object {
        fun newInstance(overviewText: String): OverviewTextFragment =
            OverviewTextFragment().apply {
                arguments =
                    bundleOf(
                        "OVERVIEW_TEXT" to overviewText,
                    )
            }
    }
}
