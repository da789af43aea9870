package com.renretix.shoplist.ui.presenter.callbacks;

import com.renretix.presenters.base.ErrorDialogConfiguration;
import com.renretix.presenters.base.Retriable;
import com.renretix.presenters.base.Task;
import com.renretix.shoplist.ui.presenter.tasks.ShopListFilteredTask;

/**
 * Who filters the shop list (ShopListFilteredTask): the first page and the pages after it, an
 * empty answer, or a failure with the task to retry.
 */
public interface ShopListFilteredTaskCallback extends Task.TaskCallback {

    void onFilteredSearchInitialDataSuccess(ShopListFilteredTask.ResponseValue response);

    void onSearchSuccess(ShopListFilteredTask.ResponseValue update);

    void onSearchEmpty();

    void onError(ErrorDialogConfiguration errorDialogConfiguration, Retriable retriable);
}
