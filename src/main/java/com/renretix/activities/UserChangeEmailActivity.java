/*
 * Checks and submits a new e-mail for the logged user. saveEmail checks the format, keeps the
 * value in newEmail, sets it on the session user (or on a new User) and runs PutUpdateUserTask
 * with this activity as the callback. The returned disposable goes into subscriptions so onDestroy
 * can clear it. On success the callback stores newEmail in the session and closes. Errors show a
 * message and keep the screen open.
 */
package com.renretix.activities;

import android.os.Bundle;
import android.util.Patterns;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.renretix.R;
import com.renretix.di.java.PeyaKoinJavaComponent;
import com.renretix.models.models.Session;
import com.renretix.models.models.profile.User;
import com.renretix.models.results.RegisterUpdateUserResult;
import com.renretix.presenters.base.ErrorDialogConfiguration;
import com.renretix.presenters.base.Retriable;
import com.renretix.presenters.billing.task.PutUpdateUserTask;
import com.renretix.presenters.billing.task.PutUpdateUserTaskCallback;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The logged user's e-mail change: the new address goes to the update-user service with the
 * session's user; once saved, the session keeps it and the screen closes with RESULT_OK.
 */
public class UserChangeEmailActivity extends AppCompatActivity implements PutUpdateUserTaskCallback {

    /**
     * Resolved when the activity is constructed, before onCreate runs.
     */
    private final Session session = PeyaKoinJavaComponent.get(Session.class);
    private final PutUpdateUserTask putUpdateUserTask = PeyaKoinJavaComponent.get(PutUpdateUserTask.class);
    private final CompositeDisposable subscriptions = new CompositeDisposable();
    private TextView message;
    private String newEmail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_change_email);
        message = findViewById(R.id.changeEmailMessage);
        final EditText input = findViewById(R.id.changeEmailInput);
        input.setText(session.getUserEmail());
        // The input is trimmed, so leading or trailing spaces do not fail the check.
        findViewById(R.id.changeEmailButton).setOnClickListener(view -> saveEmail(input.getText().toString().trim()));
    }

    private void saveEmail(String email) {
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            message.setText(R.string.change_email_invalid);
            return;
        }
        // Kept for onSuccessUpdateUser, which stores this value rather than reading it back from
        // the result.
        newEmail = email;
        // When the session has no user, a new User is sent that carries only the e-mail.
        User user = session.getUser() != null ? session.getUser() : new User();
        user.setEmail(email);
        subscriptions.add(putUpdateUserTask.execute(new PutUpdateUserTask.RequestValues(user), this));
    }

    @Override
    public void onSuccessUpdateUser(RegisterUpdateUserResult registerUpdateUserResult) {
        // The session e-mail changes only after the service confirms the update.
        session.setUserEmail(newEmail);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onError(ErrorDialogConfiguration errorDialogConfiguration, Retriable retriable) {
        // Every error shows the same message, and the retriable is not used.
        message.setText(R.string.service_error_500);
    }

    @Override
    public void onPreRetry() {
    }

    @Override
    public void processUnavailableError() {
        message.setText(R.string.service_error_500);
    }

    @Override
    protected void onDestroy() {
        // Disposes any pending update request along with the activity.
        subscriptions.clear();
        super.onDestroy();
    }
}
