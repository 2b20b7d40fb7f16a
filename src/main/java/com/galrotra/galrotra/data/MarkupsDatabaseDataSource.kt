/*
 * Wraps the DBFlow folder, folder-entry, photo and markup queries as suspend calls. Each method
 * switches to the injected IO dispatcher with withContext, so callers may start them on the main
 * thread. Most delegate to the package-level function of the same name and pass its ONXResult
 * through. Photo creation and photo listing return plain values instead. addPhotoToMarkup chains
 * five writes in a fixed order: markup row, photo row, photo-markup join, ADD operation, operation
 * join.
 */
package com.galrotra.galrotra.data

import android.net.Uri
import com.galrotra.common.result.Failure
import com.galrotra.common.result.ONXResult
import com.galrotra.common.migration.MarkupType
import com.galrotra.common.result.Success
import com.galrotra.core.coroutines.IODispatcher
import com.galrotra.galrotra.collections.CollectionsCommon
import com.galrotra.galrotra.collections.ContentCollectionMarkupJoin
import com.galrotra.galrotra.collections.ContentCollectionModel
import com.galrotra.galrotra.markups.MarkupDatabaseModel
import com.galrotra.galrotra.markups.MarkupDatabaseModel_Table
import com.galrotra.galrotra.markups.operations.OperationModel
import com.galrotra.galrotra.markups.photos.PhotoModel
import com.raizlabs.android.dbflow.sql.language.SQLite
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The legacy (DBFlow) store of folders, their entries and markup photos, run on the IO dispatcher.
 */
