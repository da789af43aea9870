package com.renretix.shoplist.ui.presenter.callbacks;

import com.renretix.presenters.base.ErrorDialogConfiguration;
import com.renretix.presenters.base.Retriable;
import com.renretix.presenters.base.Task;
import com.renretix.shoplist.ui.presenter.tasks.LauncherTask;

/**
 * Who loads the home page (ShopListTask): the first page as the launcher (several verticals), one
 * vertical or a vertical's shop list; the next page of the list or the swimlanes; nothing found; or
 * a failure with the task to retry.
 */
public interface ShopListTaskCallback extends Task.TaskCallback {

    void onSearchLauncherSuccess(LauncherTask.ResponseValue responseValue);

    void onSearchVerticalSuccess(LauncherTask.ResponseValue responseValue);

    void onSearchShopListSuccess(LauncherTask.ResponseValue responseValue);

    void onSearchPagingSuccess(LauncherTask.ResponseValue responseValue);

    void onSearchEmpty();

    void onError(ErrorDialogConfiguration errorDialogConfiguration, Retriable retriable);
}
