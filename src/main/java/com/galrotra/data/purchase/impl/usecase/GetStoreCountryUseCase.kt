/*
 * Maps a store country code to a supported currency and keeps the latest result in a state flow
 * that starts as null; each invoke replaces it.
 */
package com.galrotra.data.purchase.impl.usecase

import com.galrotra.supergraph.type.SupportedCurrency
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class GetStoreCountryUseCase {

    private val _storeCountry: MutableStateFlow<SupportedCurrency?> = MutableStateFlow(null)
    val storeCountry: StateFlow<SupportedCurrency?> = _storeCountry.asStateFlow()

    operator fun invoke(country: String?) = _storeCountry.update { getApolloStoreCountry(country) }

    /**
     * Only exact "CA" and "US" match; null, lowercase or other codes give UNKNOWN__.
     */
    fun getApolloStoreCountry(storeCountry: String?): SupportedCurrency =
        when (storeCountry) {
            "CA" -> SupportedCurrency.CAD
            "US" -> SupportedCurrency.USD
            else -> SupportedCurrency.UNKNOWN__
        }
}
