package com.galrotra.galrotra.bottomnavigation

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityViewModelExtras62(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment,
): Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // Activity defaults are read only when no producer was passed in.
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
