package com.renretix.listadapters.viewholders;

import android.view.View;

import com.renretix.R;
import com.renretix.listadapters.viewholdermodels.CommentFooter;
import com.renretix.listadapters.viewholdermodels.IViewHolderModel;
import com.renretix.models.models.shopping.Review;
import com.renretix.services.core.RxBus;

/**
 * The foot of a shop's reviews: while there are more, its button posts a review on the bus,
 * which the reviews' presenter takes as the call to load the next page.
 */
public class CommentFooterViewHolder implements IComponent {

    private View more;

    @Override
    public void initializeComponents(View view) {
        more = view.findViewById(R.id.comment_footer_more);
        more.setOnClickListener(v -> RxBus.getInstance().send(new Review()));
    }

    @Override
    public void loadInformationInLayout(IViewHolderModel model) {
        more.setVisibility(((CommentFooter) model).isUseFooter() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void cleanLayout() {
        more.setVisibility(View.GONE);
    }
}
