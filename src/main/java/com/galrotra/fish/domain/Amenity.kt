/*
 * Holds an amenity's name and slug; the private id still counts in equality and copy.
 */
package com.galrotra.fish.domain

data class Amenity(
    private val id: String,
    val name: String?,
    val slug: String?,
)
