package com.galrotra.galrotra.mygarage.data

/** The garage owner's profile, as the garage's home shows it. */
class ProfileInfo
