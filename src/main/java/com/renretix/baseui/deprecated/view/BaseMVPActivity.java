package com.renretix.baseui.deprecated.view;

import androidx.annotation.Nullable;

import com.renretix.baseui.deprecated.navigation.NavigationCommandI;
import com.renretix.baseui.deprecated.presenter.PresenterContract;
import com.renretix.baseui.views.BaseInitializedActivity;

/**
 * An older MVP screen: injected before it is created (BaseInitializedActivity.onCreate); its presenter lets the screen go when the
 * screen is destroyed. Java, so that Kotlin subclasses read getPresenter() as their presenter property.
 */
public abstract class BaseMVPActivity extends BaseInitializedActivity {

    protected final NavigationCommandI navigationUtils = getNavigationUtils();

    @Override
    public abstract void initializeInjector();

    @Nullable
    protected abstract PresenterContract<?> getPresenter();

    @Override
    protected void onDestroy() {
        PresenterContract<?> presenter = getPresenter();
        if (presenter != null) presenter.dropView();
        super.onDestroy();
    }
}
