package com.renretix.listadapters.viewholdermodels;

import android.content.Context;
import android.util.DisplayMetrics;

import com.renretix.models.models.shopping.Review;
import com.renretix.utils.imageloader.ImageLoader;

/**
 * A review's row of a shop's reviews list: the review, with what the row draws it with (the
 * separator between its author and date, the loading spinner's colour).
 */
public class CommentCard implements IViewHolderModel {

    private final Context context;
    private final ImageLoader imageLoader;
    private final int spinnerColor;
    private final int[] starResources;
    private final String separator;
    private final DisplayMetrics metrics;
    private final Review review;

    public CommentCard(Context context, ImageLoader imageLoader, int spinnerColor, int[] starResources, String separator, DisplayMetrics metrics, Review review) {
        this.context = context;
        this.imageLoader = imageLoader;
        this.spinnerColor = spinnerColor;
        this.starResources = starResources;
        this.separator = separator;
        this.metrics = metrics;
        this.review = review;
    }

    public Context getContext() {
        return context;
    }

    public String getSeparator() {
        return separator;
    }

    public Review getReview() {
        return review;
    }
}
