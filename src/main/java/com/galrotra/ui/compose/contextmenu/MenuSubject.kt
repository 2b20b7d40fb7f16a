/*
 * Marker interface with no members, which Menu holds as its subject.
 */
package com.galrotra.ui.compose.contextmenu

interface MenuSubject
