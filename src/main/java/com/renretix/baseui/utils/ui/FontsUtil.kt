/*
 * Gives typefaces from the module's font resources, picked by a case-insensitive key string, and
 * applies them to TextViews. Each font is loaded from its resource id on first use and then cached
 * for the life of the instance. The applyTagFont overloads walk a view tree. Each TextView whose
 * tag is a String gets the matching font, and its current style (bold, italic) is kept. Callers
 * can also ask for a FontName entry or set bold, light or regular on several TextViews at once.
 */
package com.renretix.baseui.utils.ui

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.renretix.baseui.R
import com.renretix.models.extensions.equalsIgnoreCase

@Suppress("MagicNumber")
class FontsUtil(private val context: Context) {

    /**
     * Each property calls ResourcesCompat.getFont only on first access, then returns the same
     * Typeface, null included, on every later call.
     */
    val black: Typeface? by lazy {
        getFontBlack()
    }

    val extraBold: Typeface? by lazy {
        getFontExtraBold()
    }
    val bold: Typeface? by lazy {
        getFontBold()
    }

    val semiBold: Typeface? by lazy {
        getFontSemiBold()
    }

    val regular: Typeface? by lazy {
        getFontRegular()
    }

    val muliRegular: Typeface? by lazy {
        getFontMuliRegular()
    }

    val light: Typeface? by lazy {
        getFontLight()
    }

    val tabitha: Typeface? by lazy {
        getFontTabitha()
    }

    val tabithaLollipop: Typeface? by lazy {
        getFontTabithaLollipop()
    }

    private fun getFontBlack(): Typeface? {
        return ResourcesCompat.getFont(context, BLACK_FILE_NAME)
    }

    private fun getFontBold(): Typeface? {
        return ResourcesCompat.getFont(context, BOLD_FILE_NAME)
    }

    private fun getFontExtraBold(): Typeface? {
        return ResourcesCompat.getFont(context, EXTRA_BOLD_FILE_NAME)
    }

    private fun getFontLight(): Typeface? {
        return ResourcesCompat.getFont(context, LIGHT_FILE_NAME)
    }

    private fun getFontMuliRegular(): Typeface? {
        return ResourcesCompat.getFont(context, MULI_REGULAR_FILE_NAME)
    }

    private fun getFontRegular(): Typeface? {
        return ResourcesCompat.getFont(context, REGULAR_FILE_NAME)
    }

    private fun getFontSemiBold(): Typeface? {
        return ResourcesCompat.getFont(context, SEMI_BOLD_FILE_NAME)
    }

    private fun getFontTabitha(): Typeface? {
        return ResourcesCompat.getFont(context, TABITHA_FILE_NAME)
    }

    private fun getFontTabithaLollipop(): Typeface? {
        return ResourcesCompat.getFont(context, TABITHA_COMPACT_FILE_NAME)
    }

    /**
     * Only String tags map to a font; any other tag, or none, yields null, so the caller leaves
     * that view unchanged.
     */
    private fun getTypeFaceFromTag(tag: Any?): Typeface? {
        return if (tag is String) getFontFromString(tag) else null
    }
    /**
     * Apply typeface to all text views from a viewGroup
     */
    fun applyTagFont(view: View?) {
        // The smart cast sends a ViewGroup to the ViewGroup overload. A lone TextView passed as a
        // plain View is not styled here.
        if (view is ViewGroup) {
            applyTagFont(view)
        }
    }

    /**
     * The same typeface, null included, is set on each given view in argument order.
     */
    fun applyTypeFace(typeface: Typeface?, vararg textViews: TextView) {
        textViews.forEach { textView ->
            textView.typeface = typeface
        }
    }

    fun getFont(name: FontName): Typeface? {
        return getFontFromString(name.text)
    }

