package com.galrotra.galrotra.account.profile

/** Why the profile workflow was opened, when a deep link or prompt asks for a particular edit. */
enum class EditProfileIntentKey {
    /** Change the profile picture. */
    EDIT_PROFILE_PHOTO,

    /** Add the email address the account lacks. */
    ADD_EMAIL,

    /** Fill in the name others see before a shared location is received. */
    LOCATION_SHARING,
}
