package com.renretix.listadapters.viewholdermodels;

import android.content.Context;

/**
 * The foot of a shop's reviews list: the button that loads more reviews, while there are more.
 */
public class CommentFooter implements IViewHolderModel {

    private final Context context;
    private final boolean useFooter;

    public CommentFooter(Context context, boolean useFooter) {
        this.context = context;
        this.useFooter = useFooter;
    }

    public Context getContext() {
        return context;
    }

    public boolean isUseFooter() {
        return useFooter;
    }
}
