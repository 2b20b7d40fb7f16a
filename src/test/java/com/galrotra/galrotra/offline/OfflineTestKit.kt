package com.galrotra.galrotra.offline

import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.startSignedIn
import com.galrotra.stubserver.AccountServer
import com.galrotra.stubserver.OfflineMapsService
import androidx.room.Room
import com.galrotra.core.measurement.bytes.Bytes
import com.galrotra.data.offline.OfflineMap
import com.galrotra.data.offline.impl.db.OfflineMapDatabase
import com.galrotra.data.offline.impl.db.OfflineMapDatabaseModel
import com.galrotra.data.offline.impl.db.associationcontent.OfflineContentAssociationDatabaseModel
import java.util.UUID
import kotlinx.datetime.Instant
import org.robolectric.RuntimeEnvironment

/** Signs user-1 in against [server] (given an offline maps service), goes online and starts the app to its main screen. */
internal fun startWithOfflineMaps(server: AccountServer): MainActivity {
    server.offlineMapsService = OfflineMapsService()
    return startSignedIn(server.baseUrl)
}

/** Stores user-1's offline map "Elk camp trail" holding the trail "trail-42", its download failed; gives the database and the map's id. */
internal suspend fun storeFailedTrailDownload(): Pair<OfflineMapDatabase, UUID> {
    val db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), OfflineMapDatabase::class.java, "offline_maps.db").allowMainThreadQueries().build()
    val at = Instant.parse("2026-05-01T10:00:00.000Z")
    val mapId = UUID.randomUUID()
    db.offlineMapDao().insertOfflineMap(
        OfflineMapDatabaseModel(
            mapId, "user-1", 1, "Elk camp trail", null, "_p~iF~ps|U_ulLnnqC_mqNvxq`@", OfflineMap.DetailLevel.MEDIUM,
            OfflineMap.Download.State.FAILED, Bytes(10), Bytes(40), at, at, null, at,
        ),
    )
    db.offlineContentAssociationDao().upsertAssociation(OfflineContentAssociationDatabaseModel("trail-42", mapId, "user-1", "trail"))
    return db to mapId
}
