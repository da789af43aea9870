package com.renretix.presenters.useraddresses.callbacks;

import com.renretix.presenters.BaseErrorCallback;
import com.renretix.presenters.useraddresses.UserAddressesCitiesTask;

/**
 * Who hears the cities of the user's country: the list when it comes, or that it could not be had.
 */
public interface UserAddressesCitiesTaskCallback extends BaseErrorCallback {

    void onSuccessCities(UserAddressesCitiesTask.ResponseValue response);

    void onErrorCities();
}
