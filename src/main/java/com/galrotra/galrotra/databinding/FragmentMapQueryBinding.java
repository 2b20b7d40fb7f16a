/*
 * Binds the LinearLayout root of fragment_map_query to its TabLayout and ViewPager2, which bind
 * finds once and keeps in final fields. inflate builds the tree and passes it to bind, and bind
 * can also wrap a root inflated elsewhere.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.galrotra.galrotra.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for fragment_map_query: the query card's tabs (query_tabs) over their pages (query_view_pager).
 */
public final class FragmentMapQueryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TabLayout queryTabs;
    @NonNull
    public final ViewPager2 queryViewPager;

    private FragmentMapQueryBinding(@NonNull LinearLayout rootView, @NonNull TabLayout queryTabs,
            @NonNull ViewPager2 queryViewPager) {
        this.rootView = rootView;
        this.queryTabs = queryTabs;
        this.queryViewPager = queryViewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMapQueryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // A given parent only shapes the root's layout params here. Adding the root to it waits
        // for attachToParent, and true with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.fragment_map_query, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMapQueryBinding bind(@NonNull View rootView) {
        // id is overwritten before each lookup. If query_tabs is found but query_view_pager is
        // not, the code below the if blocks reports query_view_pager. If query_tabs is absent, the
        // pager is never looked up and the message names query_tabs.
        int id = R.id.query_tabs;
        TabLayout queryTabs = ViewBindings.findChildViewById(rootView, id);
        if (queryTabs != null) {
            id = R.id.query_view_pager;
            ViewPager2 queryViewPager = ViewBindings.findChildViewById(rootView, id);
            if (queryViewPager != null) {
                return new FragmentMapQueryBinding((LinearLayout) rootView, queryTabs, queryViewPager);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
