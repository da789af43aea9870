package com.renretix.models.payments.callbacks;

import java.util.List;

/**
 * The answer of the bin discounts request.
 *
 * @param <T> the campaign the discounts come as
 */
public interface BinCampaignCallback<T> {

    void onSuccess(List<T> binCampaigns);

    void onError(String message);
}
