/*
 * Dialog base that builds an AlertDialog in onCreateDialog with the subclass's binding, inflated
 * without a parent, as its content view. The binding is cleared in onDestroyView.
 */
package com.galrotra.common.base

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding

abstract class ViewBindingDialogFragment<T : ViewBinding> : DialogFragment() {

    var viewBinding: T? = null
        private set

    val requireViewBinding: T
        get() = viewBinding!!

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())
        // Uses the nullable context, which is non-null here because requireContext has just
        // succeeded.
        val inflater = LayoutInflater.from(context)
        // The binding must be stored before requireViewBinding is read on the next line.
        viewBinding = inflate(inflater, null)
        builder.setView(requireViewBinding.root)
        return builder.create()
    }

    abstract fun inflate(inflater: LayoutInflater, container: ViewGroup?): T

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }
}
