package com.renretix.listadapters.viewholders;

import android.view.View;

import com.renretix.listadapters.viewholdermodels.IViewHolderModel;

/**
 * A part of a legacy list cell: it finds its views in the cell, shows a model in them and clears
 * them again.
 */
public interface IComponent {
    void initializeComponents(View view);

    void loadInformationInLayout(IViewHolderModel model);

    void cleanLayout();
}
