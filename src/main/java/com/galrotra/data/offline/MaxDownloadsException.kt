package com.galrotra.data.offline

/**
 * Exception thrown when attempting to download an offline map when the user already has the maximum
 * number of allowed downloads.
 */
class MaxDownloadsException(val maxDownloads: Int) :
    IllegalStateException("User has already downloaded their maximum of $maxDownloads offline maps")
