package com.renretix.models.payments.repositories;

import com.renretix.models.payments.callbacks.BinCampaignCallback;

/**
 * The discounts that card bins get in a shop.
 *
 * @param <T> the campaign the discounts come as
 */
public interface BinCampaignRepository<T> {

    void getBinDiscounts(long countryId, long cityId, long partnerId, String iins, String initiative,
                         BinCampaignCallback<T> binCampaignCallback);
}
