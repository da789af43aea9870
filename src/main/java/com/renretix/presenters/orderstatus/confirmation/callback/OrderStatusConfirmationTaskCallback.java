package com.renretix.presenters.orderstatus.confirmation.callback;

import com.renretix.models.results.GetConfirmationPollOptionsResult;
import com.renretix.presenters.BaseErrorCallback;
import com.renretix.presenters.base.ErrorDialogConfiguration;
import com.renretix.presenters.base.Retriable;
import com.renretix.presenters.base.Task;

/**
 * Who asked for the exit poll's options: the options, or the error with the task to retry.
 */
public interface OrderStatusConfirmationTaskCallback extends BaseErrorCallback, Task.TaskCallback {

    void onGetConfirmationPollOptions(GetConfirmationPollOptionsResult confirmationPollOptionsResult);

    void onError(ErrorDialogConfiguration errorDialogConfiguration, Retriable task);

    void onPreRetry();
}
