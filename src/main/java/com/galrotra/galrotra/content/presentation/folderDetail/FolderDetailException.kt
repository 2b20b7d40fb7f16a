package com.galrotra.galrotra.content.presentation.folderDetail

/** Why a folder couldn't be refreshed. */
sealed class FolderDetailException : Exception() {
    /** The device is offline. */
    class Offline : FolderDetailException()
}
