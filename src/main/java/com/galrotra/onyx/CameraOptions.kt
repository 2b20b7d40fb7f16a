/*
 * Declares an empty camera options class with no properties or methods.
 */
package com.galrotra.onyx

class CameraOptions {}
