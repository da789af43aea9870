package com.renretix.presenters.terms.callback;

import com.renretix.models.models.campaign.OntimeOrFree;
import com.renretix.presenters.BaseErrorCallback;
import com.renretix.presenters.base.ErrorDialogConfiguration;
import com.renretix.presenters.base.Retriable;
import com.renretix.presenters.base.Task;

/**
 * Who asked for the on-time-or-free campaign of a country and city: its answer, or the error
 * with the task to retry.
 */
public interface OntimeOrFreeTaskCallback extends BaseErrorCallback, Task.TaskCallback {

    void onOnTimeOrFreeSuccess(OntimeOrFree ontimeOrFree);

    void onError(ErrorDialogConfiguration errorDialogConfiguration, Retriable retriable);

    void onPreRetry();
}
