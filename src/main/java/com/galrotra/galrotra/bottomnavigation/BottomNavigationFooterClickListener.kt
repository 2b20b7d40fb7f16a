package com.galrotra.galrotra.bottomnavigation

import android.view.View

internal class BottomNavigationFooterClickListener(private val footerConfig: FooterButtonConfig) :
    View.OnClickListener {
    /**
     * Called when a view has been clicked.
     *
     * @param view The view that was clicked.
     */
    override fun onClick(view: View?) {
        // Runs the action of the config given at construction; the clicked view is ignored.
        footerConfig.onClickAction.invoke()
    }
}
