/*
 * Binds each Rule to a row that shows its text and an icon loaded with Glide. The icon URL comes
 * from an injected image URL provider, given the rule's key with a .png suffix and a width of 16
 * dp converted to pixels. All adapter instances inflate rows through one shared helper in the
 * companion object.
 */
package com.renretix.raf.delivery.rules

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.renretix.baseui.utils.ui.LayoutInflaterHelper
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.raf.R
import com.renretix.raf.domain.entities.Rule
import com.renretix.servicecore.internal.providers.ImageUrlProvider
import org.koin.core.inject

class RulesAdapter(private val rules: List<Rule> = emptyList()) : RecyclerView.Adapter<RulesAdapter.RulesViewHolder>() {
    companion object {
        private val layoutInflaterHelper = LayoutInflaterHelper()

        private const val ICON_SIZE = 16
    }

    override fun getItemCount(): Int = rules.size

    override fun onBindViewHolder(holder: RulesViewHolder, position: Int) {
        holder.bindView(rules[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RulesViewHolder {
        val view = layoutInflaterHelper.inflate(R.layout.item_rules, parent, false)
        return RulesViewHolder(view)
    }

    class RulesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), PeyaKoinComponent {
        /**
         * Resolved lazily through Koin on first access, once per view holder.
         */
        private val imageUrlProvider: ImageUrlProvider by inject()

        fun bindView(rule: Rule) {
            itemView.run {
                findViewById<TextView>(R.id.textViewRuleDescription).text = rule.text

                val fileNameWithExtension = getFileNameFromKey(rule.key)

                val imageIconUrl = imageUrlProvider.getDHGenericWithWidth(fileNameWithExtension, dpToPixels(ICON_SIZE))

                Glide.with(context)
                    .load(imageIconUrl)
                    .into(findViewById<ImageView>(R.id.imageViewRuleIcon))
            }
        }

        /**
         * Uses the system display density and truncates toward zero, so 16 dp at density 2.75
         * gives 44 and at density 1.33 gives 21.28, stored as 21.
         */
        fun dpToPixels(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()

        /**
         * A key of "invite" becomes "invite.png".
         */
        private fun getFileNameFromKey(key: String) = "$key.png"
    }
}
