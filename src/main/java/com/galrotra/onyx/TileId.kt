/*
 * Declares an empty tile identifier, so equality falls back to object identity.
 */
package com.galrotra.onyx

class TileId {

}
