/*
 * Copies a photo onto a copied markup: Glide downloads the image to a local file, a new photo
 * model is built from that file's URI, and it is attached to the markup's database form.
 */
package com.galrotra.galrotra.content.data.repository

import android.net.Uri

import com.bumptech.glide.Glide
import com.galrotra.common.result.Success
import com.galrotra.markups.data.entity.Markup
import com.galrotra.galrotra.markups.photos.PhotoModel
import com.galrotra.galrotra.markups.toDbFlow

import timber.log.Timber

private suspend fun MarkupRepository.copyMarkupPhoto(
    photoModel: PhotoModel,
    copiedMarkup: Markup,
) {
    val downloadedFile = Glide.with(context).downloadOnly().load(photoModel.downloadPath).submit().get()
    val fileUri = Uri.fromFile(downloadedFile)
    val copiedPhoto = markupsDatabaseDataSource.createPhotoModelFromUri(fileUri, true)
    val addPhotoToMarkupResult = markupsDatabaseDataSource.addPhotoToMarkup(copiedMarkup.toDbFlow(), copiedPhoto)
    // A failed attach is only logged with the source photo's uuid, and no error reaches the
    // caller.
    if (addPhotoToMarkupResult !is Success) {
        Timber.e("Failed to copy markup photo with uuid: ${photoModel.uuid}")
    }
}
