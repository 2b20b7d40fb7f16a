/*
 * Declares a location-manager factory interface that has no members to implement.
 */
package com.galrotra.location.di

interface AutoDriveLocationManagerFactory
