/*
 * Hosts the help center fragment for one order and, when the user leaves, decides whether to open
 * a satisfaction survey first. onCreate inflates the layout, points the toolbar back icon at
 * onBackPressed and asks HelpCenterController to place the fragment in fragment_container. On
 * back, the session, deflection and global entity ids and the user id are read from Preferences.
 * If the survey flag is on and validRequest passes, checkDate compares the stored last survey date
 * with today; otherwise navigateBack runs. navigateToSurvey starts CustomerSurveyActivity, tracks
 * the open, records the open hour and saves today as the new last survey date.
 */
package com.renretix.helpcenter.view.activities.helpcenter

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.renretix.baseui.components.views.CustomPrimaryToolbar
import com.renretix.baseui.views.BaseMVVMActivity
import com.renretix.helpcenter.R
import com.renretix.helpcenter.businesslogic.managers.HelpCenterController
import com.renretix.helpcenter.businesslogic.tracking.HelpCenterTrackingHandler
import com.renretix.helpcenter.utils.HelpCenterFlagsRepository
import com.renretix.helpcenter.utils.HelpCenterUtils
import com.renretix.helpcenter.view.activities.survey.CustomerSurveyActivity
import com.renretix.models.utils.DateFormatter
import com.renretix.servicecore.internal.localstorage.Preferences

import java.util.Date

import org.koin.android.ext.android.inject

class HelpCenterWebActivity : BaseMVVMActivity(),
    CustomPrimaryToolbar.CustomPrimaryToolbarNavigationClick {

    private val preferences: Preferences by inject()
    private val helpCenterTrackingHandler: HelpCenterTrackingHandler by inject()
    private val helpCenterController: HelpCenterController by inject()
    private var openFromDeeplink = false
    /**
     * today is captured once, when the activity is constructed, so the day-difference check and
     * the saved survey date both use that same instant even if the back press comes much later.
     */
    private val today: Date = HelpCenterUtils.getTodayDate()

    companion object {
        private const val ORDER_ID = "ORDER_ID"

        // Only the order id travels in the extras; FLAG_ACTIVITY_SINGLE_TOP reuses an instance
        // already at the top of the task instead of stacking a new one.
        fun getIntent(context: Context, orderId: Long): Intent {
            return Intent(context, HelpCenterWebActivity::class.java).apply {
                val bundle = Bundle().apply {
                    putLong(ORDER_ID, orderId)
                }
                putExtras(bundle)
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
        }

        fun newInstance(context: Context, orderId: Long) {
            context.startActivity(getIntent(context, orderId))
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()

        // Missing values become empty strings so that validRequest can reject them with its
        // isNotEmpty checks.
        val sessionId = preferences.getString("pref_csat_survey_session").orEmpty()
        val deflectionId = preferences.getString("pref_csat_survey_deflection").orEmpty()
        val globalEntity = preferences.getString("pref_csat_survey_global_entity").orEmpty()
        val userId = preferences.getUserId()

        if (HelpCenterFlagsRepository.isSurveyEnabled && validRequest(
                sessionId,
                deflectionId,
                globalEntity,
                userId
            )
        ) {
            val lastDay = preferences.getString("pref_csat_survey_days").orEmpty()
            checkDate(sessionId, deflectionId, globalEntity, lastDay)
        } else {
            navigateBack()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_help_center_web)
        configureToolbarNavigationClickListener()
        createFragment()
    }

    override fun onNavigationIconClick() {
        onBackPressed()
    }

    private fun createFragment() {
        // Without the extra, the order id defaults to 0.
        val orderId = intent.getLongExtra(ORDER_ID, 0)
        helpCenterController.showHelpCenterFragment(
            supportFragmentManager,
            R.id.fragment_container,
            orderId
        )
    }

    private fun configureToolbarNavigationClickListener() {
        findViewById<CustomPrimaryToolbar>(R.id.helpcenter_toolbar).run {
            setNavigationClickListener(this@HelpCenterWebActivity)
        }
    }

    /**
     * All three strings must be non-empty and userId must be non-zero. The deflection id, which
     * arrives as url, must also be absent from invalidCRRList, so a listed deflection id skips the
     * survey even when every id is present.
     */
    private fun validRequest(csatId: String, url: String, globalEntity: String, userId: Long): Boolean {
        return csatId.isNotEmpty() && url.isNotEmpty() && globalEntity.isNotEmpty() && userId != 0L
                && !HelpCenterFlagsRepository.invalidCRRList.contains(url)
    }

    private fun checkDate(
        sessionId: String,
        deflectionId: String,
        globalEntityId: String,
        lastDay: String
    ) {
        // An empty stored date means no survey date was saved yet, so the survey opens at once
        // with today as its date.
        if(lastDay.isNotEmpty()){
            checkDaysSum(sessionId, deflectionId, globalEntityId, lastDay)
        }else{
            navigateToSurvey(DateFormatter.formatStringDate(today, "dd/MM/yyyy"), sessionId, deflectionId, globalEntityId)
        }

    }

    // The survey is shown again only once enough days have passed since the last one.
    private fun checkDaysSum(
        sessionId: String,
        deflectionId: String,
        globalEntityId: String,
        lastDay: String
    ) {
        // The comparison uses >=, so if getDaysDiff returns 7 and showSurveyDays is 7 the survey
        // opens, but with showSurveyDays at 10 the code falls to navigateBack. If lastDay does not
        // parse, neither branch runs.
        val lastSurveyDate = HelpCenterUtils.parseDate(lastDay)
        lastSurveyDate?.let {
            val difference = HelpCenterUtils.getDaysDiff(it.time, today.time)
            if (difference >= HelpCenterFlagsRepository.showSurveyDays) {
                navigateToSurvey(DateFormatter.formatStringDate(today, "dd/MM/yyyy"), sessionId, deflectionId, globalEntityId)
            }else{
                navigateBack()
            }
        }
    }

    private fun navigateBack(){
        // The shop list opens only when openFromDeeplink is true; otherwise back handling ends
        // with the super call already made.
        if (openFromDeeplink) {
            navigationUtils.gotoShopList(
                this
            )
        }
    }

    private fun navigateToSurvey(date: String, sessionId: String, deflectionId: String, globalEntityId: String) {
        startActivity(CustomerSurveyActivity.getIntent(this, sessionId, deflectionId, globalEntityId))
        helpCenterTrackingHandler.sendOnlineHelpSurveyOpened()
        HelpCenterUtils.setOnlineHelpOpenHour()
        // The date is saved in dd/MM/yyyy, the form checkDaysSum later parses, so the next back
        // press measures its interval from this survey.
        preferences.setString("pref_csat_survey_days", date)
    }
}
