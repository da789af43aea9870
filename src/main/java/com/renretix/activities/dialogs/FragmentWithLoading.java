package com.renretix.activities.dialogs;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.renretix.baseui.deprecated.presenter.PresenterContract;

/**
 * Base of the older presenter-driven fragments that show their own loading state: the fragment is
 * injected when it is created, and hands out its presenter.
 */
public abstract class FragmentWithLoading extends Fragment {

    public abstract void initializeInjectorFragment();

    public abstract PresenterContract getInstancePresenter();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initializeInjectorFragment();
    }
}
