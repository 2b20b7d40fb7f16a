/*
 * Maps a JSON account record onto fields through Gson's SerializedName keys. It offers a
 * no-argument fallback and two helpers that build or check the user's name.
 */
package com.galrotra.galrotra.account

import com.google.gson.JsonArray
import com.google.gson.annotations.SerializedName

import java.util.Date

data class ViewerAccountInfo constructor(
    @SerializedName("account_id") var userUUID: String,
    @SerializedName("inserted_at") var inserted: Date,
    @SerializedName("updated_at") var updated: Date,
    @SerializedName("first_name") var firstName: String? = null,
    @SerializedName("last_name") var lastName: String? = null,
    @SerializedName("email") var email: String? = null,
    @SerializedName("roles")
    private val roles: JsonArray,
    @SerializedName("picture_url") var pictureUrl: String? = null,
    @SerializedName("facebook_id") var facebookId: String? = null,
    @SerializedName("google_id") var googleId: String? = null
) {

    /**
     * Fills an empty account id, two Date() values taken at creation and an empty roles array; the
     * nullable fields stay null.
     */
    constructor() : this("", Date(), Date(), roles = JsonArray())

    /**
     * Nulls are dropped before joining and each part is trimmed, so " Ann " with null gives "Ann",
     * while "" with "Lee" gives " Lee".
     */
    val combinedName: String
        get() = listOfNotNull(firstName, lastName).joinToString(separator = " ") { it.trim() }

    /**
     * A blank first name such as "  " still passes, since only null or empty fails.
     */
    fun isNameValid(): Boolean = !firstName.isNullOrEmpty() && !lastName.isNullOrEmpty()

    companion object
}
