/*
 * Gives typed access to the views of fragment_create_offline_map_v32. inflate builds the tree and
 * passes its root to bind. bind finds each required id in turn and throws a NullPointerException
 * naming the first one missing; only a complete set reaches the private constructor.
 * createOfflineMapRoot is not looked up by id: it is the bound root itself cast to
 * CoordinatorLayout, so it and getRoot() return the same object.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galrotra.galrotra.R;

/** The offline map create screen (fragment_create_offline_map_v32). */
public final class FragmentCreateOfflineMapV32Binding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageButton back;

  @NonNull
  public final LinearLayout createMapTopToolbar;

  /**
   * Same object as rootView; bind assigns it from the cast root, not from an id lookup.
   */
  @NonNull
  public final CoordinatorLayout createOfflineMapRoot;

  @NonNull
  public final Button createOfflineMapSaveButton;

  @NonNull
  public final LinearLayout fragmentCreateOfflineMapV3;

  @NonNull
  public final RecyclerView list;

  /**
   * A ComposeView, so what it shows is set as Compose content rather than as child views from the
   * layout.
   */
  @NonNull
  public final ComposeView offlineMapEstimatedSizeRoot;

  @NonNull
  public final Button save;

  private FragmentCreateOfflineMapV32Binding(@NonNull CoordinatorLayout rootView, @NonNull ImageButton back, @NonNull LinearLayout createMapTopToolbar, @NonNull CoordinatorLayout createOfflineMapRoot, @NonNull Button createOfflineMapSaveButton, @NonNull LinearLayout fragmentCreateOfflineMapV3, @NonNull RecyclerView list, @NonNull ComposeView offlineMapEstimatedSizeRoot, @NonNull Button save) {
    this.rootView = rootView;
    this.back = back;
    this.createMapTopToolbar = createMapTopToolbar;
    this.createOfflineMapRoot = createOfflineMapRoot;
    this.createOfflineMapSaveButton = createOfflineMapSaveButton;
    this.fragmentCreateOfflineMapV3 = fragmentCreateOfflineMapV3;
    this.list = list;
    this.offlineMapEstimatedSizeRoot = offlineMapEstimatedSizeRoot;
    this.save = save;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * attachToParent true requires a non-null parent. Inflation never attaches, and the root is
   * added afterwards with parent.addView.
   */
  @NonNull
  public static FragmentCreateOfflineMapV32Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_create_offline_map_v32, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateOfflineMapV32Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back;
      ImageButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }
      id = R.id.create_map_top_toolbar;
      LinearLayout createMapTopToolbar = ViewBindings.findChildViewById(rootView, id);
      if (createMapTopToolbar == null) {
        break missingId;
      }
      // This cast runs partway through the lookups. A root that is not a CoordinatorLayout throws
      // ClassCastException here once back and create_map_top_toolbar are found, but a missing id
      // among those two is reported first.
      CoordinatorLayout createOfflineMapRoot = (CoordinatorLayout) rootView;
      id = R.id.create_offline_map_save_button;
      Button createOfflineMapSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (createOfflineMapSaveButton == null) {
        break missingId;
      }
      id = R.id.fragment_create_offline_map_v3;
      LinearLayout fragmentCreateOfflineMapV3 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCreateOfflineMapV3 == null) {
        break missingId;
      }
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }
      id = R.id.offline_map_estimated_size_root;
      ComposeView offlineMapEstimatedSizeRoot = ViewBindings.findChildViewById(rootView, id);
      if (offlineMapEstimatedSizeRoot == null) {
        break missingId;
      }
      id = R.id.save;
      Button save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }
      // rootView is cast again for the rootView field, giving the same reference as
      // createOfflineMapRoot.
      return new FragmentCreateOfflineMapV32Binding((CoordinatorLayout) rootView, back, createMapTopToolbar, createOfflineMapRoot, createOfflineMapSaveButton, fragmentCreateOfflineMapV3, list, offlineMapEstimatedSizeRoot, save);
    }
    // id still holds the lookup that broke out. For example, it is list when only that
    // RecyclerView is absent, and getResourceName gives its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
