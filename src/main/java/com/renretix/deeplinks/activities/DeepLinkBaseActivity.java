package com.renretix.deeplinks.activities;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.renretix.baseui.deprecated.navigation.NavigationCommandI;
import com.renretix.commons.properties.UserProperties;
import com.renretix.di.java.PeyaKoinJavaComponent;
import com.renretix.models.models.Session;
import com.renretix.models.models.deeplinks.DeepLink;

/**
 * The base of the activities a deep link opens: the session's deep link, which they fill from the
 * link for the screen they lead to, the user, and the app's navigation.
 */
public abstract class DeepLinkBaseActivity extends AppCompatActivity {

    protected DeepLink deeplink;

    protected Session session;

    protected UserProperties userProperties;

    protected NavigationCommandI navigationUtils;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        session = PeyaKoinJavaComponent.get(Session.class);
        userProperties = PeyaKoinJavaComponent.get(UserProperties.class);
        navigationUtils = PeyaKoinJavaComponent.get(NavigationCommandI.class);
        // The screens the link leads to read it from the session.
        DeepLinkBaseActivity_MembersInjector.create(session::getDeepLink).injectMembers(this);
    }
}
