/*
 * Stand-in for the Branch SDK's io.branch.referral.util.ContentMetadata (not served here): the custom key/value
 * pairs a link carries to the app that opens it.
 */
package io.branch.referral.util

class ContentMetadata {
    val customMetadata = HashMap<String, String>()

    fun addCustomMetadata(key: String, value: String): ContentMetadata = apply { customMetadata[key] = value }
}
