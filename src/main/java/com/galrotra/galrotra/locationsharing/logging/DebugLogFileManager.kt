package com.galrotra.galrotra.locationsharing.logging

import java.io.File

/**
 * Writes the location sharing debug log to a temporary file
 * in the given cache directory.
 *
 * [createLogFile] writes the given lines to the file, and [cleanup]
 * removes the last file written.
 */
class DebugLogFileManager(private val cacheDir: File) {

  private var pendingLogFile: File? = null

  fun createLogFile(lines: List<String>): File {
    // Fixed name: each call overwrites the previous log file.
    val file = File(cacheDir, "location_sharing_debug.log")
    file.writeText(lines.joinToString("\n"))
    pendingLogFile = file
    return file
  }

  fun cleanup() {
    // Does nothing if no file was written or it was already removed.
    pendingLogFile?.delete()
    pendingLogFile = null
  }

  companion object
}