@Singleton
class MarkupsDatabaseDataSource @Inject constructor(
    @IODispatcher private val ioDispatcher: CoroutineDispatcher,
) {
    /**
     * The package name is spelled out because an unqualified fetchCollection here would resolve to
     * this member and call itself forever; the same holds for every delegating method below.
     */
    suspend fun fetchCollection(uuid: String): ONXResult<ContentCollectionModel?> =
        withContext(ioDispatcher) { com.galrotra.galrotra.data.fetchCollection(uuid) }

    /** Folders not marked deleted; with [isCollectionsOnly], only this vertical's folders (no land areas). */
    suspend fun fetchAllCollections(
        isCollectionsOnly: Boolean = false,
        includeDeleted: Boolean = false,
    ): ONXResult<List<ContentCollectionModel>> = withContext(ioDispatcher) {
        // includeDeleted goes straight to the query, so deleted folders come back when it is true.
        com.galrotra.galrotra.data.fetchAllCollections(includeDeleted).map {
            // The filter runs on the list inside the result, e.g. folders of types A, B and A with
            // A as the folder type leave the two A folders.
            if (isCollectionsOnly) filter { it.type == CollectionsCommon.collectionProductTypeForFolders } else this
        }
    }

    /**
     * Returns the saved model inside the result.
     */
    suspend fun saveCollection(collection: ContentCollectionModel): ONXResult<ContentCollectionModel> =
        withContext(ioDispatcher) { com.galrotra.galrotra.data.saveCollection(collection) }

    suspend fun saveCollections(collections: List<ContentCollectionModel>): ONXResult<List<ContentCollectionModel>> =
        withContext(ioDispatcher) { com.galrotra.galrotra.data.saveCollections(collections) }

    /**
     * Takes folder UUIDs, not models.
     */
    suspend fun deleteCollections(collectionUUIDs: List<String>): ONXResult<Unit> =
        withContext(ioDispatcher) { com.galrotra.galrotra.data.deleteCollections(collectionUUIDs) }

    suspend fun fetchCollectionEntities(collectionUUID: String): ONXResult<List<ContentCollectionMarkupJoin>> =
        withContext(ioDispatcher) { com.galrotra.galrotra.data.fetchCollectionEntities(collectionUUID) }

    suspend fun saveCollectionEntity(entity: ContentCollectionMarkupJoin): ONXResult<ContentCollectionMarkupJoin> =
        withContext(ioDispatcher) { com.galrotra.galrotra.data.saveCollectionEntity(entity) }

    suspend fun deleteCollectionEntity(entity: ContentCollectionMarkupJoin): ONXResult<Unit> =
        withContext(ioDispatcher) { com.galrotra.galrotra.data.deleteCollectionEntity(entity) }

    /**
     * Both the folder UUIDs and the new entries go to the package-level replace in one call.
     */
    suspend fun replaceCollectionEntities(
        collectionUUIDs: List<String>,
        entities: List<ContentCollectionMarkupJoin>,
    ): ONXResult<List<ContentCollectionMarkupJoin>> =
        withContext(ioDispatcher) { com.galrotra.galrotra.data.replaceCollectionEntities(collectionUUIDs, entities) }

    /**
     * Returns the model itself, not a result; shouldSave decides whether the package-level
     * function also stores it.
     */
    suspend fun createPhotoModelFromUri(uri: Uri, shouldSave: Boolean): PhotoModel =
        withContext(ioDispatcher) { com.galrotra.galrotra.data.createPhotoModelFromUri(uri, shouldSave) }

    suspend fun fetchPhotoByUUID(uuid: String): ONXResult<PhotoModel> = withContext(ioDispatcher) {
        // A missing photo becomes a Failure whose message names the UUID, so callers never get a
        // null photo.
        PhotoModel.getPhotoFromUUID(uuid)?.let { Success(it) } ?: Failure("No photo $uuid")
    }

    /**
     * Returns a plain list, with no failure case in its type.
     */
    suspend fun fetchAllPhotosForMarkup(markupUUID: String): List<PhotoModel> =
        withContext(ioDispatcher) { com.galrotra.galrotra.data.fetchAllPhotosForMarkup(markupUUID) }

    /**
     * Attaches [photo] to [markup] with a pending ADD operation, so the next sync sends it; the
     * markup row is saved first so the link has a row to point at.
     */
    suspend fun addPhotoToMarkup(markup: MarkupDatabaseModel, photo: PhotoModel): ONXResult<Unit> = withContext(ioDispatcher) {
        // exists() checks for a stored row, so a markup already stored is not saved again here.
        if (!markup.exists()) markup.save()
        if (!photo.exists()) photo.save()
        // If the join cannot be saved, return@withContext leaves the block at once with that
        // error, so no ADD operation is created.
        createAndSavePhotoMarkupJoin(photo, markup)
            .let { if (it is Failure) return@withContext Failure(it.error) }
        // On Success the photo is linked to the new operation and map { } turns the saved join
        // into Unit; any other result reuses a Failure's error or falls back to a generic
        // exception.
        when (val operation = createAndSavePhotoOperation(OperationModel.Type.ADD)) {
            is Success -> createAndSavePhotoOperationJoin(photo, operation.value).map { }
            else -> Failure((operation as? Failure)?.error ?: Exception("Unable to save photo operation"))
        }
    }

    /** Markups not marked deleted, of [markupType] when given. */
    suspend fun fetchAllUndeletedMarkups(markupType: MarkupType? = null): ONXResult<List<MarkupDatabaseModel>> =
        withContext(ioDispatcher) {
            // The base query keeps rows whose isDeleted column is false.
            val undeleted = SQLite.select().from(MarkupDatabaseModel::class.java).where(MarkupDatabaseModel_Table.isDeleted.eq(false))
            // With a markupType the type condition is added before listing; with null the ?.let
            // chain yields null and the elvis lists the plain undeleted query.
            Success(markupType?.let { undeleted.and(MarkupDatabaseModel_Table.type.eq(it)) }?.queryList() ?: undeleted.queryList())
        }

    /**
     * The result of deleteMarkupsFromDBAsync is returned as this call's result.
     */
    suspend fun deleteMarkups(markupUUIDs: List<String>): ONXResult<Unit> =
        withContext(ioDispatcher) { deleteMarkupsFromDBAsync(markupUUIDs) }
}
