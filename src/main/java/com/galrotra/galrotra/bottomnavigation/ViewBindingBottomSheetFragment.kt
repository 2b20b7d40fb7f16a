package com.galrotra.galrotra.bottomnavigation

import android.os.Bundle
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBinding
import com.galrotra.common.base.ViewBindingFragment

/**
 * A view-binding fragment whose root hosts a bottom sheet: [bottomSheetBehavior] is taken from the
 * binding once the view exists and dropped with it.
 */
abstract class ViewBindingBottomSheetFragment<VB : ViewBinding, B : CoordinatorLayout.Behavior<*>> : ViewBindingFragment<VB>() {

    var bottomSheetBehavior: B? = null
        private set

    abstract fun getBottomSheetBehaviorFromBinding(binding: VB): B

    /** Runs [block] on the binding while the view exists; does nothing otherwise. */
    fun binding(block: VB.() -> Unit) {
        viewBinding?.block()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bottomSheetBehavior = getBottomSheetBehaviorFromBinding(requireViewBinding)
    }

    override fun onDestroyView() {
        bottomSheetBehavior = null
        super.onDestroyView()
    }
}
