/*
 * Generates ULID strings from the current wall-clock milliseconds plus ten random bytes.
 */
package com.galrotra.common.utils

import com.github.guepardoapps.kulid.ULID
import kotlin.random.Random

object Identifier {

    /*
    A sortable, universally unique identifier
    */
    fun newULID(): String = ULID.generate(
        System.currentTimeMillis(),
        Random.nextBytes(10)
    )
}
