/*
 * Value type holding a sender's id, display name and an optional icon Uri.
 */
package com.galrotra.galrotra.sharing.domain

import android.net.Uri

data class ShareSender(val id: String, val name: String, val icon: Uri?)
