/*
 * Key function that ignores its argument and always returns null.
 */
package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.folders.screens

internal object FolderCollectionNullKey : (Any?) -> Nothing? {
    override fun invoke(p1: Any?): Nothing? = null
}
