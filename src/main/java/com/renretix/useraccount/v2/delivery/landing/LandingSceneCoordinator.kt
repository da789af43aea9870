package com.renretix.useraccount.v2.delivery.landing

import android.view.View
import androidx.constraintlayout.widget.Guideline
import com.renretix.useraccount.v2.delivery.animations.AnimationExtensions.fadeInAll
import com.renretix.useraccount.v2.delivery.animations.AnimationExtensions.fadeOutAll
import com.renretix.useraccount.v2.delivery.animations.AnimationExtensions.moveAnimatedly

/**
 * Switches the landing between its two scenes: the first (logo, skip) while the phone field is
 * idle, the second (send buttons, toolbar) while the user types a number. The base guideline moves
 * up for the second scene so the field stays above the keyboard.
 */
class LandingSceneCoordinator {

    private val firstScene = mutableListOf<View>()
    private val secondScene = mutableListOf<View>()
    private var baseGuideline: Guideline? = null
    private var isSecondSceneShown = false
    private var isGuidelineAtSecondScene = false

    fun setBaseGuideLine(guideline: Guideline) {
        baseGuideline = guideline
        guideline.setGuidelinePercent(FIRST_SCENE_GUIDELINE)
    }

    fun addViewsToFirstScene(views: Array<out View>) {
        firstScene.addAll(views)
        views.forEach { it.visibility = if (isSecondSceneShown) View.GONE else View.VISIBLE }
    }

    fun addViewsToSecondScene(views: Array<out View>) {
        views.filterNot { it in secondScene }.forEach { secondScene.add(it) }
        views.forEach { it.visibility = if (isSecondSceneShown) View.VISIBLE else View.GONE }
    }

    fun removeViewFromSecondScene(view: View) {
        secondScene.remove(view)
        view.visibility = View.GONE
    }

    fun showFirstScene() {
        if (!isSecondSceneShown) return
        isSecondSceneShown = false
        secondScene.fadeOutAll(FADE_DURATION)
        firstScene.fadeInAll(FADE_DURATION)
        if (isGuidelineAtSecondScene) baseGuideline?.moveAnimatedly(SECOND_SCENE_GUIDELINE, FIRST_SCENE_GUIDELINE)
        isGuidelineAtSecondScene = false
    }

    fun showSecondScene() {
        if (isSecondSceneShown) return
        isSecondSceneShown = true
        firstScene.fadeOutAll(FADE_DURATION)
        secondScene.fadeInAll(FADE_DURATION)
        if (!isGuidelineAtSecondScene) baseGuideline?.moveAnimatedly(FIRST_SCENE_GUIDELINE, SECOND_SCENE_GUIDELINE)
        isGuidelineAtSecondScene = true
    }

    /**
     * Moves the guideline to the other scene's place without touching the views.
     */
    fun toggleGuideline() {
        isGuidelineAtSecondScene = !isGuidelineAtSecondScene
        if (isGuidelineAtSecondScene) {
            baseGuideline?.moveAnimatedly(FIRST_SCENE_GUIDELINE, SECOND_SCENE_GUIDELINE)
        } else {
            baseGuideline?.moveAnimatedly(SECOND_SCENE_GUIDELINE, FIRST_SCENE_GUIDELINE)
        }
    }

    private companion object {
        const val FIRST_SCENE_GUIDELINE = 0.5f
        const val SECOND_SCENE_GUIDELINE = 0.15f
        const val FADE_DURATION = 200L
    }
}
