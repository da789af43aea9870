/*
 * Drives the wallet's screens as the app chains them. Each next screen is built from the intent
 * the previous one started, with a navigation helper or a deep-link handler at the start of each
 * chain. The wallet flag is on for every test, and walletHome turns on extra flags. The local
 * backend answers from the companion's shared list, matched by path. Covered are the home's
 * balance and movements, the full movements list, top-ups with a saved card or a new one, the
 * home's cards, identity verification, expirations, help and the corporate invite page.
 */
package com.renretix.wallet

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.renretix.activities.LocalBackend
import com.renretix.activities.bottomInWindow
import com.renretix.activities.laidOut
import com.renretix.activities.navigationButton
import com.renretix.activities.tapped
import com.renretix.activities.shownTexts
import com.renretix.activities.showsInWindow
import com.renretix.commons.flows.WalletFLows
import com.renretix.di.ext.getKoin
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.Session
import com.renretix.models.models.location.Country
import com.renretix.wallet.delivery.cards.CardsActivity
import com.renretix.wallet.delivery.corporate.CorporateEmailWebViewActivity
import com.renretix.wallet.delivery.deeplinks.AuthResultCorporateActivity
import com.renretix.wallet.delivery.deeplinks.CorporateEmailDeepLinkHandler
import com.renretix.wallet.delivery.deeplinks.WalletHomeDeepLinkHandler
import com.renretix.wallet.delivery.expirations.ExpirationsActivity
import com.renretix.wallet.delivery.help.HelpActivity
import com.renretix.wallet.delivery.kyc.KycDocumentationWelcomeActivity
import com.renretix.wallet.delivery.kyc.KycWelcomeActivity
import com.renretix.wallet.delivery.movements.AllMovementsActivity
import com.renretix.wallet.delivery.movements.ButtonType
import com.renretix.wallet.delivery.movements.HomeButtonsWidget
import com.renretix.wallet.delivery.movements.MovementsActivity
import com.renretix.checkout.cardform.CardFormActivity
import com.renretix.wallet.delivery.top_up.PaymentMethodBottomSheet
import com.renretix.wallet.delivery.top_up.TopUpActivity
import com.renretix.wallet.delivery.top_up.TopUpConfirmationActivity
import com.renretix.wallet.delivery.top_up.TopUpCongratsActivity
import com.renretix.wallet.domain.entities.Card
import com.renretix.wallet.infrastructure.WalletFwfFeatures
import com.renretix.wallet.infrastructure.WalletNavigation
import fwfd.com.fwfsdk.FunWithFlags
import fwfd.com.fwfsdk.model.db.FWFResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import okio.Buffer
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The wallet's screens as the app opens them, under its own start; the wallet's services answer on this machine. */
class WalletScreensTest : RewardsScreens(answers) {
    @Before
    fun walletOn() = FunWithFlags.getInstance().setFeature(WalletFwfFeatures.WALLET_MVP.value, FWFResult(true, null, null, false))

    @After
    fun walletOff() = listOf(WalletFwfFeatures.WALLET_MVP, WalletFwfFeatures.WALLET_HOME_CARDS, WalletFwfFeatures.WALLET_KYC, WalletFwfFeatures.WALLET_BALANCE_REDESIGN)
        .forEach { FunWithFlags.getInstance().setFeature(it.value, null) }

    /** The wallet's home as the side menu opens it (its link), with these flags on. */
    private fun walletHome(vararg flags: WalletFwfFeatures): MovementsActivity {
        flags.forEach { FunWithFlags.getInstance().setFeature(it.value, FWFResult(true, null, null, false)) }
        source.getKoin().get<WalletFLows>().goToWalletHomeActivity(source)
        source.getKoin().get<WalletHomeDeepLinkHandler>().evaluateAndExecute(source, null, next(source).dataString!!, false, false)
        return Robolectric.buildActivity(MovementsActivity::class.java, next(source)).setup().get()
    }

