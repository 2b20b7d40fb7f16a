package com.galrotra.galrotra.purchase.ui

import androidx.fragment.app.Fragment

/**
 * The post-purchase screen of the state-selection vertical, shown once the server has granted a
 * purchase. Its state-selection screen (over PurchaseViewModel and the region collections) is
 * declared nowhere in the tree, so it shows nothing yet.
 */
class PurchaseFragment : Fragment()
