/*
 * Bottom sheet base that inflates the binding the subclass supplies, keeps it while the view
 * exists, and clears it when the view is destroyed.
 */
package com.galrotra.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class ViewBindingBottomSheetDialogFragment<T : ViewBinding> : BottomSheetDialogFragment() {

    var viewBinding: T? = null
        private set

    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView.
     */
    val requireViewBinding: T
        get() = viewBinding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return (inflate(inflater, container).also { viewBinding = it }).root
    }

    abstract fun inflate(inflater: LayoutInflater, container: ViewGroup?): T

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is no longer referenced.
        viewBinding = null
    }
}