    /**
     * measure(0, 0) passes unspecified specs, and the fixed 1000×2000 layout makes the list create
     * its children. Only rows laid out inside that area are returned, in display order.
     */
    private fun rows(list: RecyclerView, id: Int): List<String> {
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(id).text.toString() }
    }

    @Test
    fun theWalletHomeShowsTheBalanceAndTheLastMovements() {
        // the side menu's wallet option sends the wallet's link; its handler opens the home
        source.getKoin().get<WalletFLows>().goToWalletHomeActivity(source)
        // The link is checked only by its ending, so any scheme passes.
        val link = next(source).dataString!!
        assertTrue(link.endsWith("://wallet/home"))
        source.getKoin().get<WalletHomeDeepLinkHandler>().evaluateAndExecute(source, null, link, false, false)
        val opened = next(source)
        assertEquals(MovementsActivity::class.java.name, opened.component!!.className)

        val home = Robolectric.buildActivity(MovementsActivity::class.java, opened).setup().get()
        LocalBackend.waitFor { home.findViewById<TextView>(R.id.walletBalanceAmount).text.isNotEmpty() }
        // The balance answer of 1250.5 is shown as "$1250,5": a comma before the decimals and no
        // trailing zero.
        assertEquals("$1250,5", home.findViewById<TextView>(R.id.walletBalanceAmount).text.toString())
        // The movements answer holds two entries, and they are listed in the answer's order, the
        // debit first.
        LocalBackend.waitFor { home.findViewById<RecyclerView>(R.id.rvMovements).adapter!!.itemCount >= 2 }
        assertEquals(listOf("Order at Pizza Uno", "Top up"), rows(home.findViewById(R.id.rvMovements), R.id.movementTitle))
        // The balance path carries the selected country's code, uy, in lower case.
        assertEquals(true, server.asked("wallet/uy/balance"))

        // The window is laid out before tapping; here tapped returns the intent the tap started.
        laidOut(home.window.decorView)
        assertEquals(AllMovementsActivity::class.java.name, tapped(home, R.id.allMovements)!!.component!!.className)
        // its toolbar shows the wallet's title over the balance, and a finger on its back arrow closes the home
        val toolbar = home.findViewById<Toolbar>(R.id.toolbar)
        assertTrue(home.getString(R.string.wallet_home_title) in shownTexts(toolbar))
        // The balance must be visible in the window below the toolbar's bottom edge.
        assertTrue(showsInWindow(home.findViewById(R.id.walletBalanceAmount), bottomInWindow(toolbar)))
        tapped(home, navigationButton(toolbar))
        assertTrue(home.isFinishing)

        // the redesigned balance: a tap hides it, another shows it again
        val redesign = walletHome(WalletFwfFeatures.WALLET_BALANCE_REDESIGN)
        val balance = redesign.findViewById<View>(R.id.llNewBalance)
        LocalBackend.waitFor { balance.isShown }
        // The window is laid out again before each tap, because hiding and showing change which
        // views are visible.
        tapped(redesign, laidOut(redesign.window.decorView).findViewById(R.id.llHide))
        assertFalse(balance.isShown)
        assertTrue(redesign.findViewById<View>(R.id.tvWalletBalanceHowMuch).isShown)
        tapped(redesign, laidOut(redesign.window.decorView).findViewById(R.id.llShow))
        assertTrue(balance.isShown)
    }

    @Test
    fun allTheMovementsArePaged() {
        WalletNavigation.goToAllMovementsActivity(source)
        val all = Robolectric.buildActivity(AllMovementsActivity::class.java, next(source)).setup().get()
        LocalBackend.waitFor { all.findViewById<RecyclerView>(R.id.walletList).adapter!!.itemCount >= 2 }
        assertEquals(listOf("Order at Pizza Uno", "Top up"), rows(all.findViewById(R.id.walletList), R.id.movementTitle))
    }

    /**
     * The wait ends once both suggested amounts, 100 and 500, are shown.
     */
    private fun topUp(): TopUpActivity {
        WalletNavigation.goToTopUpActivity(source, false)
        val topUp = Robolectric.buildActivity(TopUpActivity::class.java, next(source)).setup().get()
        LocalBackend.waitFor { topUp.findViewById<ViewGroup>(R.id.topUpSuggestedAmounts).childCount == 2 }
        return topUp
    }

    /** The amount typed (one out of range first, which Continue refuses), then on to the confirmation. */
    private fun confirmationOf(topUp: TopUpActivity, amount: String): TopUpConfirmationActivity {
        val continueButton = topUp.findViewById<Button>(R.id.topUpContinue)
        topUp.findViewById<EditText>(R.id.topUpAmount).setText("20")
        assertFalse(continueButton.isEnabled)
        topUp.findViewById<EditText>(R.id.topUpAmount).setText(amount)
        assertTrue(continueButton.isEnabled)
        continueButton.performClick()

        // The confirmation is built from the intent the top-up started.
        return Robolectric.buildActivity(TopUpConfirmationActivity::class.java, next(topUp)).setup().get()
    }

    @Test
    fun aTopUpGoesFromTheAmountAndCardToItsConfirmation() {
        val topUp = topUp()
        // The saved card needs its security code typed before Continue.
        topUp.findViewById<EditText>(R.id.topUpSecurityCode).setText("123")
        val confirmation = confirmationOf(topUp, "100")
        assertTrue(confirmation.findViewById<TextView>(R.id.walletMessageBody).text.contains("4242"))
        // The method id 9 comes from the payment-methods answer's paymentMethodId, and the
        // confirmation names the card 4242.
        assertTrue(server.asked("/payment-methods/9"))
    }

    /** Confirmed, the top-up is sent (with its amount) and ends in its congratulations. */
    private fun confirmAndSee(confirmation: TopUpConfirmationActivity, card: String) {
        // The amount must show as "450.0"; on failure, the message shows the actual text.
        assertTrue(confirmation.findViewById<TextView>(R.id.walletMessageBody).text.toString(),
            confirmation.findViewById<TextView>(R.id.walletMessageBody).text.contains("450.0 with the card ending in $card"))
        confirmation.findViewById<Button>(R.id.walletMessageAction).performClick()
        val result = next(confirmation)
        assertEquals(TopUpCongratsActivity::class.java.name, result.component!!.className)
        assertTrue(result.getBooleanExtra("top_up_success", false))
        // The last confirm request is taken because one test tops up twice. Its body is copied
        // into an okio Buffer to read it as text.
        val sent = server.requests.last { it.url.encodedPath.contains("checkout/UY/topUp/confirm") }
        assertTrue(Buffer().also { sent.body!!.writeTo(it) }.readUtf8().contains("\"amount\":450.0"))
    }

    @Test
    fun aTopUpWithASavedCardOrACardAddedFromTheSheetIsConfirmed() {
        // the saved card (DECIDIR keeps it): its security code is asked for, and its token made with it
        val saved = topUp()
        saved.findViewById<EditText>(R.id.topUpSecurityCode).setText("123")
        confirmAndSee(confirmationOf(saved, "450"), "4242")

        // the cards sheet lists the saved card and adds another through the card form, opened for the top-up
        val topUp = topUp()
        topUp.findViewById<View>(R.id.topUpChooseCard).performClick()
        val sheet = ShadowDialog.getLatestDialog() as PaymentMethodBottomSheet
        assertTrue(texts(sheet.window!!.decorView).any { it.contains("4242") })
        sheet.findViewById<View>(R.id.bottomSheetAddCardButton)!!.performClick()
        // The card form is started by the top-up screen itself, so it is taken from that screen's
        // started intents.
        val opened = next(topUp)
        assertEquals(CardFormActivity::class.java.name, opened.component!!.className)
        val form = Robolectric.buildActivity(CardFormActivity::class.java, opened).setup().get()
        LocalBackend.waitFor { form.findViewById<View>(com.renretix.R.id.card_number_text_field) != null }
        val next = form.findViewById<View>(com.renretix.R.id.card_form_continue_button)
        // a number too short is refused; the card typed then is handed back to the top-up
        mapOf(com.renretix.R.id.card_number_text_field to "411111", com.renretix.R.id.expiration_text_field to "12/40",
            com.renretix.R.id.securityCodeTextField to "321", com.renretix.R.id.holder_name_text_field to "Ana Perez").forEach { (id, text) ->
            form.findViewById<EditText>(id).setText(text)
        }
        // Six digits are too few, so the number field shows an error and Continue stays disabled.
        // The full number then enables it.
        LocalBackend.waitFor { form.findViewById<com.google.android.material.textfield.TextInputLayout>(com.renretix.R.id.card_number_field).error != null }
        assertFalse(next.isEnabled)
        form.findViewById<EditText>(com.renretix.R.id.card_number_text_field).setText("4111111111085190")
        LocalBackend.waitFor { next.isEnabled }
        next.performClick()
        LocalBackend.waitFor { form.isFinishing }
        // Robolectric does not carry a result between activities built separately, so the form's
        // result is handed to the top-up screen with the intent it was started with.
        shadowOf(topUp).receiveResult(opened, shadowOf(form).resultCode, shadowOf(form).resultIntent)
        // Once the new card is back, the sheet is gone and the security-code field is hidden,
        // since the code was already typed in the form.
        LocalBackend.waitFor { !sheet.isShowing && topUp.findViewById<View>(R.id.topUpSecurityCode).visibility == View.GONE }
        // The confirmation must name the new card by its last four digits, 5190.
        confirmAndSee(confirmationOf(topUp, "450"), "5190")
    }

    @Test
    fun aCardDeletedInTheCardsLeavesTheWalletHome() {
        // The cards widget shows only with this flag on.
        val home = walletHome(WalletFwfFeatures.WALLET_HOME_CARDS)
        val widget = home.findViewById<View>(R.id.clCardsWidget)
        LocalBackend.waitFor { widget.visibility == View.VISIBLE }
        home.findViewById<View>(R.id.manageCardsContainer).performClick()
        // Manage is started for a result, and its intent is reused to build the cards screen and
        // to return the result.
        val opened = shadowOf(home).nextStartedActivityForResult
        val cards = Robolectric.buildActivity(CardsActivity::class.java, opened.intent).setup().get()
        // the card's second page is its delete button
        (cards.findViewById<ViewGroup>(R.id.cardsContainer).getChildAt(1) as ViewGroup).getChildAt(1).performClick()
        // The delete request is answered by the payments/cards entry, and the screen then sets its
        // result.
        LocalBackend.waitFor { shadowOf(cards).resultIntent != null }
        shadowOf(home).receiveResult(opened.intent, shadowOf(cards).resultCode, shadowOf(cards).resultIntent)
        // With its only card deleted, the home hides its cards widget.
        assertEquals(View.GONE, widget.visibility)
    }

    @Test
    fun theWalletHomesCardsShowWithTheirManageEntryInsideTheWindow() {
        val home = walletHome(WalletFwfFeatures.WALLET_HOME_CARDS)
        LocalBackend.waitFor { home.findViewById<View>(R.id.clCardsWidget).visibility == View.VISIBLE }
        val window = laidOut(home.window.decorView)
        // top gives a view's y position in the window. Each view must be shown, have a height,
        // start no higher than the content area and end within the window's height.
        fun top(id: Int) = IntArray(2).also { home.findViewById<View>(id).getLocationInWindow(it) }[1]
        listOf(R.id.homeCardsWidget, R.id.manageCardsContainer, R.id.homeCardsViewPager).forEach { id ->
            val view = home.findViewById<View>(id)
            assertTrue(view.isShown && view.height > 0 && top(id) >= top(android.R.id.content) && top(id) + view.height <= window.height)
        }
        assertTrue(shownTexts(window).containsAll(listOf(home.getString(R.string.wallet_manage_cards), "4242")))
    }

    @Test
    fun theWalletHomeOffersTheIdentityVerificationWhenItsFlagIsOn() {
        val home = walletHome(WalletFwfFeatures.WALLET_KYC)
        val kyc = home.findViewById<View>(R.id.walletKyc)
        LocalBackend.waitFor { kyc.visibility == View.VISIBLE }
        kyc.performClick()
        assertEquals(KycWelcomeActivity::class.java.name, next(home).component!!.className)
    }

    @Test
    fun threeWalletHomeButtonsAreStackedEachWithItsTitle() {
        val home = walletHome()
        val widget = home.findViewById<HomeButtonsWidget>(R.id.homeButtonsWidget)
        // Three buttons, two of the same type; the titles must follow the order given, duplicates
        // included.
        widget.init(listOf(ButtonType.TopUpButton(home) {}, ButtonType.ServicesButton(home), ButtonType.TopUpButton(home) {}))
        val charge = home.getString(R.string.money_charge)
        assertEquals(listOf(charge, home.getString(R.string.pay_services), charge), rows(widget.findViewById(R.id.rvHomeButtons), R.id.oneButtonTitle))
    }

    @Test
    fun theWalletHomeOpensItsHelp() {
        val home = walletHome()
        home.findViewById<View>(R.id.walletHelp).performClick()
        assertEquals(HelpActivity::class.java.name, next(home).component!!.className)
    }

    @Test
    fun aTopUpsResultLeadsBackToTheWallet() {
        // A successful top-up of 100: its title shows the amount, and its action opens the wallet
        // link.
        WalletNavigation.goToTopUpCongrats(source, 100f, true)
        val congrats = Robolectric.buildActivity(TopUpCongratsActivity::class.java, next(source)).setup().get()
        assertTrue(congrats.findViewById<TextView>(R.id.walletMessageTitle).text.contains("100"))
        congrats.findViewById<Button>(R.id.walletMessageAction).performClick()
        assertTrue(next(congrats).dataString!!.endsWith("://wallet/home"))
    }

    @Test
    fun theCardsShowEachCardOfTheUser() {
        // One card gives two children in the container, and the card's view is at index 1.
        WalletNavigation.goToCardsActivity(source, arrayListOf(Card(id = 5, suffix = "4242", cardName = "Visa")))
        val cards = Robolectric.buildActivity(CardsActivity::class.java, next(source)).setup().get()
        val container = cards.findViewById<ViewGroup>(R.id.cardsContainer)
        assertEquals(2, container.childCount)
        assertEquals("4242", container.getChildAt(1).findViewById<TextView>(R.id.tvCardNumber).text.toString())
    }

    @Test
    fun theKycWelcomeLeadsToTheDocumentationAndACompliantUserIsDone() {
        WalletNavigation.goToKycWelcome(source)
        val welcome = Robolectric.buildActivity(KycWelcomeActivity::class.java, next(source)).setup().get()
        welcome.findViewById<Button>(R.id.walletMessageAction).performClick()
        val documentation = Robolectric.buildActivity(KycDocumentationWelcomeActivity::class.java, next(welcome)).setup().get()
        documentation.findViewById<Button>(R.id.walletMessageAction).performClick()
        LocalBackend.waitFor { documentation.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(documentation).resultCode)
        // The country is uy here, yet the path carries it upper-cased. Only the "/compliance"
        // entry matches it, and it answers compliant, so the screen closes with OK.
        assertTrue(server.requests.toString(), server.asked("kyc/UY/compliance"))
    }

    @Test
    fun aUserNotYetVerifiedFillsTheFormAndIsVerified() {
        // With Argentina selected, the AR entries apply: compliance answers false, so the form is
        // shown.
        source.getKoin().get<LocationDataRepository>().setSelectedCountry(Country(id = 2, code = "ar", url = "ar"))
        WalletNavigation.goToKycWelcome(source)
        val welcome = Robolectric.buildActivity(KycWelcomeActivity::class.java, next(source)).setup().get()
        welcome.findViewById<Button>(R.id.walletMessageAction).performClick()
        val kyc = Robolectric.buildActivity(KycDocumentationWelcomeActivity::class.java, next(welcome)).setup().get()
        kyc.findViewById<Button>(R.id.walletMessageAction).performClick()

        // the form: its field, the occupations to pick from, the tax id suggested for the document
        assertTrue(shows(kyc, "Engineer"))
        // The form answer has one field, and its label becomes the field's hint.
        val address = kyc.findViewById<ViewGroup>(R.id.kycFields).getChildAt(0) as EditText
        assertEquals("Home address", address.hint.toString())
        address.setText("Av. Corrientes 1234")
        // Child 1 is the second occupation; the profile then sends its id, not its name.
        kyc.findViewById<RadioGroup>(R.id.kycOccupations).getChildAt(1).performClick()
        kyc.findViewById<EditText>(R.id.kycDocument).setText("45678901")
        val taxId = kyc.findViewById<EditText>(R.id.kycTaxId)
        taxId.requestFocus()
        // The tax id is filled in only after its field gets focus, from the suggestion answer.
        LocalBackend.waitFor { taxId.text.isNotEmpty() }
        assertEquals("20-45678901-3", taxId.text.toString())

        // a wrong tax id is refused on the screen; the right one sends the answers, and the user is verified
        taxId.setText("20-1")
        // The check's answer goes to the front of the shared list, so it is tried before any other
        // entry.
        answers.add(0, TAX_ID_CHECK to """{"valid":false,"reason":"The tax id does not match your document"}""")
        try {
            kyc.findViewById<Button>(R.id.kycSend).performClick()
            assertTrue(shows(kyc, "The tax id does not match your document"))
            // A refused tax id stops the profile from being sent.
            assertFalse(server.asked("compliance/profile"))
            taxId.setText("20-45678901-3")
            // Index 0 is replaced, so the same key now answers valid.
            answers[0] = TAX_ID_CHECK to """{"valid":true}"""
            kyc.findViewById<Button>(R.id.kycSend).performClick()
            LocalBackend.waitFor { kyc.isFinishing }
        } finally {
            // Removed even if an assertion fails, so later tests see the shared list as it was.
            answers.removeAt(0)
        }
        assertEquals(Activity.RESULT_OK, shadowOf(kyc).resultCode)
        // The last profile request holds the address, document, suggested tax id and occupation
        // id.
        val sent = server.requests.last { it.url.encodedPath.contains("kyc/AR/compliance/profile") }
        val profile = Buffer().also { sent.body!!.writeTo(it) }.readUtf8()
        listOf("Av. Corrientes 1234", "45678901", "20-45678901-3", "engineer").forEach { assertTrue(profile, profile.contains(it)) }
    }

    @Test
    fun theKycFormStaysWhenTheScreenTurns() {
        source.getKoin().get<LocationDataRepository>().setSelectedCountry(Country(id = 2, code = "ar", url = "ar"))
        WalletNavigation.goToKycWelcome(source)
        val welcome = Robolectric.buildActivity(KycWelcomeActivity::class.java, next(source)).setup().get()
        welcome.findViewById<Button>(R.id.walletMessageAction).performClick()
        // The controller is kept so that recreate can be called on it.
        val kyc = Robolectric.buildActivity(KycDocumentationWelcomeActivity::class.java, next(welcome)).setup()
        kyc.get().findViewById<Button>(R.id.walletMessageAction).performClick()
        assertTrue(shows(kyc.get(), "Engineer"))
        kyc.recreate()
        assertTrue(shows(kyc.get(), "Engineer"))
        // After recreation the form still has its one field, not a second copy.
        assertEquals(1, kyc.get().findViewById<ViewGroup>(R.id.kycFields).childCount)
    }

    @Test
    fun theExpirationsListWhatExpiresAndWhen() {
        WalletNavigation.goToExpirationsActivity(source)
        val expirations = Robolectric.buildActivity(ExpirationsActivity::class.java, next(source)).setup().get()
        LocalBackend.waitFor { expirations.findViewById<RecyclerView>(R.id.walletList).adapter!!.itemCount >= 1 }
        // The expiration of 200.0 is shown as "$200", with no decimals.
        assertEquals(listOf("$200"), rows(expirations.findViewById(R.id.walletList), R.id.expirationAmount))
    }

    @Test
    fun theHelpTellsHowTheWalletWorks() {
        WalletNavigation.goToHelpActivity(source, false)
        val help = Robolectric.buildActivity(HelpActivity::class.java, next(source)).setup().get()
        assertEquals(help.getString(R.string.wallet_help_title), help.findViewById<TextView>(R.id.walletMessageTitle).text.toString())
    }

    @Test
    fun aCorporateInviteOpensTheConfirmationPageWithItsSecret() {
        // The page loaded must end with the invite's last path segment.
        val link = "https://corporate.delivery-app.example/employees/invite/s3cr3t"
        source.getKoin().get<CorporateEmailDeepLinkHandler>().evaluateAndExecute(source, null, link, false, false)
        val corporate = Robolectric.buildActivity(CorporateEmailWebViewActivity::class.java, next(source)).setup().get()
        // A depth-first search that returns the first WebView in the window, or null if there is
        // none.
        fun webIn(view: View): WebView? =
            view as? WebView ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { webIn(group.getChildAt(it)) } }
        val web = webIn(corporate.window.decorView)!!
        assertTrue(shadowOf(web).lastLoadedUrl.endsWith("s3cr3t"))
    }

    @Test
    fun theCorporateConfirmationsWayOutStillClosesItOnceRecreated() {
        val link = "https://corporate.delivery-app.example/employees/invite/s3cr3t"
        source.getKoin().get<CorporateEmailDeepLinkHandler>().evaluateAndExecute(source, null, link, false, false)
        // the screen turned: it and its page are made again from what was saved
        val corporate = Robolectric.buildActivity(CorporateEmailWebViewActivity::class.java, next(source)).setup().recreate().get()
        fun webIn(view: View): WebView? =
            view as? WebView ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { webIn(group.getChildAt(it)) } }
        val web = webIn(corporate.window.decorView)!!
        // the page's way out is followed: the screen closes
        val exit = object : WebResourceRequest {
            override fun getUrl() = Uri.parse("https://corporate.delivery.example/corporate/exit")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, exit)
        assertTrue(corporate.isFinishing)
    }

    @Test
    fun aLoggedOutUsersCorporateInviteLogsInFirstThenOpensTheConfirmation() {
        // A null hash makes the handler route through the login receiver instead of opening the
        // page.
        source.getKoin().get<Session>().userHash = null
        val link = "https://corporate.delivery-app.example/employees/invite/s3cr3t"
        source.getKoin().get<CorporateEmailDeepLinkHandler>().evaluateAndExecute(source, null, link, false, false)
        val receiver = Robolectric.buildActivity(AuthResultCorporateActivity::class.java, next(source)).setup().get()
        // The receiver starts the login for a result; answering OK with an empty intent lets it go
        // on.
        val login = shadowOf(receiver).nextStartedActivityForResult
        shadowOf(receiver).receiveResult(login.intent, Activity.RESULT_OK, Intent())
        val opened = next(receiver)
        assertEquals(CorporateEmailWebViewActivity::class.java.name, opened.component!!.className)
        // The whole link, not just its last segment, is passed under the SECRET key.
        assertEquals(link, opened.getStringExtra(CorporateEmailDeepLinkHandler.SECRET))
    }

    /**
     * The companion is shared by every test instance, so changes to answers carry over unless
     * undone. Longer keys are placed before the shorter keys they contain, such as
     * "/payment-methods/9" before "/payment-methods" and the profile path before the compliance
     * ones, so a first-match lookup picks the more specific entry.
     */
    companion object {
        private const val TAX_ID_CHECK = "kyc/AR/tax-id/validation"

        /** The services' answers, the first whose key the path holds; the tax-id check's answer is given by its test. */
        private val answers = mutableListOf(
            "/balance" to """{"availableBalance":1250.5}""",
            "/movements" to """[{"amount":320.0,"timestamp":1700000000,"entryType":"DEBIT","description":"Order at Pizza Uno"},""" +
                """{"amount":1000.0,"timestamp":1699000000,"entryType":"CREDIT","description":"Top up"}]""",
            "/expirations" to """[{"amount":200.0,"timestamp":1800000000}]""",
            "/payment-methods/9" to """{"id":9,"name":"Card top-up","online":true,"paymentProvider":"DECIDIR"}""",
            "topUp/confirm" to "{}",
            "payments/cards" to """{"deleted":true}""",
            "/payment-methods" to """{"paymentMethodId":9,"userCards":[{"id":5,"suffix":"4242","cardName":"Visa","type":"credit","providerId":"dcd-card-5"}],""" +
                """"validation":{"minAmount":50.0,"maxAmount":5000.0},"suggestedAmounts":[100.0,500.0]}""",
            // a user in Argentina whose identity is not known yet; the answers to the form make it known
            "kyc/AR/compliance/profile" to """{"compliant":true}""",
            "kyc/AR/compliance" to """{"compliant":false}""",
            "kyc/AR/form" to """{"fields":[{"id":"address","label":"Home address","required":true}]}""",
            "kyc/AR/occupations" to """{"occupations":[{"id":"teacher","name":"Teacher"},{"id":"engineer","name":"Engineer"}]}""",
            "kyc/AR/tax-id/suggestion" to """{"taxId":"20-45678901-3"}""",
            "/compliance" to """{"compliant":true}"""
        )
    }
}
