/*
 * Routes edits of the search field in the owning activity either to the suggester or to result
 * reloading and recent searches. Only onTextChanged acts: it always calls trackAutocompleteAB
 * first and then picks one branch. The suggester callback writes into the activity's adapter and
 * presenter.
 */
package com.renretix.shoplist.ui.activity

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

class SearchExpandedActivityTextWatcher(
    private val activity: SearchExpandedActivity,
    private val isVariation: Boolean,
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        /** do nothing  */
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        activity.presenter.trackAutocompleteAB()
        // All three conditions must hold: variation enabled, a current vertical set and non-empty
        // text. Otherwise the else branch runs.
        if (isVariation && (activity.currentVertical != null) && (!TextUtils.isEmpty(s))) {
            // the second flag is left at its default
            activity.hideAll(showSuggestions = true)
            // The vertical's businessType is passed, with an empty string when it is missing. The
            // callback receives the word, its results and flags.
            activity.suggesterWrapper.onTextChanged(s.toString(), activity.currentVertical?.businessType ?: "") { word, result, flags ->
                activity.run {
                    // suggestions are only applied while their list is shown
                    if (binding.suggestionsRecyclerView.visibility == View.VISIBLE) {
                        suggesterAdapter.setData(word, result)
                        presenter.loadSuggestions(word, result, flags)
                    }
                }
            }
        } else {
            // For example, empty text with hasResults true reloads results. Empty text with
            // hasResults false, or non-empty text outside the suggester path, updates recent
            // searches instead.
            if (TextUtils.isEmpty(s) && activity.hasResults) {
                activity.loadResults()
            } else {
                activity.presenter.updateRecentSearches(s.toString())
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {
        /** do nothing  */
    }
}
