/*
 * Declares an empty use-case class whose only member is a companion object.
 */
package com.galrotra.galrotra.car.v2.domain

class AddLocationPuckUseCase {

    companion object
}
