package com.renretix.baseui.deprecated.pager;

import android.view.View;

/**
 * A part of an older list cell: it finds its views in the cell, shows a model in them and clears them again.
 */
public interface IComponent {
    void initializeComponents(View view);

    void loadInformationInLayout(IViewHolderModel model);

    void cleanLayout();
}
