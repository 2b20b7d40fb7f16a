/*
 * Supplies the fixed indash version string "v1" through a singleton provider.
 */
package com.galrotra.di

import com.galrotra.galrotra.map.IndashVersionProvider

internal data object BackcountryIndashVersion : IndashVersionProvider {
    override val version: String = "v1"
}
