package com.renretix.presenters.billing.task;

import com.renretix.models.results.RegisterUpdateUserResult;
import com.renretix.presenters.BaseErrorCallback;
import com.renretix.presenters.base.ErrorDialogConfiguration;
import com.renretix.presenters.base.Retriable;
import com.renretix.presenters.base.Task;

/**
 * Who sent the user's company data: the update went through, or failed and can be retried.
 */
public interface PutUpdateUserTaskCallback extends BaseErrorCallback, Task.TaskCallback {

    void onSuccessUpdateUser(RegisterUpdateUserResult registerUpdateUserResult);

    void onError(ErrorDialogConfiguration errorDialogConfiguration, Retriable retriable);

    void onPreRetry();
}
