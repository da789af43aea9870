package com.renretix.activities.dialogs;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.renretix.R;
import com.renretix.baseui.deprecated.navigation.NavigationCommandI;
import com.renretix.baseui.deprecated.presenter.PresenterContract;
import com.renretix.di.java.PeyaKoinJavaComponent;

/**
 * Base of the older presenter-driven fragments that show their own loading state: the fragment is
 * injected when it is created, and hands out its presenter.
 */
public abstract class FragmentWithLoading extends Fragment {

    protected final NavigationCommandI navigationUtils = PeyaKoinJavaComponent.get(NavigationCommandI.class);

    private ProgressDialog loadingDialog;

    public abstract void initializeInjectorFragment();

    public abstract PresenterContract getInstancePresenter();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initializeInjectorFragment();
    }

    /**
     * Observers registered with it stop when the fragment's view is destroyed.
     */
    /**
     * The service answered that it is unavailable: the unavailable-service page opens.
     */
    public void processUnavailableError() {
        navigationUtils.gotoUnavailableServicePage(getActivity());
    }

    public LifecycleOwner currentLifecycleOwner() {
        return getViewLifecycleOwner();
    }

    /**
     * Shows one non-cancelable loading dialog, as BaseActivity's progress dialog; repeated calls keep the same one.
     */
    public void showLoadingDialog(Context context) {
        if (context == null || !isAdded()) return;
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(context, R.style.ProgressDialogTheme);
            loadingDialog.setIndeterminate(true);
            loadingDialog.setCancelable(false);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
            loadingDialog.setContentView(R.layout.common_progressdialog);
        }
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * The presenter's progress (BaseView) is this fragment's loading dialog.
     */
    public void showProgressDialog() {
        showLoadingDialog(getContext());
    }

    public void cancelProgressDialog() {
        hideLoadingDialog();
    }

    @Override
    public void onDestroyView() {
        hideLoadingDialog();
        super.onDestroyView();
    }
}
