/*
 * Gives typed access to the views of the promotions fragment layout: a root RelativeLayout holding
 * an included empty-state layout, a RecyclerView and a SwipeRefreshLayout. Both inflate overloads
 * build the view tree and hand its root to bind. bind finds each child by id, wraps the included
 * layout in PromotionsEmptyViewBinding, and creates the binding only when every child exists.
 */
package com.renretix.notification_center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.renretix.notification_center.R;

public final class FragmentPromotionsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * This is not a child lookup: bind passes the root view itself here, so this is the same
     * object getRoot returns.
     */
    @NonNull
    public final RelativeLayout constraintLayout;

    @NonNull
    public final PromotionsEmptyViewBinding emptyLayout;

    @NonNull
    public final RecyclerView rvNewsFeed;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    private FragmentPromotionsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout constraintLayout, @NonNull PromotionsEmptyViewBinding emptyLayout,
      @NonNull RecyclerView rvNewsFeed, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.constraintLayout = constraintLayout;
        this.emptyLayout = emptyLayout;
        this.rvNewsFeed = rvNewsFeed;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPromotionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPromotionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached and then added by hand, so the returned root is
        // the layout's own root and not the parent. When attachToParent is true, parent must be
        // non-null or addView throws.
        View root = inflater.inflate(R.layout.fragment_promotions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPromotionsBinding bind(@NonNull View rootView) {
        // On a missing view, leaves the block with that view's id for the error below.
        int id;
        missingId: {
            // The root is cast first, so a layout whose root is not a RelativeLayout fails here
            // with ClassCastException before any id is looked up.
            RelativeLayout constraintLayout = (RelativeLayout) rootView;
            id = R.id.empty_layout;
            View emptyLayout = rootView.findViewById(id);
            if (emptyLayout == null) {
                break missingId;
            }
            // The nested bind checks its own children and can throw on its own, naming an id from
            // the included layout instead of one from this layout.
            PromotionsEmptyViewBinding bindingEmptyLayout = PromotionsEmptyViewBinding.bind(emptyLayout);
            id = R.id.rv_news_feed;
            RecyclerView rvNewsFeed = (RecyclerView) rootView.findViewById(id);
            if (rvNewsFeed == null) {
                break missingId;
            }
            id = R.id.swipe_refresh_layout;
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }
            return new FragmentPromotionsBinding((RelativeLayout) rootView, constraintLayout,
                    bindingEmptyLayout, rvNewsFeed, swipeRefreshLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
