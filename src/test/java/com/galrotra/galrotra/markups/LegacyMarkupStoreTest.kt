/*
 * Runs the DBFlow markup store under Robolectric with a plain Application, calling the top-level
 * query helpers and MarkupsDatabaseDataSource. FlowManager is set up before each test and
 * destroyed after it. Small builders save a waypoint row and make folder and folder-entry models.
 * The tests check converted columns, the folder query rules, photos and their operations through
 * sync and markup deletion, one account row per id, and how APIAttachmentsJsonSerializer splits
 * photos into add and remove.
 */
package com.galrotra.galrotra.markups

import android.app.Application
import android.net.Uri
import com.galrotra.common.color.RGBAColor
import com.galrotra.common.migration.MarkupType
import com.galrotra.common.result.Success
import com.galrotra.galrotra.collections.ContentCollectionMarkupJoin
import com.galrotra.galrotra.collections.ContentCollectionModel
import com.galrotra.galrotra.content.temproutesolution.TempDatabaseManager
import com.galrotra.galrotra.data.MarkupsDatabaseDataSource
import com.galrotra.galrotra.data.createAndSavePhotoOperation
import com.galrotra.galrotra.data.createAndSavePhotoOperationJoin
import com.galrotra.galrotra.data.fetchAllPhotosForMarkup
import com.galrotra.galrotra.data.fetchCollectionCount
import com.galrotra.galrotra.data.fetchSharedCollectionsForMarkups
import com.galrotra.galrotra.data.getMarkupModelForUUID
import com.galrotra.galrotra.data.markPhotoOperationsAsSyncedForMarkup
import com.galrotra.galrotra.markups.operations.OperationModel
import com.galrotra.galrotra.people.OtherAccountInfo
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.SQLite
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Date

