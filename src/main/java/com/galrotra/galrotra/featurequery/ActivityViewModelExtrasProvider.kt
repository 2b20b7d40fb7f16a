/*
 * Supplies view model creation extras, using the given producer when there is one and otherwise
 * the host activity's defaults.
 */
package com.galrotra.galrotra.featurequery

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

private class ActivityViewModelExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment,
) : Function0<CreationExtras> {
    /**
     * The activity is read only when no producer was given, and requireActivity throws if the
     * fragment is not attached.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
