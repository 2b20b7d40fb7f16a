/*
 * Sealed focus state: either Empty, or one of four modes that each hold a required point and an
 * optional index.
 */
package com.galrotra.galrotra.routing.routebuilder.model

import com.galrotra.geometry.ONXPoint

/**
 * Represents the state of point-specific interactions
 */
sealed class FocusedPointState(
    open val point: ONXPoint?,
    open val index: Int?,
) {
    object Empty : FocusedPointState(null, null)

    data class NewRouteDetails(
        override val point: ONXPoint,
        override val index: Int?,
    ) : FocusedPointState(point, index)

    data class InsertOrAdd(
        override val point: ONXPoint,
        override val index: Int?,
    ) : FocusedPointState(point, index)

    data class DeleteOrMove(
        override val point: ONXPoint,
        override val index: Int?,
    ) : FocusedPointState(point, index)

    data class Move(
        override val point: ONXPoint,
        override val index: Int?,
    ) : FocusedPointState(point, index)

    /**
     * Empty and InsertOrAdd report no selection; every other state returns its index, which may
     * still be null.
     */
    fun selectedIndex(): Int? = if (this is Empty || this is InsertOrAdd) null else index

    /**
     * Non-null only for InsertOrAdd.
     */
    fun insertPoint(): ONXPoint? = (this as? InsertOrAdd)?.point

    /**
     * Switches to another variant while keeping point and index, e.g. DeleteOrMove(p,
     * 3).convertTo(::Move) gives Move(p, 3); Empty stays Empty.
     */
    inline fun convertTo(
        makeInstance: (point: ONXPoint, index: Int?) -> FocusedPointState,
    ): FocusedPointState = when (this) {
        is Empty -> this
        else -> point?.let { makeInstance(it, index) } ?: Empty
    }
}
