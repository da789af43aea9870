package com.renretix.shoplist.ui.presenter.callbacks;

import com.renretix.presenters.BaseErrorCallback;
import com.renretix.presenters.base.ErrorDialogConfiguration;
import com.renretix.presenters.base.Retriable;
import com.renretix.presenters.base.Task;
import com.renretix.shoplist.ui.presenter.tasks.SearchFilteredTask;

/**
 * Who runs a filtered search: the first page and the pages after it, an empty answer, or a failure
 * with the task to retry (onPreRetry comes before the retry starts).
 */
public interface SearchFilteredTaskCallback extends Task.TaskCallback, BaseErrorCallback {

    void onFilteredSearchInitialDataSuccess(SearchFilteredTask.ResponseValue response);

    void onSearchSuccess(SearchFilteredTask.ResponseValue update);

    void onSearchEmpty();

    void onError(ErrorDialogConfiguration errorDialogConfiguration, Retriable retriable);

    void onPreRetry();
}
