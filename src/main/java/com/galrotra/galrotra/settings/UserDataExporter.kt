/*
 * Exports the app's private data directory as a zip archive into Downloads. The output stream is
 * opened on the caller's thread: through MediaStore on API 29 and above, or as a plain File before
 * that. A GlobalScope IO coroutine then walks the data directory, streams each entry into the zip
 * and reports on the main thread. The callbacks run in this order: onStart, then onProgress for
 * each entry, then onError if zipping throws, then onComplete.
 */
package com.galrotra.galrotra.settings

import android.content.ContentValues
import android.content.Context
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.galrotra.galrotra.utils.containsAny
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

object UserDataExporter {
    /**
     * Directory names matched against path segments; any file beneath one of them is left out of
     * the archive.
     */
    @JvmField
    val BLACK_LIST = listOf(
        "code_cache",
        "no_backup"
    )

    fun createUserDataSnapshot(
        context: Context,
        onStart: () -> Unit,
        onProgress: (Int, Int) -> Unit,
        onComplete: () -> Unit,
        onError: (Throwable) -> Unit
    ) {
        // Embeds the SDK level in the name, e.g. API 33 gives onx-user-data-snapshot-api33.zip.
        val filename = "onx-user-data-snapshot-api${Build.VERSION.SDK_INT}.zip"
        val outputStream: OutputStream?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val downloadsDirectory = Environment.DIRECTORY_DOWNLOADS
            val collection = MediaStore.Downloads.EXTERNAL_CONTENT_URI
            val values = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
                put(MediaStore.MediaColumns.MIME_TYPE, "application/zip")
                put(MediaStore.MediaColumns.RELATIVE_PATH, downloadsDirectory)
            }

            // A failure here throws on the caller's thread before any callback, so it never
            // reaches onError.
            val uri = context.contentResolver.insert(collection, values)
                ?: throw IllegalStateException("No URI")
            outputStream = context.contentResolver.openOutputStream(uri)

            // Returns without invoking any callback.
            if (outputStream == null) {
                return
            }
        } else {
            // Before Q, writes into the app-specific external Downloads folder, so no MediaStore
            // entry is created.
            val file = File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), filename)
            outputStream = FileOutputStream(file)
        }

        val baseDataDir = context.dataDir
        GlobalScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                onStart()
            }
            try {
                // Skip anything whose path goes through a blacklisted directory
                val files = baseDataDir.walk()
                    .filterNot { it.canonicalPath.split(File.separator).containsAny(BLACK_LIST) }
                    .toList()
                // This total is the denominator passed to onProgress, and directories count as
                // entries too.
                val filesToZip = files.size
                var filesZipped = 0
                ZipOutputStream(BufferedOutputStream(outputStream)).use { zos ->
                    for (file in files) {
                        val relativeFilePath = file.absolutePath
                            .removePrefix(baseDataDir.absolutePath)
                            .removePrefix(File.separator)
                        // A trailing separator marks the entry as a directory inside the zip.
                        zos.putNextEntry(
                            ZipEntry(
                                relativeFilePath + if (file.isDirectory) File.separator else ""
                            )
                        )
                        if (file.isFile) {
                            Timber.d("Zipping ${file.absolutePath}")
                            file.inputStream().use { it.copyTo(zos) }
                        }
                        withContext(Dispatchers.Main) {
                            onProgress(++filesZipped, filesToZip)
                        }
                    }
                }
            } catch (exc: Exception) {
                withContext(Dispatchers.Main) {
                    onError(exc)
                }
            }
            // Runs after onError as well, so onComplete fires on both success and failure.
            withContext(Dispatchers.Main) {
                onComplete()
            }
        }
    }
}
