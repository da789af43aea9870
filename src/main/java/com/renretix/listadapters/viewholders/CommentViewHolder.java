/*
 * After initializeComponents finds its three TextViews, loadInformationInLayout fills them from
 * the CommentCard's review and cleanLayout blanks their texts.
 */
package com.renretix.listadapters.viewholders;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.renretix.R;
import com.renretix.listadapters.viewholdermodels.CommentCard;
import com.renretix.listadapters.viewholdermodels.IViewHolderModel;
import com.renretix.models.models.shopping.Review;

import java.util.Locale;

/**
 * A review's row: its author and date, its score and its comment (hidden when it has none).
 */
public class CommentViewHolder implements IComponent {

    private TextView userAndDate;
    private TextView score;
    private TextView comment;

    @Override
    public void initializeComponents(View view) {
        userAndDate = view.findViewById(R.id.comment_user_and_date);
        score = view.findViewById(R.id.comment_score);
        comment = view.findViewById(R.id.comment_text);
    }

    @Override
    public void loadInformationInLayout(IViewHolderModel model) {
        CommentCard card = (CommentCard) model;
        Review review = card.getReview();
        // A missing name or date becomes empty, but the separator stays: a name with no date shows
        // the name, a space, the separator and a trailing space.
        userAndDate.setText(TextUtils.join(" " + card.getSeparator() + " ", new String[]{
                review.getUserName() == null ? "" : review.getUserName(),
                review.getRegisteredDate() == null ? "" : review.getRegisteredDate()}));
        // One decimal with a dot, whatever the device locale.
        score.setText(String.format(Locale.US, "%.1f", review.getScore()));
        // A null or empty comment hides the view; visibility is set on every load because
        // cleanLayout does not reset it.
        boolean hasComment = !TextUtils.isEmpty(review.getComment());
        comment.setText(hasComment ? review.getComment() : "");
        comment.setVisibility(hasComment ? View.VISIBLE : View.GONE);
    }

    @Override
    public void cleanLayout() {
        userAndDate.setText("");
        score.setText("");
        comment.setText("");
    }
}
