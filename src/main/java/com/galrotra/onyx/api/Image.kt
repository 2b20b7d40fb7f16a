/*
 * Empty class with no members or constructor parameters.
 */
package com.galrotra.onyx.api

class Image
