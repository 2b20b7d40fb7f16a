package com.galrotra.galrotra.settings.employee.more

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.viewbinding.ViewBinding
import com.galrotra.common.base.ViewBindingFragment

/**
 * A view-binding screen shown on its host's back stack: while its view exists, back leaves this
 * screen (pops it) before the host handles back itself.
 */
abstract class BaseNavigationBindingFragment<VB : ViewBinding> : ViewBindingFragment<VB>() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    isEnabled = false
                    parentFragmentManager.popBackStack()
                }
            },
        )
    }
}
