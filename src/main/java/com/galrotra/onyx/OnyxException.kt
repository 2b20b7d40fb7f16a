/*
 * Exception whose message puts its file and line fields before the parent message.
 */
package com.galrotra.onyx

class OnyxException: Exception() {
    var file: String? = null
    var line = 0

    override val message: String
        get() = """
            $file: $line
            ${super.message}
            """.trimIndent()

}
