package com.galrotra.galrotra.utils.constants

/**
 * Kind of layer collection: one state's layers, or the nationwide set. [value] is the name the
 * server sends in a collection's "type" field and the one analytics reports.
 */
enum class CollectionType(val value: String) {
    STATE("state"),
    NATIONAL("national");

    companion object {
        @JvmStatic
        fun getName(type: CollectionType): String = type.value
    }
}