    /**
     * Matching ignores case, so "BOLD" and "Bold" both give bold. Any name that matches none of
     * the nine keys falls back to regular, never null.
     */
    fun getFontFromString(name: String?): Typeface? {
        return when {
            BLACK.equalsIgnoreCase(name) -> black
            EXTRA_BOLD.equalsIgnoreCase(name) -> extraBold
            BOLD.equalsIgnoreCase(name) -> bold
            SEMI_BOLD.equalsIgnoreCase(name) -> semiBold
            REGULAR.equalsIgnoreCase(name) -> regular
            MULI_REGULAR.equalsIgnoreCase(name) -> muliRegular
            LIGHT.equalsIgnoreCase(name) -> light
            TABITHA.equalsIgnoreCase(name) -> tabitha
            TABITHA_LOLIPOP.equalsIgnoreCase(name) -> tabithaLollipop
            else -> regular
        }
    }

    fun setTypefaceBold(vararg textViews: TextView) {
        applyTypeFace(bold, *textViews)
    }

    fun setTypefaceLight(vararg textViews: TextView) {
        applyTypeFace(light, *textViews)
    }

    fun setTypefaceRegular(vararg textViews: TextView) {
        applyTypeFace(regular, *textViews)
    }

    /**
     * The tag gives the font family, and the view's current typeface gives the style.
     * Typeface.create joins the two, so a bold view tagged "light" keeps its bold style on the
     * light family.
     */
    fun applyTagFont(richTextView: TextView?) {
        val typeface: Typeface? = getTypeFaceFromTag(richTextView?.tag)
        // If the view has no typeface, style is null and the view is left as it is.
        val style: Int? = richTextView?.typeface?.style

        if (typeface != null && style != null) {
            richTextView?.typeface = Typeface.create(typeface, style)
        }
    }

    /**
     * Recurses depth first through nested ViewGroups and styles each TextView child. A TextView
     * that is also a ViewGroup matches the first branch only.
     */
    fun applyTagFont(viewGroup: ViewGroup?) {
        viewGroup?.let {
            for (i in 0 until it.childCount) {
                val view = it.getChildAt(i)
                when (view) {
                    is TextView -> {
                        applyTagFont(view)
                    }
                    is ViewGroup -> {
                        applyTagFont(view)
                    }
                }
            }
        }
    }

    /**
     * Each entry carries the same key string used by getFontFromString, so getFont(FontName.X)
     * returns the same cached Typeface as the string lookup.
     */
    enum class FontName(val text: String) {
        BLACK(FontsUtil.BLACK),
        EXTRA_BOLD(FontsUtil.EXTRA_BOLD),
        BOLD(FontsUtil.BOLD),
        SEMI_BOLD(FontsUtil.SEMI_BOLD),
        REGULAR(FontsUtil.REGULAR),
        MULI_REGULAR(FontsUtil.MULI_REGULAR),
        LIGHT(FontsUtil.LIGHT),
        TABITHA(FontsUtil.TABITHA),
        TABITHA_LOLIPOP(FontsUtil.TABITHA_LOLIPOP)
    }

    companion object {
        private const val BLACK = "black"
        private const val EXTRA_BOLD = "extra-bold"
        private const val BOLD = "bold"
        private const val SEMI_BOLD = "semi-bold"
        private const val REGULAR = "regular"
        private const val MULI_REGULAR = "muli-regular"
        private const val LIGHT = "light"
        private const val TABITHA = "tabitha"
        private const val TABITHA_LOLIPOP = "tabitha-lolipop"
        /**
         * These font resource ids are what the lazy loaders pass to ResourcesCompat.getFont. The
         * key strings above stay private and are exposed only through FontName.
         */
        val BLACK_FILE_NAME = R.font.lato_black
        val EXTRA_BOLD_FILE_NAME = R.font.peya_muli_extra_bold
        val BOLD_FILE_NAME = R.font.lato_bold
        val SEMI_BOLD_FILE_NAME = R.font.muli_semi_bold
        val REGULAR_FILE_NAME = R.font.lato_regular
        val MULI_REGULAR_FILE_NAME = R.font.muli_regular
        val LIGHT_FILE_NAME = R.font.lato_light
        val TABITHA_FILE_NAME = R.font.tabitha
        val TABITHA_COMPACT_FILE_NAME = R.font.tabitha_compat
    }
}