/** The legacy DBFlow store (MainDatabase over the stand-in) through the app's own query helpers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LegacyMarkupStoreTest {
    /**
     * Dispatchers.Unconfined runs coroutine work on the caller's thread until its first
     * suspension.
     */
    private val dataSource = MarkupsDatabaseDataSource(Dispatchers.Unconfined)

    /**
     * Paired with destroy in tearDown, so each test sets DBFlow up again.
     */
    @Before
    fun setUp() = FlowManager.init(RuntimeEnvironment.getApplication())

    @After
    fun tearDown() = FlowManager.destroy()

    /**
     * Saves and returns a waypoint row with a fixed name, colour and GeoJSON. The GeoJSON's "camp"
     * icon is what the icon query reads later.
     */
    private fun markup(uuid: String, deleted: Boolean = false) = MarkupDatabaseModel().apply {
        this.uuid = uuid
        userUUID = "me"
        name = "Camp"
        type = MarkupType.WAYPOINT
        geoJson = JsonObject().apply {
            addProperty("type", "Feature")
            add("properties", JsonObject().apply { addProperty("icon", "camp") })
        }
        color = RGBAColor(10, 20, 30, 255)
        isDeleted = deleted
        save()
    }

    /**
     * deletedAt marks a folder as deleted.
     */
    private fun folder(uuid: String, createdBy: String, deletedAt: Date? = null) =
        ContentCollectionModel(uuid = uuid, name = "Folder $uuid", createdBy = createdBy, type = "hunt", deletedAt = deletedAt)

    /**
     * removedAt marks an entry as removed from its folder.
     */
    private fun entry(folder: String, markup: String, type: String = "waypoint", removedAt: Date? = null) =
        ContentCollectionMarkupJoin(folder, markup, type, false, Date(), removedAt)

    @Test
    fun markupRowRoundTripsItsConvertedColumns() = runBlocking {
        markup("m1")
        // The cast throws if the lookup did not return Success, which fails the test at this
        // point.
        val loaded = (getMarkupModelForUUID("m1") as Success).value
        assertEquals(MarkupType.WAYPOINT, loaded.type)
        assertEquals(RGBAColor(10, 20, 30, 255), loaded.color)
        assertEquals("Feature", loaded.geoJson.get("type").asString)
        loaded.name = "Camp 2"
        loaded.save()
        assertEquals("Camp 2", (getMarkupModelForUUID("m1") as Success).value.name)
        // An unknown uuid gives a result that is not Success.
        assertTrue(getMarkupModelForUUID("missing") !is Success)
        // A query model reads the icon out of the stored GeoJSON.
        val icons = SQLite.select(MarkupDatabaseModel_Table.geoJson).from(MarkupDatabaseModel::class.java)
            .queryCustomList(ExistingWaypointIcon::class.java)
        // Compared as IconName values, not raw strings.
        assertEquals(listOf(ExistingWaypointIcon.IconName("camp")), icons.map { it.icon })
    }

    @Test
    fun foldersAndTheirEntriesFollowTheQueryRules() = runBlocking {
        markup("m1")
        // m2 is saved with its deleted flag set.
        markup("m2", deleted = true)
        // f1 belongs to another user, f2 to the viewer, and f3 to another user but with deletedAt
        // set.
        dataSource.saveCollections(listOf(folder("f1", "other"), folder("f2", "me"), folder("f3", "other", Date())))
        // f1 gets four entries: live m1, deleted m2, the route r1, and m3 marked removed.
        dataSource.replaceCollectionEntities(
            listOf("f1"),
            listOf(entry("f1", "m1"), entry("f1", "m2"), entry("f1", "r1", "ROUTE"), entry("f1", "m3", removedAt = Date())),
        )
        dataSource.saveCollectionEntity(entry("f2", "m1"))
        dataSource.saveCollectionEntity(entry("f3", "m1"))

        // Three folders were saved, and the count expected is 2.
        assertEquals(2L, (fetchCollectionCount() as Success).value)
        // Another user's live folder holding the markup; the viewer's own and the deleted one are left out.
        assertEquals(listOf("f1"), (fetchSharedCollectionsForMarkups(listOf("m1"), "me") as Success).value.map { it.uuid })
        // Live markups joined in, plus the route entry; removed entries and deleted markups are not.
        val existing = (TempDatabaseManager(Dispatchers.Unconfined).fetchExistingCollectionEntitiesWithRoutes("f1") as Success).value
        // m2 and m3 are excluded; order is m1 then r1.
        assertEquals(listOf("m1", "r1"), existing.map { it.entityUUID })

        dataSource.deleteCollections(listOf("f1"))
        // Deleting f1 removes the folder row and its entries, while f2's entry stays.
        assertNull((dataSource.fetchCollection("f1") as Success).value)
        assertEquals(emptyList<ContentCollectionMarkupJoin>(), (dataSource.fetchCollectionEntities("f1") as Success).value)
        assertEquals(1, (dataSource.fetchCollectionEntities("f2") as Success).value.size)
    }

    @Test
    fun photosAttachSyncAndLeaveWithTheirMarkup() = runBlocking {
        val markup = markup("m1")
        val photo = dataSource.createPhotoModelFromUri(Uri.parse("file:///photo.jpg"), true)
        // Adding the photo also writes the operation that is marked synced below.
        assertTrue(dataSource.addPhotoToMarkup(markup, photo) is Success)
        assertEquals(listOf(photo.uuid), fetchAllPhotosForMarkup("m1").map { it.uuid })

        markPhotoOperationsAsSyncedForMarkup("m1")
        // querySingle reads the one operation row.
        val operation = SQLite.select().from(OperationModel::class.java).querySingle()!!
        assertEquals(OperationModel.Status.SYNCED, operation.status)

        assertTrue(dataSource.deleteMarkups(listOf("m1")) is Success)
        assertTrue(getMarkupModelForUUID("m1") !is Success)
        // Deleting the markup removes its operation rows and its photos.
        assertEquals(0L, SQLite.selectCountOf().from(OperationModel::class.java).longValue())
        assertEquals(emptyList<String>(), fetchAllPhotosForMarkup("m1").map { it.uuid })
    }

    @Test
    fun aShareAuthorIsSavedOncePerAccount() {
        OtherAccountInfo.createAndSave("u1", "Ann", "Lee", "https://example.com/ann.jpg")
        // Same account id again: the expected single row holds the second call's values, including
        // the empty string.
        OtherAccountInfo.createAndSave("u1", "Ann", "Leigh", "")
        assertEquals(listOf(OtherAccountInfo("u1", "Ann", "Leigh", "")), SQLite.select().from(OtherAccountInfo::class.java).queryList())
    }

    @Test
    fun anEditSendsThePhotosPendingAddOrRemove() = runBlocking {
        val markup = markup("m1")
        val added = dataSource.createPhotoModelFromUri(Uri.parse("file:///a.jpg"), true)
        val removed = dataSource.createPhotoModelFromUri(Uri.parse("file:///b.jpg"), true)
        dataSource.addPhotoToMarkup(markup, added)
        // The removed photo gets its REMOVE operation joined directly, without being added to m1.
        createAndSavePhotoOperationJoin(removed, (createAndSavePhotoOperation(OperationModel.Type.REMOVE) as Success).value)
        val attachments = APIAttachments(false, listOf(APIPhoto(uuid = added.uuid), APIPhoto(uuid = removed.uuid)))

        val json = Gson().newBuilder().registerTypeAdapter(APIAttachments::class.java, APIAttachmentsJsonSerializer()).create()
            .toJsonTree(attachments).asJsonObject.getAsJsonObject("photos")
        assertEquals(added.uuid, json.getAsJsonArray("add")[0].asJsonObject.get("uuid").asString)
        assertEquals(removed.uuid, json.getAsJsonArray("remove")[0].asJsonObject.get("uuid").asString)

        // Once synced, nothing is pending; a create sends the bare uuids.
        markPhotoOperationsAsSyncedForMarkup("m1")
        // remove still lists the photo whose REMOVE operation was joined directly rather than
        // through m1.
        assertEquals(listOf(removed.uuid), Gson().newBuilder()
            .registerTypeAdapter(APIAttachments::class.java, APIAttachmentsJsonSerializer()).create()
            .toJsonTree(attachments).asJsonObject.getAsJsonObject("photos").getAsJsonArray("remove").map { it.asJsonObject.get("uuid").asString })
        // serializeForCreate puts the photos as a plain array of uuid strings.
        assertEquals(added.uuid, APIAttachmentsJsonSerializer().serializeForCreate(APIAttachments(true, listOf(APIPhoto(uuid = added.uuid))))!!
            .asJsonObject.getAsJsonArray("photos")[0].asString)
    }
}
