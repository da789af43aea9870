package com.renretix.loyalties.fragments;

import androidx.annotation.NonNull;

/**
 * What MyAccountFragment asks of the activity that hosts it: the toolbar's title and closing the
 * keyboard.
 */
public interface FragmentInteraction {

    void changeActionBarTitle(@NonNull String title);

    void hideKeyboard();
}
