/*
 * Implements LmsPlugin without overriding anything, so every member comes from the interface
 * itself.
 */
package com.galrotra.map.nomap

import galrotra.layermanagementservice.api.map.LmsPlugin

class NoMapLmsPlugin : LmsPlugin
