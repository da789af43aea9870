package com.renretix.presenters.search.callbacks;

import com.renretix.presenters.BaseErrorCallback;

/**
 * Who hears whether the user's saved addresses were loaded (they are in the location repository by then) or not.
 */
public interface GetUserAddressesTaskCallback extends BaseErrorCallback {

    void onAddressesSuccess();

    void onAddressesFail();
}
