/*
 * Checks which age-validation state is built for a country and how it answers from the logged
 * user's stored data. Before each test, Koin is restarted with a shared Session, a CurrentState, a
 * proxy LocationDataRepository and the three age-validation factories. logIn fills the session
 * from User JSON, and state() asks the instance maker for the state that matches the current
 * country's age restriction. The proxy reads the country field at call time, so a test can swap
 * the country before calling state().
 */
package com.renretix.agevalidation

import com.google.gson.Gson
import com.renretix.di.context.PeyaGlobalContext
import com.renretix.di.startKoinPeya
import com.renretix.koin.AgeValidationInstanceMakerDefinition
import com.renretix.koin.AgeValidationStateBinaryDefinition
import com.renretix.koin.AgeValidationStateBirthdayDefinition
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.Session
import com.renretix.models.models.location.AgeRestriction
import com.renretix.models.models.location.Country
import com.renretix.models.models.profile.User
import com.renretix.models.models.shopping.CurrentState
import java.lang.reflect.Proxy
import java.util.Calendar
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The age check of a country, answered from the logged user's stored profile: a birthday of age
 * passes the date-of-birth check, an underage one is not kept; the of-age answer passes the yes/no
 * check.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AgeValidationProfileTest {

    /**
     * The one Session bound as a Koin single, so the instance that logIn fills is the same
     * instance Koin resolves for the age checks.
     */
    private val session = Session()
    /**
     * A var, read by the repository proxy on every getSelectedCountry call; it defaults to the
     * date-of-birth check.
     */
    private var country = country("DATE_OF_BIRTH")

    /**
     * Every country built here has 18 as its age of majority; the type string picks the check, and
     * DATE_OF_BIRTH and BINARY are the types used here.
     */
    private fun country(type: String) = Country(ageRestriction = AgeRestriction(message = "", ageOfMajority = 18, ageValdiationType = type))

    @Before
    fun setUp() {
        // Both the app's global context and Koin are stopped first, so no definition from an
        // earlier test stays registered.
        PeyaGlobalContext.stop()
        stopKoin()
        startKoinPeya {
            androidContext(RuntimeEnvironment.getApplication())
            modules(listOf(module {
                single { session }
                single { CurrentState() }
                single {
                    // A dynamic proxy implements the repository: getSelectedCountry returns the
                    // current country, and every other method returns null.
                    Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LocationDataRepository::class.java)) { _, m, _ ->
                        if (m.name == "getSelectedCountry") country else null
                    } as LocationDataRepository
                }
                // Registered as factories, so each lookup builds a new instance instead of reusing
                // one from an earlier call.
                factory(definition = AgeValidationStateBirthdayDefinition)
                factory(definition = AgeValidationStateBinaryDefinition)
                factory(definition = AgeValidationInstanceMakerDefinition)
            }))
        }
    }

    @After
    fun tearDown() {
        PeyaGlobalContext.stop()
        stopKoin()
    }

    /**
     * The User JSON gives explicit false values for the notification flags; data holds the age
     * fields each test puts in, either birth or ofAge.
     */
    private fun logIn(data: String) = session.setUpSessionFromUserInformation(Gson().fromJson(
        """{"id":7,"receiveSMS":false,"receivesReviewReminder":false,"receivesNewsletter":false,"receivesPushNewsletter":false,
           "receivesPushReviewReminder":false,"receivesPushOrderConfirmation":false,"facebookAutoShare":false,"data":$data}""", User::class.java))

    /**
     * Resolves the maker through PeyaGlobalContext, which startKoinPeya filled, and passes it the
     * age restriction of the current country.
     */
    private fun state(): AgeValidationState =
        PeyaGlobalContext.get().koin.get<AgeValidationInstanceMaker>().getInstance(country.ageRestriction)

    @Test
    fun aStoredBirthdayOfAgePassesTheDateOfBirthCheck() {
        logIn("""{"birth":"1990-05-01T00:00:00Z"}""")

        val state = state()

        assertTrue(state is AgeValidationStateBirthday)
        // The stored 1990 birthday is enough for the check to count as done, without asking the
        // user.
        assertTrue(state.ageValidationChecked())
        assertTrue(state.isAdultUser())
    }

    @Test
    fun anUnderageStoredBirthdayIsNotKeptAndFails() {
        // The birth year is the current year minus 10, on January 1, so the user is exactly ten,
        // below 18, on any day the test runs.
        logIn("""{"birth":"${Calendar.getInstance().get(Calendar.YEAR) - 10}-01-01T00:00:00Z"}""")

        val state = state()

        assertFalse(state.ageValidationChecked())
        assertFalse(state.isAdultUser())
        // The underage date is not kept: the session's birthday is null after the check.
        assertNull(session.userBirthday)
    }

    @Test
    fun theStoredOfAgeAnswerPassesTheYesNoCheck() {
        // This swap works because the proxy reads country on each call, and it has to happen
        // before state().
        country = country("BINARY")
        logIn("""{"ofAge":true}""")

        val state = state()

        assertTrue(state is AgeValidationStateBinary)
        assertTrue(state.ageValidationChecked())
        assertTrue(state.isAdultUser())
        // assertSame compares with the boxed true, the cached Boolean.TRUE, so the session must
        // hold that same boxed answer.
        assertSame(true, session.userAgeValidationBinary)
    }
}
