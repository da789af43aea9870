package com.renretix.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.renretix.R;
import com.renretix.baseui.views.BaseInitializedActivity;
import com.renretix.utils.Preferences;

/**
 * Shown when the service answers that it is unavailable (503; NavigationUtils.gotoUnavailableServicePage,
 * request code 101). Only one is open at a time: closing it lets the next 503 open it again.
 */
public class ServiceNotAvailableActivity extends BaseInitializedActivity {

    public static Intent getIntent(Activity activity) {
        return new Intent(activity, ServiceNotAvailableActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_not_available);
        findViewById(R.id.button_service_not_available_retry).setOnClickListener(v -> {
            setResult(RESULT_OK);
            finish();
        });
    }

    @Override
    protected void onDestroy() {
        if (isFinishing()) {
            Preferences.Companion.setShowingError503(false);
        }
        super.onDestroy();
    }
}
