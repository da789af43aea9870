package com.renretix.shoplist.ui.presenter.tasks;

import com.renretix.models.models.orderstatus.OrderInProgress;
import com.renretix.models.models.shopping.RepeatOrderBasicInfo;
import com.renretix.presenters.base.Task;

import java.util.List;

/**
 * The orders the shop list shows above its shops: those in progress and those the user can repeat.
 * OrdersManager fetches both and answers with them.
 */
public class GetOrdersTask {

    public static class ResponseValue extends Task.ResponseValue {

        private final List<OrderInProgress> orderInProgressList;
        private final List<RepeatOrderBasicInfo> repeatableOrders;

        public ResponseValue(List<OrderInProgress> orderInProgressList, List<RepeatOrderBasicInfo> repeatableOrders) {
            this.orderInProgressList = orderInProgressList;
            this.repeatableOrders = repeatableOrders;
        }
    }
}
