@file:JvmName("UserTraitGroupKt")

package com.galrotra.usertraits.api.data

/**
 * Null entries are skipped. An empty or all-null list gives an empty string.
 */
fun List<UserTraitGroup?>.toRawValueCsv() = filterNotNull().joinToString(",") { it.rawValue }
