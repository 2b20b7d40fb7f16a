package com.galrotra.galrotra.gpx

import android.content.Context
import android.net.Uri
import android.provider.DocumentsContract
import com.galrotra.galrotra.gpx.data.ExportContent
import com.galrotra.galrotra.gpx.domain.CreateGpxUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Writes [content] as one GPX file into the directory [tree] the user picked for the export; the
 * file is named after the one item exported, else "export". Returns the file, or null when the
 * directory refuses it.
 */
suspend fun Context.writeGpxExport(tree: Uri, content: ExportContent, createGpx: CreateGpxUseCase): Uri? {
    val gpx = createGpx(content)
    val name = (gpx.waypoints.map { it.name } + gpx.routes.map { it.name } + gpx.tracks.map { it.name })
        .singleOrNull()?.takeIf { !it.isNullOrBlank() } ?: "export"
    return withContext(Dispatchers.IO) {
        val directory = DocumentsContract.buildDocumentUriUsingTree(tree, DocumentsContract.getTreeDocumentId(tree))
        DocumentsContract.createDocument(contentResolver, directory, "application/gpx+xml", "$name.gpx")?.also { file ->
            contentResolver.openOutputStream(file)?.use { it.write(createGpx.gpxRepository.writeGpx(gpx).toByteArray()) }
        }
    }
}
