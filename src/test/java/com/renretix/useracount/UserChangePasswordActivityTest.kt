/*
 * Builds the password-change screen under Robolectric against a Koin graph whose ChangePassword
 * wraps a service that only records its calls. The test then drives the screen through the fields
 * and the button the way a user would, and checks the recorded calls, the screen's finishing flag
 * and the message view. setUp stops any global context and Koin left running before it starts a
 * new graph, and tearDown stops both again, so each test sees only the modules declared here.
 */
package com.renretix.useracount

import android.app.Application
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import com.renretix.R
import com.renretix.di.context.PeyaGlobalContext
import com.renretix.di.startKoinPeya
import com.renretix.my_account.changepassword.domain.actions.ChangePassword
import com.renretix.my_account.changepassword.domain.actions.ChangePasswordService
import com.renretix.my_account.changepassword.presentation.viewmodel.ChangePasswordViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The account's password change: a new password typed differently twice is refused before any call
 * (the change sent and the screen closing is AccountSheetsStartTest's, under the start).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserChangePasswordActivityTest {

    /**
     * Holds each call the fake service receives as a (current, new) pair, in order. An empty list
     * means the screen never reached the service.
     */
    private val changes = mutableListOf<Pair<String, String>>()

    @Before
    fun setUp() {
        // Both containers are stopped before the start, so a graph left by an earlier test in the
        // same JVM does not carry over into this one.
        PeyaGlobalContext.stop()
        stopKoin()
        startKoinPeya {
            androidContext(RuntimeEnvironment.getApplication())
            modules(module {
                // factory gives a new ChangePassword on each request. Every instance wraps a
                // service that writes to the same `changes` list.
                factory {
                    ChangePassword(object : ChangePasswordService {
                        override suspend fun change(currentPassword: String, newPassword: String) {
                            changes += currentPassword to newPassword
                        }
                    })
                }
                // The view model's only dependency is resolved with get(), which finds the
                // ChangePassword factory above.
                viewModel { ChangePasswordViewModel(get()) }
            })
        }
    }

    /**
     * Mirrors setUp, so the next test class starts without this graph.
     */
    @After
    fun tearDown() {
        PeyaGlobalContext.stop()
        stopKoin()
    }

    /**
     * Creates, starts and resumes the activity with setup(), fills the three password fields, then
     * clicks the button. It returns the activity so the caller can check its views and its
     * finishing state.
     */
    private fun type(current: String, new: String, repeated: String): UserChangePasswordActivity {
        val screen = Robolectric.buildActivity(UserChangePasswordActivity::class.java).setup().get()
        screen.findViewById<EditText>(R.id.currentPasswordInput).setText(current)
        screen.findViewById<EditText>(R.id.newPasswordInput).setText(new)
        screen.findViewById<EditText>(R.id.repeatPasswordInput).setText(repeated)
        screen.findViewById<android.view.View>(R.id.changePasswordButton).performClick()
        // Runs everything the click queued on the main looper, so any reaction the screen posts
        // has happened before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    @Test
    fun aNewPasswordTypedDifferentlyTwiceIsRefused() {
        // The two new passwords differ only in their last character.
        val screen = type("secret1", "better22", "better23")

        // No call reached the service, so the mismatch is caught on the screen itself.
        assertTrue(changes.isEmpty())
        assertFalse(screen.isFinishing)
        assertEquals(screen.getString(R.string.change_password_mismatch), screen.findViewById<TextView>(R.id.changePasswordMessage).text.toString())
    }
}
