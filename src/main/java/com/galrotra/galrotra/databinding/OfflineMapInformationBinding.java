/*
 * Binds the information row: a FrameLayout root with a single TextView. inflate builds the view
 * from offline_map_information and calls bind, which requires that text view.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galrotra.galrotra.R;

/** The offline map information row (offline_map_information). */
public final class OfflineMapInformationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView offlineMapInformationText;

  private OfflineMapInformationBinding(@NonNull FrameLayout rootView, @NonNull TextView offlineMapInformationText) {
    this.rootView = rootView;
    this.offlineMapInformationText = offlineMapInformationText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfflineMapInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.offline_map_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfflineMapInformationBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is used even for a single lookup. Breaking out skips the constructor and
    // falls through to the exception, whose message gives the resource name of
    // offline_map_information_text.
    missingId: {
      id = R.id.offline_map_information_text;
      TextView offlineMapInformationText = ViewBindings.findChildViewById(rootView, id);
      if (offlineMapInformationText == null) {
        break missingId;
      }
      // The cast requires the layout's root to be a FrameLayout; any other root throws
      // ClassCastException before the binding is built.
      return new OfflineMapInformationBinding((FrameLayout) rootView, offlineMapInformationText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
