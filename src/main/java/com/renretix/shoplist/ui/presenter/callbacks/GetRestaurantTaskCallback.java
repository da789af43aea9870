package com.renretix.shoplist.ui.presenter.callbacks;

import com.renretix.presenters.base.ErrorDialogConfiguration;
import com.renretix.presenters.base.Retriable;
import com.renretix.presenters.base.Task;
import com.renretix.shoplist.ui.presenter.tasks.GetRestaurantTask;

/**
 * Who asked for a shop by its id: the shop, word that the service knew none, or the failure to offer for retry.
 */
public interface GetRestaurantTaskCallback extends Task.TaskCallback {

    void onGetRestaurantSuccess(GetRestaurantTask.ResponseValue response);

    void onGetRestaurantEmptyResult();

    void onError(ErrorDialogConfiguration errorDialogConfiguration, Retriable retriable);

    void onPreRetry();
}
