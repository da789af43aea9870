package com.renretix.presenters.repeatorderdetail.callbacks;

import com.renretix.presenters.base.Task;
import com.renretix.presenters.repeatorderdetail.RepeatOrderCreateViewTask;

/**
 * What the order to repeat shows: its note, the warning about what can't be repeated as it was,
 * the button (continue, or the menu when nothing can be added) and the total.
 */
public interface RepeatOrderCreateViewTaskCallback extends Task.TaskCallback {

    void createViewSuccess(RepeatOrderCreateViewTask.ResponseValue responseValue);

    void shouldShowNote(String note);

    void shouldShowNotification(boolean isNotRepeatable, boolean availableForAddress, boolean shopStatus);

    void showConfirmButton(int notConfigured);

    void showMenuButton();

    void showTotal(double total);
}
