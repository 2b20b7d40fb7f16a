/*
 * A content-type function that maps every item to null.
 */
package com.galrotra.galrotra.sharing.presentation.manageaccess.compose

object EmptyContentType : (Any?) -> Any? {
    override fun invoke(non: Any?) = null
}
