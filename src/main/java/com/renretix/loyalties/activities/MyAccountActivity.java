/*
 * Hosts one account fragment in a container under a custom toolbar and passes it the results that
 * only an activity receives. onCreate reads options from the launching Intent, which one of the
 * getIntent overloads fills in. It then either adds a new fragment tagged MyAccountFragment or
 * reconnects a restored one. A granted camera permission and back presses reach the fragment found
 * under that tag, but only while it is visible. A successful result of request 153 replaces that
 * fragment with a new one.
 */
package com.renretix.loyalties.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.clickdelivery.android.domiciliosbogota.R;
import com.renretix.activities.RenreTix;
import com.renretix.baseui.components.views.CustomPrimaryToolbar;
import com.renretix.baseui.deprecated.presenter.PresenterContract;
import com.renretix.baseui.deprecated.view.BaseMVPActivity;
import com.renretix.baseui.utils.KeyboardUtils;
import com.renretix.baseui.utils.view.ActivityUtils;
import com.renretix.loyalties.fragments.FragmentInteraction;
import com.renretix.loyalties.fragments.MyAccountFragment;
import com.renretix.models.enums.Origin;
import com.renretix.models.utils.StringUtils;

public class MyAccountActivity extends BaseMVPActivity implements CustomPrimaryToolbar.CustomPrimaryToolbarNavigationClick, FragmentInteraction {

    /**
     * Request code sent with the camera permission request; onRequestPermissionsResult acts only
     * when this same value comes back.
     */
    public static final int MY_PERMISSIONS_REQUEST_CAMERA = 202;
    /**
     * Filled by ButterKnife.bind in onCreate, so both views stay null until setContentView and
     * that call have run.
     */
    @BindView(R.id.fragment_container)
    FrameLayout fragmentContainer;
    @BindView(R.id.custom_primary_toolbar)
    CustomPrimaryToolbar toolbar;

    private boolean pushed;

    private boolean goToMySettings = false;

    /**
     * Each factory writes extras under the keys that onCreate reads. Any key left out, as here,
     * falls back to the default chosen there.
     */
    public static Intent getIntent(Activity activity, boolean pushed) {
        Intent intent = new Intent(activity, MyAccountActivity.class);
        intent.putExtra("pushed_account", pushed);

        return intent;
    }

    public static Intent getIntent(Activity activity, boolean pushed, String programDeepLinkId, Origin origin, boolean goToMySettings) {
        Intent intent = new Intent(activity, MyAccountActivity.class);
        intent.putExtra("pushed_account", pushed);
        intent.putExtra("program_deeplink_id", programDeepLinkId);
        // Stored as a Serializable and read back with getSerializable and a cast to Origin;
        // onCreate replaces a null origin with Origin.MY_ACCOUNT.
        intent.putExtra("program_origin", origin);
        intent.putExtra("go_to_my_settings", goToMySettings);

        return intent;
    }

    public static Intent getIntent(final Activity activity, final boolean pushed, final boolean goToMySettings) {
        Intent intent = new Intent(activity, MyAccountActivity.class);
        intent.putExtra("pushed_account", pushed);
        intent.putExtra("go_to_my_settings", goToMySettings);
        return intent;
    }

    @Nullable
    @Override
    protected PresenterContract getPresenter() {
        return null;
    }

    private void goToMyAccountAfterSuccess(final String programName) {
        // Removes the back stack entry named MyAccountFragment and every entry above it, then adds
        // a replacement under the same tag.
        getSupportFragmentManager().popBackStack("MyAccountFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);

        // The replacement is built from pushed alone, so the deeplink id, origin and settings flag
        // given at launch are not passed on to it.
        MyAccountFragment fragment = MyAccountFragment.newInstance(pushed);
        fragment.setListener(this);

        // A null or empty name skips the success step; the resultCode 1 branch relies on this by
        // passing an empty string.
        if (!StringUtils.isNullOrEmptyString(programName)) {
            fragment.fromSubscriptionSuccess(programName);
        }

        ActivityUtils.addFragmentToActivity(
                getSupportFragmentManager(), fragment, R.id.fragment_container, "MyAccountFragment");
    }

    private Fragment getFragment(final String fragment) {
        // Returns the fragment only if it is found under the tag and is visible. A hidden fragment
        // or one not yet shown gives null, and the callers then do nothing.
        final Fragment savedFragment = getSupportFragmentManager().findFragmentByTag(fragment);

        if (savedFragment != null && savedFragment.isVisible()) {

            return savedFragment;

        } else {

            return null;

        }
    }

    public void askPhotoPermissions() {
        // If the permission is not yet granted, the answer arrives later in
        // onRequestPermissionsResult with code 202. If it is already granted, the camera opens at
        // once.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, MY_PERMISSIONS_REQUEST_CAMERA);

        } else {

            MyAccountFragment myAccountFragment = (MyAccountFragment) getFragment("MyAccountFragment");

            if (myAccountFragment != null) {
                myAccountFragment.pickFromCamera();
            }
        }
    }

