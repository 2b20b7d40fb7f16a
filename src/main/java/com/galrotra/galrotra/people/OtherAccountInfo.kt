/*
 * Stores another account's name and photo URL as a database row keyed by uuid, and turns them into
 * display text and an image. displayPhoto loads the URL into an ImageView with Picasso, reading
 * only from the cache when there is no connection. createAndSave builds a row and writes it
 * through the table's model adapter.
 */
package com.galrotra.galrotra.people

import android.content.Context
import android.widget.ImageView
import com.galrotra.common.utils.constants.NetworkType
import com.galrotra.galrotra.MainDatabase
import com.galrotra.galrotra.utils.getConnectivityStatus
import com.galrotra.ui.R
import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.config.FlowManager
import com.squareup.picasso.Callback
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso

@Table(database = MainDatabase::class)
data class OtherAccountInfo(
    @PrimaryKey var uuid: String = "",
    @Column var firstName: String? = null,
    @Column var lastName: String? = null,
    @Column var photoURL: String? = null
) {

    fun displayPhoto(
        context: Context,
        imageView: ImageView?,
        onSuccess: (() -> Unit)? = null,
    ) {
        imageView?.let {
            // With a null or empty URL nothing is loaded, so the ImageView keeps whatever it
            // already shows.
            if (!photoURL.isNullOrEmpty()) {
                val picasso = Picasso.with(context).load(photoURL)

                //Without a connection, load the photo from the cache only
                if (context.getConnectivityStatus() == NetworkType.NOT_CONNECTED) this.let { picasso.networkPolicy(NetworkPolicy.OFFLINE) }

                // The default profile drawable is shown while loading and again if loading fails.
                picasso
                    .fit()
                    .centerCrop()
                    .placeholder(R.drawable.ic_default_profile)
                    .error(R.drawable.ic_default_profile)
                    .into(it, object : Callback {
                        override fun onSuccess() {
                            onSuccess?.invoke()
                        }

                        // A failed load only shows the error drawable; onSuccess is not called.
                        override fun onError() {}
                    })
            }
        }
    }

    val lastNameAbbreviated: String?
        get() = lastName?.firstOrNull()?.toString()

    /**
     * A null first name or abbreviation is dropped, so "Ana" and "Lopez" give "Ana L", and only
     * "Lopez" gives "L". An empty last name has no first character, so it is dropped too.
     */
    val displayName: String
        get() = listOfNotNull(firstName, lastNameAbbreviated).joinToString(" ")

    val displayNameFull: String
        get() = listOfNotNull(firstName, lastName).joinToString(" ")

    companion object {
        fun createAndSave(uuid: String, firstName: String, lastName: String, photoURL: String) {
            val otherAccountInfo =
                OtherAccountInfo(uuid = uuid, firstName = firstName, lastName = lastName, photoURL = photoURL)
            val database = FlowManager.getWritableDatabaseForTable(OtherAccountInfo::class.java)
            val modelAdapter = FlowManager.getModelAdapter(OtherAccountInfo::class.java)
            // Uses the writable database for this table; the row is identified by uuid.
            modelAdapter.save(otherAccountInfo, database)
        }
    }
}
