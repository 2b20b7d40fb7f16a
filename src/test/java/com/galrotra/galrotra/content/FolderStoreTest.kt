/*
 * Runs the same folder lifecycle one layer down, straight on CollectionDataSourceImpl with no
 * repository or WorkManager. A rename is a read, a copy with the new name and an upsert of the
 * same contentItemId. The test soft-deletes one folder by upserting it with deleted = true and
 * hard-deletes the other with deleteCollection. It then checks that the first is hidden from the
 * non-deleted list yet kept, and the second is gone entirely.
 */
package com.galrotra.galrotra.content

import android.app.Application
import androidx.room.Room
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

/**
 * Creates, renames and deletes folders in the app's folder store (the collection data source over
 * the user-created-content Room database), as the folder repository does.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FolderStoreTest {
    /**
     * A fresh in-memory database per test instance; main-thread queries are allowed because the
     * test calls the store from runBlocking.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), UserCreatedContentDatabase::class.java)
        .allowMainThreadQueries().build()
    /**
     * The data source takes the database itself as well as its two DAOs.
     */
    private val folders = CollectionDataSourceImpl(db, db.collectionDao(), db.contentItemDao())

    /**
     * Every folder here starts as never sent to the server (isOnServer = false), with createdAt
     * equal to updatedAt.
     */
    private fun folder(id: String, name: String) = Clock.System.now().let { now ->
        Collection(
            contentItemId = id, createdAt = now, deleted = false, isAheadOfServer = true, isOnServer = false,
            name = name, updatedAt = now, userId = "me", items = emptyList(), isNameAheadOfServer = false,
            notes = null, permissions = null, type = "folder",
        )
    }

    @After
    fun close() = db.close()

    @Test
    fun createRenameAndDeleteFolders() = runBlocking {
        // upsertCollection returns true on success, here for two new ids.
        assertTrue(folders.upsertCollection(folder("f-1", "Elk camp")))
        assertTrue(folders.upsertCollection(folder("f-2", "Scouting")))
        assertEquals(setOf("Elk camp", "Scouting"), folders.getAllNonDeletedCollections().map { it.name }.toSet())

        // The stored row is copied so every other field stays as saved; isNameAheadOfServer is set
        // together with the new name, and !! fails the test if f-1 wasn't found.
        val renamed = folders.getCollection("f-1")!!.copy(name = "Elk camp 2026", isNameAheadOfServer = true)
        assertTrue(folders.upsertCollection(renamed))
        assertEquals("Elk camp 2026", folders.getCollection("f-1")?.name)

        // Soft delete (a folder the server knows) hides it from the list; a hard delete removes it.
        assertTrue(folders.upsertCollection(folders.getCollection("f-2")!!.copy(deleted = true)))
        // Only the renamed f-1 remains in the non-deleted list once f-2 carries deleted = true.
        assertEquals(listOf("Elk camp 2026"), folders.getAllNonDeletedCollections().map { it.name })
        // deleteCollection removes the row, so getCollection then returns null.
        assertTrue(folders.deleteCollection("f-1"))
        assertNull(folders.getCollection("f-1"))
        // getAllCollections still includes the soft-deleted f-2 and no longer f-1.
        assertEquals(listOf("f-2"), folders.getAllCollections().map { it.contentItemId })
    }
}
