package com.renretix.presenters.repeatorderdetail.callbacks;

import com.renretix.presenters.BaseErrorCallback;
import com.renretix.presenters.base.Task;
import com.renretix.presenters.repeatorderdetail.RepeatOrderRestaurantTask;

/**
 * Who asked for the shop of the order to repeat: the shop as it is now, or the failure.
 */
public interface RepeatOrderRestaurantTaskCallback extends BaseErrorCallback, Task.TaskCallback {

    void onSuccessRestaurant(RepeatOrderRestaurantTask.ResponseValue responseValue);

    void onErrorRestaurant();
}
