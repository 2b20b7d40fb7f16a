package com.galrotra.ui

import android.content.Context
import android.content.res.Resources

/** The context of the [Ui]'s root view. */
val Ui.context: Context
    get() = view.context

/** The resources of the [Ui]'s root view. */
val Ui.resources: Resources
    get() = view.resources
