package com.renretix.presenters.search.callbacks;

import com.renretix.presenters.BaseErrorCallback;
import com.renretix.presenters.base.ErrorDialogConfiguration;
import com.renretix.presenters.base.Retriable;
import com.renretix.presenters.search.selectcity.GetCitiesTask;

/**
 * Who hears the cities of a country: the list with its country, or the error with the task to retry.
 */
public interface GetCitiesTaskCallback extends BaseErrorCallback {

    void onCitiesSuccess(GetCitiesTask.ResponseValue response);

    void onError(ErrorDialogConfiguration errorDialogConfiguration, Retriable retriable);
}
