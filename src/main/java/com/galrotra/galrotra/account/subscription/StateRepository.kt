/*
 * Fetches the states response from XgpsAPIV2 when isHunt() is true, saves it in preferences as
 * JSON written by XgpsApiModule.COMMON_GSON, and later decodes that saved JSON with
 * kotlinx.serialization into APIStateResponse. The readers only see data after a refreshStates
 * call has saved something; until then appStatesJson can be null and they return empty lists.
 * Because writing uses Gson and reading uses kotlinx Json, the field names Gson produces must
 * match what APIStateResponse expects.
 */
package com.galrotra.galrotra.account.subscription

import com.galrotra.common.utils.CoroutineUtils
import com.galrotra.data.purchase.domain.model.Subscription
import com.galrotra.galrotra.dagger.modules.XgpsApiModule
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.galrotra.retrofit.XgpsAPIV2
import com.galrotra.galrotra.utils.isHunt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import timber.log.Timber

class StateRepository(
    val xgpsV2: XgpsAPIV2,
    private val scope: CoroutineScope,
    private val preferencesDatasource: PreferencesDatasource
) {

    /**
     * Runs on the IO dispatcher and does nothing unless isHunt() is true. When the call fails and
     * the exception is not rethrown, it is logged and the flow emits nothing, so the previously
     * saved JSON stays in place.
     */
    suspend fun refreshStates() {
        withContext(Dispatchers.IO) {
            if (isHunt()) {
                flow {
                    try {
                        emit(xgpsV2.getStates())
                    } catch (e: Exception) {
                        CoroutineUtils.rethrowIfCancelled(e)
                        Timber.e(e)
                    }
                }.collect { response ->
                    preferencesDatasource.saveAppStatesJson(
                        XgpsApiModule.COMMON_GSON.toJson(
                            response
                        )
                    )
                }
            }
        }
    }

    /**
     * Returns the subDivision of each saved location in order, skipping nulls; for example,
     * locations (US, "CO"), (US, null), (US, "WY") give ["CO", "WY"].
     */
    fun getStates(): List<String> {
        val states = mutableListOf<String>()
        val appStatesJson = preferencesDatasource.appStatesJson ?: return emptyList()
        try {
            val parsedResponse = Json.decodeFromString<APIStateResponse>(appStatesJson)
            for (location in parsedResponse.locations) {
                location.subDivision?.let { states.add(it) }
            }
        } catch (e: SerializationException) {
            return emptyList()
        }
        return states
    }

    /**
     * Joins with a bare comma, so ["CO", "WY"] becomes "CO,WY", and no states give "".
     */
    fun getStatesString(): String {
        return getStates().joinToString(",")
    }

    /**
     * Unlike getStates, it keeps locations whose subDivision is null and builds one country and
     * subdivision pair per location.
     */
    fun getCountrySubdivisions(): List<Subscription.Companion.SubscriptionLocation> {
        val statesList = mutableListOf<Subscription.Companion.SubscriptionLocation>()
        val appStatesJson = preferencesDatasource.appStatesJson ?: return emptyList()
        try {
            val parsedResponse = Json.decodeFromString<APIStateResponse>(appStatesJson)
            for (location in parsedResponse.locations) {
                statesList.add(
                    Subscription.Companion.SubscriptionLocation(
                        location.countryCode,
                        location.subDivision
                    )
                )
            }
        } catch (e: SerializationException) {
            return emptyList()
        }
        return statesList
    }
}
