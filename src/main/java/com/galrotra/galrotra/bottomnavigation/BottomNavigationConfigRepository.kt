/*
 * Exposes bottom navigation configuration as flows for collectors. Menu text comes from the split
 * provider's result: its JSON config is parsed with Moshi into BottomNavigationTextData. The
 * alternate icon model is forwarded from feature access. Collectors of the text flow get null
 * while loading, on failure, when there is no config, and when parsing fails.
 */
package com.galrotra.galrotra.bottomnavigation

import com.galrotra.core.log.Log
import com.galrotra.common.result.Failure
import com.galrotra.common.result.Loading
import com.galrotra.common.result.Success
import com.galrotra.galrotra.bottomnavigation.data.BottomNavigationAltIconData
import com.galrotra.galrotra.bottomnavigation.data.BottomNavigationTextData
import com.galrotra.galrotra.featureaccess.features.BottomNavAltIconFeatureAccess
import com.galrotra.galrotra.split.SplitSDKProvider
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class BottomNavigationConfigRepository(
    splitSDKProvider: SplitSDKProvider,
    val moshi: Moshi,
    bottomNavIconFeatureAccess: BottomNavAltIconFeatureAccess
) {

    val bottomNavMenuText: Flow<BottomNavigationTextData?> = splitSDKProvider.fetchBottomNavText()
        .map { splitResult ->
            when (splitResult) {
                is Loading, is Failure -> null

                is Success -> {
                    // Only JsonDataException is caught here; any other exception thrown during
                    // parsing reaches the flow's collector.
                    try {
                        // A null config yields null without using the adapter, and fromJson itself
                        // returns null for a JSON null literal.
                        splitResult.value.config()?.let { json ->
                            moshi.adapter(BottomNavigationTextData::class.java).fromJson(
                                json
                            )
                        }
                    } catch (e: JsonDataException) {
                        Log.d("Unable to parse bottom navigation text", e)
                        // Returns from the map lambda only, so the flow emits null and keeps
                        // running.
                        return@map null
                    }
                }
            }
        }

    /**
     * Forwarded unchanged, with no parsing or null mapping applied here.
     */
    val bottomNavAltIconModel: Flow<BottomNavigationAltIconData?> = bottomNavIconFeatureAccess.bottomNavAltIconModel
}
