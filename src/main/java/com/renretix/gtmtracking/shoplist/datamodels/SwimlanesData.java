package com.renretix.gtmtracking.shoplist.datamodels;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The swimlanes a shop list shows, for its events: how many there are and their codes, strategies
 * and personalization, each list joined with commas in display order.
 */
public class SwimlanesData {
    private final int view;
    private final List<String> codes = new ArrayList<>();
    private final List<String> strategies = new ArrayList<>();
    private final List<String> personalizations = new ArrayList<>();

    public SwimlanesData(final int view) {
        this.view = view;
    }

    public void addCode(final String code) {
        codes.add(code);
    }

    public void addStrategy(final String strategy) {
        strategies.add(strategy);
    }

    public void addpersonalization(final String personalization) {
        personalizations.add(personalization);
    }

    public String getView() {
        return String.valueOf(view);
    }

    public String getCodes() {
        return TextUtils.join(",", codes);
    }

    public String getStrategies() {
        return TextUtils.join(",", strategies);
    }

    public String getPersonalizations() {
        return TextUtils.join(",", personalizations);
    }
}