    @Override
    public void changeActionBarTitle(@NonNull String title) {

        toolbar.setTitle(title);
    }

    @Override
    public void hideKeyboard() {

        KeyboardUtils.forceCloseKeyboard(this, fragmentContainer.getWindowToken());

    }

    /**
     * Casts the application to RenreTix; running under any other Application class throws
     * ClassCastException.
     */
    @Override
    public void initializeInjector() {

        ((RenreTix) getApplication()).getDaggerWrapper().getUiComponent().inject(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 153: subscriptions request, result 1: vouchers-only program
        if (requestCode == 153) {

            // RESULT_OK is -1, so this branch and the check for 1 below never overlap. A cancelled
            // result, 0, matches neither and changes nothing.
            if (resultCode == RESULT_OK) {
                String programName = "";
                if (data != null && data.getExtras() != null) {
                    programName = data.getExtras().getString("program_name", "");
                }
                goToMyAccountAfterSuccess(programName);
            } else {
                if (resultCode == 1) {
                    goToMyAccountAfterSuccess("");
                }
            }

        }
    }

    @Override
    public void onBackPressed() {
        hideKeyboard();
        // super.onBackPressed is not called here. The back press reaches only the fragment, and
        // only when the manager holds exactly one fragment and it is the visible
        // MyAccountFragment; otherwise nothing happens.
        if (getSupportFragmentManager().getFragments().size() == 1) {
            Fragment fragment = getFragment("MyAccountFragment");

            if (fragment instanceof MyAccountFragment) {
                ((MyAccountFragment) fragment).onBackPressed();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(com.renretix.R.layout.activity_my_account);

        // Must come after setContentView, because the views are looked up in the window's decor
        // view.
        ButterKnife.bind(this);

        Origin origin = null;
        String programDeeplinkId = null;

        // Without extras every option keeps its default: pushed and goToMySettings are false, and
        // the deeplink id and origin are null.
        if (getIntent().getExtras() != null) {
            pushed = getIntent().getExtras().getBoolean("pushed_account", false);
            goToMySettings = getIntent().getExtras().getBoolean("go_to_my_settings", false);
            programDeeplinkId = getIntent().getExtras().getString("program_deeplink_id", null);
            origin = (Origin) getIntent().getExtras().getSerializable("program_origin");
        }

        if (origin == null) {
            origin = Origin.MY_ACCOUNT;
        }

        // After recreation the manager already holds the tagged fragment, so this activity is only
        // set again as its listener and no second fragment is added. If there is saved state but
        // no such fragment, a new one is created.
        Fragment restored = getSupportFragmentManager().findFragmentByTag("MyAccountFragment");
        if (savedInstanceState != null && restored instanceof MyAccountFragment) {
            ((MyAccountFragment) restored).setListener(this);
        } else {
            MyAccountFragment fragment = MyAccountFragment.newInstance(pushed, programDeeplinkId, origin, goToMySettings);
            fragment.setListener(this);
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.fragment_container, "MyAccountFragment");
        }
        // Toolbar navigation taps go through onNavigationIconClick to onBackPressed, the same path
        // as the system back key.
        toolbar.setNavigationClickListener(this);

    }

    @Override
    public void onNavigationIconClick() {

        onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CAMERA: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    MyAccountFragment myAccountFragment = (MyAccountFragment) getFragment("MyAccountFragment");

                    if (myAccountFragment != null) {
                        myAccountFragment.pickFromCamera();
                    }
                } else {
                    // A denied or cancelled request shows a short toast and leaves the fragment
                    // untouched.
                    Toast.makeText(this, getString(com.renretix.R.string.write_external_storage_warning), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
