/*
 * Binds the purchase complete dialog layout: a ConstraintLayout root with a button, a
 * ShapeableImageView and three text views, all required. inflate creates the tree unattached, adds
 * it to parent if asked, and calls bind. bind looks up the five children in order and only then
 * builds the binding. Any absent child makes bind throw a NullPointerException naming that id, so
 * callers never receive a binding with a null field.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.galrotra.galrotra.R;

/**
 * View Binding wrapper for the fragment_purchase_complete_dialog view.
 */
public final class FragmentPurchaseCompleteDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button purchaseCompleteButton;

  @NonNull
  public final ShapeableImageView purchaseCompleteImage;

  @NonNull
  public final TextView purchaseCompleteMessage;

  @NonNull
  public final TextView purchaseCompleteMessageTop;

  @NonNull
  public final TextView purchaseCompleteTitle;

  public FragmentPurchaseCompleteDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button purchaseCompleteButton, @NonNull ShapeableImageView purchaseCompleteImage,
      @NonNull TextView purchaseCompleteMessage, @NonNull TextView purchaseCompleteMessageTop,
      @NonNull TextView purchaseCompleteTitle) {
    this.rootView = rootView;


    this.purchaseCompleteButton = purchaseCompleteButton;
    this.purchaseCompleteImage = purchaseCompleteImage;
    this.purchaseCompleteMessage = purchaseCompleteMessage;
    this.purchaseCompleteMessageTop = purchaseCompleteMessageTop;
    this.purchaseCompleteTitle = purchaseCompleteTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPurchaseCompleteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the attaching step here; parent may be null only when
    // attachToParent is false, otherwise addView throws.
    View root = inflater.inflate(R.layout.fragment_purchase_complete_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPurchaseCompleteDialogBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    // Lookups stop at the first null. If the image and the title are both missing, id still equals
    // purchase_complete_image when the break happens, so only that name appears in the error.
    missingId: {
      id = R.id.purchase_complete_button;
      Button purchaseCompleteButton = ViewBindings.findChildViewById(rootView, id);
      if (purchaseCompleteButton == null) {
        break missingId;
      }

      id = R.id.purchase_complete_image;
      ShapeableImageView purchaseCompleteImage = ViewBindings.findChildViewById(rootView, id);
      if (purchaseCompleteImage == null) {
        break missingId;
      }

      id = R.id.purchase_complete_message;
      TextView purchaseCompleteMessage = ViewBindings.findChildViewById(rootView, id);
      if (purchaseCompleteMessage == null) {
        break missingId;
      }

      id = R.id.purchase_complete_message_top;
      TextView purchaseCompleteMessageTop = ViewBindings.findChildViewById(rootView, id);
      if (purchaseCompleteMessageTop == null) {
        break missingId;
      }

      id = R.id.purchase_complete_title;
      TextView purchaseCompleteTitle = ViewBindings.findChildViewById(rootView, id);
      if (purchaseCompleteTitle == null) {
        break missingId;
      }

      // The root cast happens last, so a root of another type gets past every lookup and throws
      // ClassCastException here.
      return new FragmentPurchaseCompleteDialogBinding((ConstraintLayout) rootView,
          purchaseCompleteButton, purchaseCompleteImage, purchaseCompleteMessage,
          purchaseCompleteMessageTop, purchaseCompleteTitle);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name, which the
    // unchecked NullPointerException carries after the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
