/*
 * Fragment base that stores the binding inflated by the subclass in onCreateView and returns its
 * root, so the binding exists only between onCreateView and onDestroyView.
 */
package com.galrotra.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

abstract class ViewBindingFragment<T : ViewBinding> : Fragment() {

    var viewBinding: T? = null
        private set

    val requireViewBinding: T
        get() = viewBinding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return (inflate(inflater, container).also { viewBinding = it }).root
    }

    abstract fun inflate(inflater: LayoutInflater, container: ViewGroup?): T

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }
}
