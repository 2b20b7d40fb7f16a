package com.galrotra.galrotra.featurequery.reporterror

import androidx.viewbinding.ViewBinding
import com.galrotra.common.base.ViewBindingFragment

/** Base of the report error screens: a fragment that shows the binding its subclass inflates. */
abstract class AbstractFragment<VB : ViewBinding> : ViewBindingFragment<VB>()
