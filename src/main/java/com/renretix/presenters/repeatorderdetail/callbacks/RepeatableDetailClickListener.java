package com.renretix.presenters.repeatorderdetail.callbacks;

import com.renretix.models.models.shopping.RepeatOrderDetail;

/**
 * A product of the order to repeat was tapped.
 */
public interface RepeatableDetailClickListener {
    void onDetailClick(RepeatOrderDetail repeatOrderDetail);
}
