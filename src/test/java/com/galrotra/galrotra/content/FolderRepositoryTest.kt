/*
 * Checks folder create, list, rename and delete through CollectionRepositoryImpl, built over an
 * in-memory UserCreatedContentDatabase and a SyncWorkManager. The test saves one folder the server
 * doesn't know and one it does, then renames the first. It deletes both and expects the
 * server-known one to stay stored with deleted set, and neither to appear in the non-deleted list.
 */
package com.galrotra.galrotra.content

import android.app.Application
import androidx.room.Room
import androidx.work.Configuration
import androidx.work.WorkManager
import com.galrotra.repository.CollectionRepositoryImpl
import com.galrotra.sync.SyncWorkManager
import com.galrotra.usercreatedcontent.data.localdata.datasource.CollectionDataSourceImpl
import com.galrotra.usercreatedcontent.data.localdata.db.UserCreatedContentDatabase
import com.usercreatedcontent.domain.data.collections.Collection
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Clock
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Creates, renames and deletes folders through the app's collection repository over the Room store. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FolderRepositoryTest {
    /**
     * The Robolectric application, shared by the Room builder and WorkManager below.
     */
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Each test instance gets its own empty in-memory database; allowMainThreadQueries lets the
     * DAOs run on the runBlocking test thread, and close() releases it after each test.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, UserCreatedContentDatabase::class.java).allowMainThreadQueries().build()
    /**
     * The executor runs each task on the thread that hands it over, so any sync work the
     * repository enqueues runs inline and spawns no background thread.
     */
    private val repository = run {
        // An earlier test in this JVM may have started the app's WorkManager already.
        if (!WorkManager.isInitialized()) WorkManager.initialize(context, Configuration.Builder().setExecutor { it.run() }.build())
        CollectionRepositoryImpl(
            CollectionDataSourceImpl(db, db.collectionDao(), db.contentItemDao()),
            SyncWorkManager(WorkManager.getInstance(context)),
        )
    }

    /**
     * Builds a folder stamped with one instant for both createdAt and updatedAt; only isOnServer
     * varies, which decides how deleteCollection treats it.
     */
    private fun folder(id: String, name: String, isOnServer: Boolean) = Clock.System.now().let { now ->
        Collection(
            contentItemId = id, createdAt = now, deleted = false, isAheadOfServer = true, isOnServer = isOnServer,
            name = name, updatedAt = now, userId = "me", items = emptyList(), isNameAheadOfServer = false,
            notes = null, permissions = null, type = "folder",
        )
    }

    /**
     * Closes the database so each test's in-memory store is dropped.
     */
    @After
    fun close() = db.close()

    @Test
    fun createRenameAndDeleteFolders() = runBlocking {
        // saveCollection reports success as a Boolean, expected true for both inserts.
        assertTrue(repository.saveCollection(folder("f-1", "Elk camp", isOnServer = false)))
        assertTrue(repository.saveCollection(folder("f-2", "Scouting", isOnServer = true)))
        // Compared as sets, so the list's order doesn't matter.
        assertEquals(setOf("Elk camp", "Scouting"), repository.fetchAllNonDeletedCollections().map { it.name }.toSet())

        // updateCollectionName returns the updated folder, and the fetch after it must show the
        // same name from storage.
        assertEquals("Elk camp 2026", repository.updateCollectionName("f-1", "Elk camp 2026")?.name)
        assertEquals("Elk camp 2026", repository.fetchCollection("f-1")?.name)
        // Renaming an id with no stored folder is expected to return null rather than create one.
        assertNull(repository.updateCollectionName("missing", "x"))

        // A folder the server knows is kept, marked deleted, for the sync to delete it there.
        assertTrue(repository.deleteCollection("f-2"))
        // f-2 was saved with isOnServer = true, so it is still fetchable by id, only flagged.
        assertEquals(true, repository.fetchCollection("f-2")?.deleted)
        assertTrue(repository.deleteCollection("f-1"))
        // f-1 was never on the server; after its delete, and with f-2 flagged deleted, the
        // non-deleted list is empty.
        assertEquals(emptyList<Collection>(), repository.fetchAllNonDeletedCollections())
    }
}
