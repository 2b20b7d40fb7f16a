/*
 * Supplies a version string, which the stylesheet URL builder puts into the server address.
 */
package com.galrotra.galrotra.map

interface IndashVersionProvider {

    val version: String
}
