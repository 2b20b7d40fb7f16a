/*
 * Keeps favorited fishing area ids in a Preferences DataStore under one string-set key, storing
 * each id by its string value. Reads map the stored strings back to ids, can narrow them to a
 * requested set, and skip repeated equal results. Writes either flip a single id or replace the
 * whole set.
 */
package com.galrotra.fish.impl.data.repository

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringSetPreferencesKey as stringSetKey
import com.galrotra.fish.FishingAreaFavoriteLocalSource
import com.galrotra.fish.FishingAreaId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class FishingAreaFavoriteLocalSourceImpl(private val dataStore: DataStore<Preferences>): FishingAreaFavoriteLocalSource {

    companion object {
        /**
         * Renaming this key would hide favorites already saved under the old name.
         */
        val FAVORITED_AREA_UIDS_KEY = stringSetKey("favorited_fishing_area_uids")
    }

    // An empty ids set means all stored favorites are returned
    override fun getFavorites(ids: Set<FishingAreaId>): Flow<Set<FishingAreaId>> =
        dataStore.data.map { preferences ->
            val favorites = preferences[FAVORITED_AREA_UIDS_KEY]?.map { FishingAreaId(it) }?.toSet() ?: setOf()
            // For example, with {a, b} stored and ids {b, c}, the flow emits {b}; a missing key
            // gives an empty set.
            if (ids.isNotEmpty()) favorites.intersect(ids) else favorites
        }.distinctUntilChanged()

    override suspend fun toggleFavorite(uid: FishingAreaId) {
        // Reading and writing inside one edit makes the toggle an atomic read-modify-write against
        // the currently stored set.
        dataStore.edit { preferences ->
            (preferences[FAVORITED_AREA_UIDS_KEY]?.toMutableSet() ?: mutableSetOf()).let { set ->
                if (set.contains(uid.value)) {
                    set.remove(uid.value)
                } else {
                    set.add(uid.value)
                }
                set
            }.let { set -> preferences[FAVORITED_AREA_UIDS_KEY] = set }
        }
    }

    override suspend fun setFavorites(favorites: Set<FishingAreaId>) {
        // Replaces whatever was stored; an empty set leaves the key present but empty.
        dataStore.edit { preferences -> preferences[FAVORITED_AREA_UIDS_KEY] = favorites.map { it.value }.toSet() }
    }
}
