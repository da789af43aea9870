/*
 * Shows a shop's reviews in a RecyclerView as a header row, one card per review and a footer row.
 * The constructor wraps the caller's own review list with a placeholder Review at each end, so
 * position 0 is the header, the last position is the footer and everything between is a card.
 * getItemViewType maps positions to these three types. onCreateViewHolder inflates the matching
 * layout inside a ParentInfoCardViewHolder, and onBindViewHolder builds the matching CommentCard,
 * CommentHeader or CommentFooter model and loads it. setData later appends reviews in front of the
 * footer placeholder.
 */
package com.renretix.listadapters;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.renretix.R;
import com.renretix.activities.callbacks.OnRestaurantListItemClicked;
import com.renretix.listadapters.viewholdermodels.CommentCard;
import com.renretix.listadapters.viewholdermodels.CommentFooter;
import com.renretix.listadapters.viewholdermodels.CommentHeader;
import com.renretix.listadapters.viewholders.CommentFooterViewHolder;
import com.renretix.listadapters.viewholders.CommentHeaderViewHolder;
import com.renretix.listadapters.viewholders.CommentViewHolder;
import com.renretix.listadapters.viewholders.ParentInfoCardViewHolder;
import com.renretix.models.models.shopping.Review;
import com.renretix.shopdetail.RatingShopData;
import com.renretix.utils.imageloader.ImageLoader;

import java.util.ArrayList;

public class CommentsListAdapter extends RecyclerView.Adapter<ParentInfoCardViewHolder> {

    /**
     * View-type codes returned by getItemViewType and matched by both switch statements; they only
     * need to be distinct.
     */
    private static final int REVIEW_CARD = 0;
    private static final int REVIEW_HEADER = 1;
    private static final int REVIEW_FOOTER = 2;

    private Context context;
    private ArrayList<Review> mData;
    private ImageLoader imageLoader;
    private DisplayMetrics metrics;
    RatingShopData ratingShopData;
    private String separator;
    /**
     * Read only when the footer row is bound, so changing it through useFooter() shows up only
     * after that row is rebound.
     */
    private boolean useFooter = true;
    private boolean unifiedRatingIsEnabled;
    private int spinnerColor;

    public CommentsListAdapter(Context context, ImageLoader imageLoader, ArrayList<Review> reviews, RatingShopData ratingShopData, boolean useUnifiedRating) {
        this.context = context;
        this.imageLoader = imageLoader;
        this.mData = reviews;
        // Read once here and passed into every CommentCard, so no lookup happens per bind.
        separator = context.getString(R.string.resto_separator);
        metrics = context.getResources().getDisplayMetrics();
        this.ratingShopData = ratingShopData;
        this.unifiedRatingIsEnabled = useUnifiedRating;
        spinnerColor = ContextCompat.getColor(context, R.color.deep_purple);
        // Must run after mData is assigned; it mutates the list the caller passed in rather than a
        // copy.
        addHeaderAndFooter();
    }

    private void addHeaderAndFooter() {
        if (mData != null){
            // Example: 3 reviews become 5 items, with the header at 0, cards at 1 to 3 and the
            // footer at 4.
            mData.add(0, new Review());
            mData.add(new Review());
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With only the two placeholders (size 2), position 0 is the header and position 1 the
        // footer, so no cards appear.
        if (position == 0) {
            return REVIEW_HEADER;
        }
        else if (position == mData.size() - 1) {
            return REVIEW_FOOTER;
        }
        else {
            return REVIEW_CARD;
        }
    }

    public void setData(ArrayList<Review> reviews) {
        // Precondition: the last element is the footer placeholder. It is removed, the new reviews
        // are appended, and a fresh placeholder is added so the footer stays last. No notify call
        // is made here, so the RecyclerView sees the new rows only after a notify call.
        int footerPosition = mData.size() - 1;
        mData.remove(footerPosition);
        mData.addAll(reviews);
        mData.add(new Review());
    }

    public void useFooter(boolean useFooter) {
        this.useFooter = useFooter;
    }

    @Override
    public void onBindViewHolder(ParentInfoCardViewHolder holder, int position) {

        // At positions 0 and last this is a placeholder Review; the header and footer branches do
        // not use it.
        Review currentReview = mData.get(position);

        switch(getItemViewType(position)){
            case REVIEW_CARD:
                // Every branch clears the holder first and then loads content only if the holder's
                // content object matches the row type.
                holder.restaurantContent.cleanLayout();
                if (holder.restaurantContent instanceof CommentViewHolder) {
                    holder.restaurantContent.loadInformationInLayout(new CommentCard(context, imageLoader, spinnerColor, new int[0], separator, metrics, currentReview));
                }
                break;

            case REVIEW_HEADER:
                holder.restaurantContent.cleanLayout();
                if (holder.restaurantContent instanceof CommentHeaderViewHolder) {
                    holder.restaurantContent.loadInformationInLayout(new CommentHeader(context, ratingShopData, unifiedRatingIsEnabled));
                }
                break;

            case REVIEW_FOOTER:
                holder.restaurantContent.cleanLayout();
                if (holder.restaurantContent instanceof CommentFooterViewHolder) {
                    holder.restaurantContent.loadInformationInLayout(new CommentFooter(context, useFooter));
                }
                break;
        }
    }

    @Override
    public ParentInfoCardViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Stays null for any type other than the three codes, which getItemViewType never returns.
        ParentInfoCardViewHolder parentInfoCardViewHolder = null;

        switch(viewType){
            case REVIEW_CARD:
                View commentView = LayoutInflater.from (viewGroup.getContext()).inflate(R.layout.fragment_comment_row, viewGroup, false);
                CommentViewHolder commentViewHolder = new CommentViewHolder();
                // No click callback is passed, so rows from this adapter report no item clicks
                // through the holder.
                parentInfoCardViewHolder = new ParentInfoCardViewHolder(commentView, commentViewHolder, (OnRestaurantListItemClicked) null);
                break;

            case REVIEW_HEADER:
                View headerView = LayoutInflater.from (viewGroup.getContext()).inflate(R.layout.fragment_comment_row_header, viewGroup, false);
                CommentHeaderViewHolder commentHeaderViewHolder = new CommentHeaderViewHolder();
                parentInfoCardViewHolder = new ParentInfoCardViewHolder(headerView, commentHeaderViewHolder, (OnRestaurantListItemClicked) null);
                break;

            case REVIEW_FOOTER:
                View footerView = LayoutInflater.from (viewGroup.getContext()).inflate(R.layout.user_orders_footer, viewGroup, false);
                CommentFooterViewHolder commentFooterViewHolder = new CommentFooterViewHolder();
                parentInfoCardViewHolder = new ParentInfoCardViewHolder(footerView, commentFooterViewHolder, (OnRestaurantListItemClicked) null);
                break;
        }

        return parentInfoCardViewHolder;
    }
}
