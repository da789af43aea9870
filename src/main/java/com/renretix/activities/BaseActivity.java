package com.renretix.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.renretix.R;
import com.renretix.baseui.deprecated.navigation.NavigationCommandI;
import com.renretix.baseui.utils.CustomTypefaceSpan;
import com.renretix.baseui.utils.ui.FontsUtil;
import com.renretix.di.java.PeyaKoinJavaComponent;
import com.renretix.handlers.fabric.CrashLogHelper;
import com.renretix.models.models.Session;
import com.renretix.peyadagger.daggercomponents.UiComponent;
import com.renretix.presenters.base.BaseContextWrapper;

import java.util.Calendar;

import javax.inject.Inject;

/**
 * Base of the app's older screens: the session and fonts, a blocking progress dialog, the generic
 * error dialog, the 503 page and the UI component that injects the screen. The two @Inject fields
 * are set by the UI component (see the subclasses' MembersInjectors).
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Inject
    public BaseContextWrapper contextWrapper;

    @Inject
    public CrashLogHelper crashLogHelper;

    protected final Session session = PeyaKoinJavaComponent.get(Session.class);

    protected final FontsUtil fontsUtil = PeyaKoinJavaComponent.get(FontsUtil.class);

    /**
     * When the last timed request started; subclasses compare it with now to throttle retries.
     */
    protected Calendar calendarTimeout = Calendar.getInstance();

    private ProgressDialog progressDialog;

    /**
     * Sets a screen's action bar: the title in the app's bold font, and the back arrow unless hideHomeButton.
     * With elevateOnScroll the bar casts its shadow only while scrollView is scrolled away from the top.
     */
    public static void loadActionBarTitle(Activity activity, ActionBar actionBar, FontsUtil fontsUtil, String title,
                                          boolean hideHomeButton, View scrollView, boolean elevateOnScroll) {
        if (actionBar == null) return;
        SpannableString styledTitle = new SpannableString(title == null ? "" : title);
        styledTitle.setSpan(new CustomTypefaceSpan("", fontsUtil.getBold()), 0, styledTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        actionBar.setTitle(styledTitle);
        actionBar.setDisplayHomeAsUpEnabled(!hideHomeButton);
        if (elevateOnScroll && scrollView != null) {
            final float elevation = actionBar.getElevation();
            actionBar.setElevation(0);
            scrollView.setOnScrollChangeListener((v, x, y, oldX, oldY) ->
                    actionBar.setElevation(v.canScrollVertically(-1) ? elevation : 0));
        }
    }

    public UiComponent getUiComponent() {
        return ((RenreTix) getApplication()).getDaggerWrapper().getUiComponent();
    }

    /**
     * Shows one non-cancelable progress dialog; repeated calls keep the same one.
     */
    public void showProgressDialog() {
        if (isFinishing()) return;
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this, R.style.ProgressDialogTheme);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
            progressDialog.setContentView(R.layout.common_progressdialog);
        }
    }

    public void cancelProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showErrorDialog() {
        if (isFinishing()) return;
        new AlertDialog.Builder(this)
                .setMessage(R.string.something_went_wrong)
                .setPositiveButton(R.string.dialog_accept, null)
                .show();
    }

    /**
     * Opens the "service not available" page the app shows on HTTP 503.
     */
    public void goToUnavailableService() {
        PeyaKoinJavaComponent.get(NavigationCommandI.class).gotoUnavailableServicePage(this);
    }

    @Override
    protected void onDestroy() {
        cancelProgressDialog();
        super.onDestroy();
    }
}
