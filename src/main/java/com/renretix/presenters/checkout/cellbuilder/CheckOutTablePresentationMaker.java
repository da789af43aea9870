/*
 * Contract for producing the ordered list of checkout cells, given the launcher event callbacks
 * and whether checkout details are enabled.
 */
package com.renretix.presenters.checkout.cellbuilder;

import com.renretix.activities.checkout.CheckOutActionableBaseCellViewModel;
import com.renretix.presenters.checkout.CheckOutLauncherEvents;

import java.util.List;

public interface CheckOutTablePresentationMaker {
    List<CheckOutActionableBaseCellViewModel> getActionableCellModelList(CheckOutLauncherEvents events, boolean hasCheckoutDetailsEnabled);
}
