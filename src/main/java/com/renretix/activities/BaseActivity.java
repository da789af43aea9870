package com.renretix.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.renretix.R;
import com.renretix.access.AppInitManager;
import com.renretix.baseui.deprecated.navigation.NavigationCommandI;
import com.renretix.baseui.utils.CustomTypefaceSpan;
import com.renretix.baseui.utils.ui.FontsUtil;
import com.renretix.di.java.PeyaKoinJavaComponent;
import com.renretix.handlers.fabric.CrashLogHelper;
import com.renretix.models.location.repositories.LocationDataRepository;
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

    /**
     * The text of the warning dialog (id 60) that a screen shows with showDialog(60).
     */
    protected String warningMessage;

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
     * The app's init, which a screen runs again when the backend refuses a request.
     */
    protected AppInitManager getRepository() {
        return PeyaKoinJavaComponent.get(AppInitManager.class);
    }

    protected LocationDataRepository getLocationDataRepository() {
        return PeyaKoinJavaComponent.get(LocationDataRepository.class);
    }

    /**
     * The screens' shared dialogs: 59 the generic error, 60 the warning with warningMessage.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        if (id == DIALOG_ERROR) {
            return new AlertDialog.Builder(this).setMessage(R.string.something_went_wrong)
                    .setPositiveButton(R.string.dialog_accept, null).create();
        } else if (id == DIALOG_WARNING) {
            return new AlertDialog.Builder(this).setMessage(warningMessage)
                    .setPositiveButton(R.string.dialog_accept, null).create();
        }
        return super.onCreateDialog(id);
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);
        if (id == DIALOG_WARNING) ((AlertDialog) dialog).setMessage(warningMessage);
    }

    private static final int DIALOG_ERROR = 59;
    private static final int DIALOG_WARNING = 60;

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
