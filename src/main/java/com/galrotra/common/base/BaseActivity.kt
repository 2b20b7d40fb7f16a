/*
 * Enables AppCompat loading of vector drawables from resources once, when this class is first
 * initialized.
 */
package com.galrotra.common.base

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate

open class BaseActivity: AppCompatActivity() {
    companion object {
        init {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }
    }
}
