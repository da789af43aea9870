package com.renretix.baseui.deprecated.view;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.renretix.baseui.deprecated.navigation.NavigationCommandI;
import com.renretix.baseui.deprecated.presenter.PresenterContract;
import com.renretix.baseui.views.BaseInitializedActivity;
import com.renretix.di.java.PeyaKoinJavaComponent;

/**
 * An older MVP fragment: injected when it is created; its presenter lets the view go with it.
 * Java, so that Kotlin subclasses read getPresenter() as their presenter property.
 */
public abstract class BaseMVPFragment extends Fragment implements BaseView {

    protected final NavigationCommandI navigationUtils = PeyaKoinJavaComponent.get(NavigationCommandI.class);

    public abstract void initializeInjector();

    @Nullable
    protected abstract PresenterContract<?> getPresenter();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        initializeInjector();
        super.onCreate(savedInstanceState);
    }

    /** The host screen's progress and error dialogs, for the presenters that show them. */
    public void showProgressDialog() {
        if (getActivity() instanceof BaseInitializedActivity) ((BaseInitializedActivity) getActivity()).showProgressDialog();
    }

    public void cancelProgressDialog() {
        if (getActivity() instanceof BaseInitializedActivity) ((BaseInitializedActivity) getActivity()).cancelProgressDialog();
    }

    public void showErrorDialog() {
        if (getActivity() instanceof BaseInitializedActivity) ((BaseInitializedActivity) getActivity()).showErrorDialog();
    }

    /** The screens that show the service's unavailability override this. */
    @Override
    public void processUnavailableError() {
    }

    @Override
    public void onDestroyView() {
        PresenterContract<?> presenter = getPresenter();
        if (presenter != null) presenter.dropView();
        super.onDestroyView();
    }
}
