package com.galrotra.galrotra.utils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import kotlin.reflect.KClass

/**
 * Whether a screen of [fragmentClass] is up: a fragment of that class is added (a dialog shown by
 * tag counts), or a back-stack entry is named after the class (MainActivity names its entries so).
 */
fun FragmentManager.isInBackStack(fragmentClass: KClass<out Fragment>): Boolean =
    fragments.any { fragmentClass.isInstance(it) } ||
        (0 until backStackEntryCount).any { getBackStackEntryAt(it).name?.endsWith(fragmentClass.java.name) == true }
