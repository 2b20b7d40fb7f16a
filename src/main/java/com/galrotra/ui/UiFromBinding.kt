package com.galrotra.ui

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * A base implementation of [Ui] that pulls the view out of a [binding].
 */
open class UiFromBinding<B : ViewBinding>(val binding: B) : Ui {
    /**
     * Read once at construction; later changes to binding.root are not picked up.
     */
    override val view: View = binding.root
}
