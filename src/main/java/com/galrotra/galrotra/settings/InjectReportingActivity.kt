package com.galrotra.galrotra.settings

import android.os.Bundle
import com.galrotra.common.base.BaseActivity
import timber.log.Timber

/**
 * Base of the injected settings screens: reports each screen's creation to the log (and so to crash
 * reports), naming the screen, before its own setup runs.
 */
abstract class InjectReportingActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.i("%s created (restored: %b)", javaClass.simpleName, savedInstanceState != null)
        super.onCreate(savedInstanceState)
    }
}
