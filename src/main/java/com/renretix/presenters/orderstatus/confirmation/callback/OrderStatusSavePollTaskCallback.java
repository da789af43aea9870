package com.renretix.presenters.orderstatus.confirmation.callback;

import com.renretix.models.results.InsertPollResult;
import com.renretix.presenters.BaseErrorCallback;
import com.renretix.presenters.base.ErrorDialogConfiguration;
import com.renretix.presenters.base.Retriable;
import com.renretix.presenters.base.Task;

/**
 * Who sent the user's exit-poll choice: the saved result, or the error with the task to retry.
 */
public interface OrderStatusSavePollTaskCallback extends BaseErrorCallback, Task.TaskCallback {

    void onSendPollSuccess(InsertPollResult insertPollResult);

    void onError(ErrorDialogConfiguration errorDialogConfiguration, Retriable task);

    void onPreRetry();
}
