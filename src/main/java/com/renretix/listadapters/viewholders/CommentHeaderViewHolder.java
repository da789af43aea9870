/*
 * The legacy cell calls initializeComponents to find the score, count and ratings TextViews, then
 * loadInformationInLayout for each CommentHeader it shows, and cleanLayout to blank the texts. A
 * load with no rating data returns early and leaves the views as they were.
 */
package com.renretix.listadapters.viewholders;

import android.view.View;
import android.widget.TextView;

import com.renretix.R;
import com.renretix.listadapters.viewholdermodels.CommentHeader;
import com.renretix.listadapters.viewholdermodels.IViewHolderModel;
import com.renretix.shopdetail.RatingShopData;

import java.util.Locale;

/**
 * The head of a shop's reviews: its general score, how many reviews it has, and (unless the
 * rating is unified) its food, service and speed ratings.
 */
public class CommentHeaderViewHolder implements IComponent {

    private TextView score;
    private TextView count;
    private TextView ratings;

    @Override
    public void initializeComponents(View view) {
        score = view.findViewById(R.id.comment_header_score);
        count = view.findViewById(R.id.comment_header_count);
        ratings = view.findViewById(R.id.comment_header_ratings);
    }

    @Override
    public void loadInformationInLayout(IViewHolderModel model) {
        CommentHeader header = (CommentHeader) model;
        RatingShopData data = header.getRatingShopData();
        if (data == null) {
            return;
        }
        // Locale.US keeps a dot as the decimal separator at one decimal, e.g. 4.56 shows as 4.6.
        score.setText(String.format(Locale.US, "%.1f", data.getGeneralScore()));
        int reviews = data.getValidReviewsCount();
        // Zero reviews use their own string rather than the plural; otherwise the count both picks
        // the plural form and fills it.
        count.setText(reviews == 0
                ? header.getContext().getString(R.string.resto_zero_comment)
                : header.getContext().getResources().getQuantityString(R.plurals.resto_comment, reviews, reviews));
        // Visibility is set on both branches because cleanLayout leaves it alone, so a recycled
        // cell may still have ratings hidden.
        if (header.isUnifiedRating()) {
            ratings.setVisibility(View.GONE);
        } else {
            ratings.setVisibility(View.VISIBLE);
            ratings.setText(header.getContext().getString(R.string.comments_ratings,
                    data.getFoodRating(), data.getServiceRating(), data.getSpeedRating()));
        }
    }

    @Override
    public void cleanLayout() {
        score.setText("");
        count.setText("");
        ratings.setText("");
    }
}
