package com.galrotra.galrotra.purchase.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding

/** A dialog fragment whose content is the view binding [inflate] makes; [viewBinding] lives from onCreateView to onDestroyView. */
abstract class HiltBaseDialogWrapperFragment<B : ViewBinding> : DialogFragment() {
    var viewBinding: B? = null
        private set

    abstract fun inflate(inflater: LayoutInflater, container: ViewGroup?): B

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflate(inflater, container).also { viewBinding = it }.root

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }
}
