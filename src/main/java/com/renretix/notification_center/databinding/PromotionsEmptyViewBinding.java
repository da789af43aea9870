/*
 * Gives typed access to the empty-state layout's root ConstraintLayout, its ImageView and its
 * TextView. inflate builds the tree and hands its root to bind, and FragmentPromotionsBinding also
 * calls bind directly on its included copy of this layout. bind checks the image before the text,
 * so when both are missing the error names the image's id.
 */
package com.renretix.notification_center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renretix.notification_center.R;

public final class PromotionsEmptyViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageView2;

    @NonNull
    public final TextView textView4;

    private PromotionsEmptyViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView2, @NonNull TextView textView4) {
        this.rootView = rootView;
        this.imageView2 = imageView2;
        this.textView4 = textView4;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PromotionsEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PromotionsEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach rule is the same as in the fragment binding: inflate unattached, then add by
        // hand so the layout's own root is returned. parent must be non-null when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.promotions_empty_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PromotionsEmptyViewBinding bind(@NonNull View rootView) {
        // On a missing view, leaves the block with that view's id for the error below.
        int id;
        missingId: {
            id = R.id.imageView2;
            ImageView imageView2 = (ImageView) rootView.findViewById(id);
            if (imageView2 == null) {
                break missingId;
            }
            id = R.id.textView4;
            TextView textView4 = (TextView) rootView.findViewById(id);
            if (textView4 == null) {
                break missingId;
            }
            // The root is cast only after both lookups pass, so a root that is not a
            // ConstraintLayout raises ClassCastException rather than the missing-view error.
            return new PromotionsEmptyViewBinding((ConstraintLayout) rootView, imageView2, textView4);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
