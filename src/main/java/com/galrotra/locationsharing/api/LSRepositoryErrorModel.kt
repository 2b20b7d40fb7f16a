/*
 * Holds the details of a repository error; every field, including the list of other sessions, is
 * nullable.
 */
package com.galrotra.locationsharing.api

data class LSRepositoryErrorModel(
    val errorCode: String?,
    val service: String?,
    val message: String?,
    val otherSessions: List<String>?,
)
