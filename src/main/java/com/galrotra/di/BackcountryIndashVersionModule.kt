package com.galrotra.di

import com.galrotra.galrotra.map.IndashVersionProvider

internal object BackcountryIndashVersionModule {
    /**
     * Hands back the shared object; no new instance per call.
     */
    fun provideIndashVersionProvider(): IndashVersionProvider {
        return BackcountryIndashVersion
    }
}
