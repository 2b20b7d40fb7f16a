/*
 * Forwards the limit dialog's upgrade callback to MainActivity.onUpgrade through a weak reference,
 * passing from and buttonText unchanged; once the activity has been collected, the call does
 * nothing.
 */
package com.galrotra.galrotra.offline.maincomponent

import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.offline.limit.OfflineMapLimitDialogFragment
import java.lang.ref.WeakReference

class OnOfflineMapLimitDialogFragmentInteractionListener(
    private val mainActivityReference: WeakReference<MainActivity>
) : OfflineMapLimitDialogFragment.OnOfflineMapLimitDialogFragmentInteractionListener {
    override fun onUpgrade(from: String, buttonText: String) {
        mainActivityReference.get()?.onUpgrade(from, buttonText)
    }
}
