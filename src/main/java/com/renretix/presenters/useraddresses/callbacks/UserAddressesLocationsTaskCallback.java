package com.renretix.presenters.useraddresses.callbacks;

import com.renretix.presenters.BaseErrorCallback;
import com.renretix.presenters.useraddresses.UserAddressesLocationsTask;

/**
 * Who hears the logged user's saved addresses: the list when it comes, or that it could not be had.
 */
public interface UserAddressesLocationsTaskCallback extends BaseErrorCallback {

    void onSuccessLocations(UserAddressesLocationsTask.ResponseValue response);

    void onErrorLocations();
}
