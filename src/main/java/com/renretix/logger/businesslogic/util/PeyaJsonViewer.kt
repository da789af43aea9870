/*
 * Renders a JSON object or array as a tree of TextViews inside this vertical LinearLayout, where
 * each object or array with members becomes three sibling views: a clickable header, an indented
 * child container and a closing footer. setJson clears the layout and passes the root to
 * addJsonNode, which recurses through getJsonNodeChild for every member. Header text comes from
 * getHeaderText, which adds the quoted key and then either a collapsed summary, the opening
 * bracket or the coloured value. Clicking a header toggles its container and footer and rebuilds
 * its text, and expandJson and collapseJson walk the header/container/footer triplets and fire
 * those same clicks. When markerText is set, every case-insensitive match in keys and values is
 * drawn underlined and bold in markedTextColor.
 */
package com.renretix.logger.businesslogic.util

import android.animation.LayoutTransition
import android.content.Context
import android.os.Build
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.LeadingMarginSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.Dimension
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.renretix.commons.util.extensions.toNotNullable
import com.renretix.logger.R
import com.renretix.models.extensions.empty
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

internal class PeyaJsonViewer @JvmOverloads constructor(
   context: Context,
   attrs: AttributeSet? = null,
   defStyleAttr: Int = 0
) :
   LinearLayout(context, attrs, defStyleAttr) {

   /**
    * Colours are kept as #RRGGBB text because they go straight into font tags parsed by
    * Html.fromHtml. markedTextColor is used for highlights, defaultColor for keys and unclassified
    * values, and nullColor for JSON nulls.
    */
   companion object {
      private const val markedTextColor = "#304ffe"
      private const val stringColor = "#008000"
      private const val numberColor = "#ee422e"
      private const val booleanColor = "#ff8c00"
      private const val nullColor = "#808080"
      private const val defaultColor = "#000000"
   }

   /**
    * ARGB colours come from the styled attributes or the setters. showExpandedSpannableString
    * masks off their alpha to build font colours, and textColorNull also colours the item count of
    * a collapsed array.
    */
   @ColorInt
   private var textColorString: Int = 0
   @ColorInt
   private var textColorNumber: Int = 0
   @ColorInt
   private var textColorBool: Int = 0
   @ColorInt
   private var textColorNull: Int = 0

   /**
    * Text size in pixels, applied with COMPLEX_UNIT_PX to every header and footer. setTextSize
    * converts from sp before storing it here.
    */
   @Dimension
   private var textSize: Float = 0F

   /**
    * 16dp converted to pixels for the current display, for example 32px at density 2.0. It is used
    * both as the left padding that indents each child container and as the indent for wrapped
    * lines of value headers.
    */
   private val PADDING =
      TypedValue.applyDimension(
         TypedValue.COMPLEX_UNIT_DIP,
         16F,
         resources.displayMetrics
      )
   /**
    * Text to highlight. Null or empty turns highlighting off, and matching ignores case.
    */
   private var markerText: String? = null

   /**
    * Styled attributes are read before the edit-mode sample is built, so the preview uses the
    * colours and size from the layout XML.
    */
   init {
      if (attrs != null) {
         init(context, attrs)
      }

      if (isInEditMode) {
         initEditMode()
      }
   }

   /**
    * Adds one node to content. It always adds a header, and for an object or array with at least
    * one member it also adds the child container and footer, in that order; changeVisibility and
    * collapseJson look for exactly this triplet. Primitives and empty containers get only the
    * header, whose expanded text already closes the bracket, and haveNext decides the trailing
    * comma.
    */
   private fun addJsonNode(
      content: LinearLayout,
      nodeKey: Any?,
      jsonNode: Any?,
      haveNext: Boolean,
   ) {
      var childCount = 0
      if (jsonNode is JSONObject) childCount = jsonNode.length()
      if (jsonNode is JSONArray) childCount = jsonNode.length()

      // The header starts in expanded form and the children are created visible, so the first
      // click collapses the node.
      val header = getHeader(nodeKey, jsonNode, haveNext, true, childCount)
      content.addView(header)

      if (childCount > 0) {
         val children = getJsonNodeChild(nodeKey, jsonNode)
         val footer = getFooter(jsonNode, haveNext)

         content.addView(children)
         content.addView(footer)

         // The toggle reads the container's current visibility, so it flips whatever state the
         // node is in. The header text is regenerated from the current fields, so marker and
         // colour changes made after the build appear on this node after a click.
         header.setOnClickListener { view: View ->
            var childVisibility = View.VISIBLE
            var childDisplayed = true
            if (children.visibility == View.VISIBLE) {
               childVisibility = View.GONE
               childDisplayed = false
            }
            header.text = getHeaderText(nodeKey, jsonNode, haveNext, childDisplayed, childCount)
            children.visibility = childVisibility
            footer.visibility = childVisibility
         }
      }
   }

   // Each expandable node is laid out as header, children container and footer.
   private fun changeVisibility(
      group: ViewGroup,
      visibility: Int
   ) {
      var index = 0
      while (index < group.childCount) {
         // getChildAt returns null past the end, so the index+1 and index+2 checks simply fail
         // near the last child. The container's visibility is set before the click, and the click
         // flips it, so passing GONE leaves the node expanded and VISIBLE leaves it collapsed. The
         // recursion then does the same to nested nodes, even those inside a container that is now
         // hidden.
         if (group.getChildAt(index) is TextView &&
            group.getChildAt(index + 1) is ViewGroup &&
            group.getChildAt(index + 2) is TextView
         ) {
            val container = group.getChildAt(index + 1) as ViewGroup
            container.visibility = visibility
            val textView = group.getChildAt(index) as TextView
            textView.callOnClick()
            changeVisibility(
               group.getChildAt(index + 1) as ViewGroup,
               visibility
            )
            // Skips the container, and with the increment below also the footer, so scanning
            // resumes at the first sibling after the triplet.
            index += 2
         }

         index++
      }
   }

   private fun getFooter(jsonNode: Any?, haveNext: Boolean): TextView {
      val footer = TextView(context)
      footer.text = getFooterText(jsonNode, haveNext)
      // The appearance is applied first so the explicit pixel size in textSize overrides any size
      // the style carries; the same order is used in getHeader.
      TextViewCompat.setTextAppearance(footer, R.style.PeyaJsonViewer_TextAppearance)
      footer.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
      footer.isFocusableInTouchMode = false
      footer.isFocusable = false
      return footer
   }

   /**
    * Returns the closing bracket for an object or array plus a comma when a sibling follows; for
    * example, an object that is not last gives "},". For any other value it returns only the
    * comma, if any.
    */
   private fun getFooterText(jsonNode: Any?, haveNext: Boolean): StringBuilder {
      val sb = StringBuilder()
      if (jsonNode is JSONObject) sb.append("}")
      if (jsonNode is JSONArray) sb.append("]")
      if (haveNext) sb.append(",")
      return sb
   }

   private fun getHeader(
      nodeKey: Any?,
      jsonNode: Any?,
      haveNext: Boolean,
      childDisplayed: Boolean,
      childCount: Int,
   ): TextView {
      val header = TextView(context)
      header.text = getHeaderText(nodeKey, jsonNode, haveNext, childDisplayed, childCount)
      TextViewCompat.setTextAppearance(header, R.style.PeyaJsonViewer_TextAppearance)
      header.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
      header.isFocusableInTouchMode = false
      header.isFocusable = false
      return header
   }

   /**
    * Builds a header line: the quoted key for object members, then either the collapsed or the
    * expanded form. For example, key "id" with value 1 and a following sibling gives "id": 1, with
    * the key and value in their own colours.
    */
   private fun getHeaderText(
      nodeKey: Any?,
      jsonNode: Any?,
      haveNext: Boolean,
      childDisplayed: Boolean,
      childCount: Int,
   ): SpannableStringBuilder {
      val sb = SpannableStringBuilder()

      setupSpannableString(nodeKey, sb)

      if (childDisplayed.not())
         showCollapsedSpannableString(jsonNode, haveNext, childCount, sb)
      else showExpandedSpannableString(jsonNode, haveNext, childCount, sb)

      return sb
   }

   private fun getJsonNodeChild(
      nodeKey: Any?,
      jsonNode: Any?
   ): ViewGroup {

      // A vertical column indented by PADDING, which is how nesting depth is shown.
      val container = LinearLayout(context)
      container.orientation = VERTICAL
      container.setPadding(PADDING.toInt(), 0, 0, 0)

      // Only the root call from setJsonAny passes a null key, so object keys and array indexes
      // both get the background.
      if (nodeKey != null) {
         container.setBackgroundResource(R.drawable.json_background)
      }

      // Animates the children when a header click shows or hides them.
      val layoutTransition = LayoutTransition()
      container.layoutTransition = layoutTransition
      if (jsonNode is JSONObject) {
         val attrsIt = jsonNode.keys()
         while (attrsIt.hasNext()) {
            val key = attrsIt.next()
            val node = jsonNode[key]
            // hasNext is read after next(), so it is false for the last key and that member gets
            // no trailing comma. A JSON null arrives here as org.json's NULL sentinel.
            addJsonNode(container, key, node, attrsIt.hasNext())
         }
      } else if (jsonNode is JSONArray) {
         for (item in 0 until jsonNode.length()) {
            val arrayItem = item
            val node = jsonNode[item]
            // The Int index is passed as the key, but setupSpannableString prints only String
            // keys, so array items show no index.
            addJsonNode(container, arrayItem, node, item + 1 < jsonNode.length())
         }
      }
      return container
   }

   /**
    * Splits text around each case-insensitive occurrence of markerText, alternating unmarked and
    * marked pieces and recursing on the rest; marked pieces keep their original case. For example,
    * marker "ab" and text "xAbyab" give [x, Ab, y, ab, ""], where the empty last piece comes from
    * the final recursion. Without a marker the list holds only the whole text.
    */
   private fun getTextSplit(text: String): ArrayList<String> {
      val listToReturn: ArrayList<String> = arrayListOf()
      if (!markerText.isNullOrEmpty() && text.contains(markerText.toNotNullable(), true)) {
         val initialIndex = text.indexOf(markerText.toNotNullable(), ignoreCase = true)
         val finalIndex = initialIndex + markerText.toNotNullable().length
         val stringBefore = text.substring(0, initialIndex)
         val stringMarked = text.substring(initialIndex, finalIndex)
         listToReturn.add(stringBefore)
         listToReturn.add(stringMarked)
         listToReturn.addAll(getTextSplit(text.substring(finalIndex)))
      } else
         listToReturn.add(text)
      return listToReturn
   }

   private fun init(context: Context, attrs: AttributeSet) {
      // Each colour falls back to a library colour resource, and the size to a dimen, when the
      // attribute is absent. The TypedArray is recycled in finally even if a read throws.
      val a = context.theme.obtainStyledAttributes(attrs, R.styleable.PeyaJsonViewer, 0, 0)
      try {
         textColorString = a.getColor(
            R.styleable.PeyaJsonViewer_textColorString,
            ContextCompat.getColor(context, R.color.peya_jsonViewer_textColorString)
         )
         textColorNumber = a.getColor(
            R.styleable.PeyaJsonViewer_textColorNumber,
            ContextCompat.getColor(context, R.color.peya_jsonViewer_textColorNumber)
         )
         textColorBool = a.getColor(
            R.styleable.PeyaJsonViewer_textColorBool,
            ContextCompat.getColor(context, R.color.peya_jsonViewer_textColorBool)
         )
         textColorNull = a.getColor(
            R.styleable.PeyaJsonViewer_textColorNull,
            ContextCompat.getColor(context, R.color.peya_jsonViewer_textColorNull)
         )
         textSize = a.getDimension(
            R.styleable.PeyaJsonViewer_textSize,
            resources.getDimension(R.dimen.peya_text_size)
         )
      } finally {
         a.recycle()
      }
   }

   /**
    * Used only for the layout editor preview, with a fixed sample that covers strings, numbers, a
    * boolean, null, and nested arrays and objects.
    */
   private fun initEditMode() {
      try {
         setJsonAny(
            JSONObject(
               "{\"id\":1,\"name\":\"Title\",\"is\":true,\"value\":null,\"array\":"
                  + "[{\"item\":1,\"name\":\"One\"},{\"item\":2,\"name\":\"Two\"}],"
                  + "\"object\":{\"id\":1,\"name\":\"Title\"},"
                  + "\"simple_array\":[1,2,3]}"
            )
         )
      } catch (e: JSONException) {
         e.printStackTrace()
      }
   }

   /**
    * Clears earlier content and adds the root with no key and no following sibling, so the root
    * header shows neither a key nor a comma.
    */
   private fun setJsonAny(json: Any?) {
      super.setOrientation(VERTICAL)
      removeAllViews()
      addJsonNode(this, null, json, false)
   }

   /**
    * Appends "key": only for String keys, so array indexes and the root's null key add nothing.
    * Each piece is HTML-escaped before parsing so characters such as < stay literal, and pieces
    * matching markerText are drawn underlined, bold and larger in markedTextColor.
    */
   private fun setupSpannableString(nodeKey: Any?, spannableStringBuilder: SpannableStringBuilder) {
      if (nodeKey is String) {
         val keysSplit = getTextSplit(nodeKey)
         spannableStringBuilder.append(
            html(
               "<font color='$defaultColor'>" +
                  "\"" +
                  "</font>"
            )
         )
         keysSplit.forEach {
            if (!markerText.isNullOrEmpty() && it.contains(markerText.toNotNullable(), true)) {
               spannableStringBuilder.append(
                  html(
                     "<font color='$markedTextColor'>" +
                        "<big style='font-size:40px; font-weight:bold;'>" +
                        "<u>${Html.escapeHtml(it)}</u>" +
                        "</big>" +
                        "</font>"
                  )
               )
            } else
               spannableStringBuilder.append(
                  html(
                     "<font color='$defaultColor'>" +
                        Html.escapeHtml(it) +
                        "</font>"
                  )
               )
         }
         spannableStringBuilder.append(
            html(
               "<font color='$defaultColor'>" +
                  "\"" +
                  "</font>"
            )
         )
         spannableStringBuilder.append(": ")
      }
   }

   /**
    * Summary shown while a node is collapsed. It is only reached for nodes with children, because
    * only they get a click listener. For example, a three-item array followed by a sibling shows
    * (3)[ ... ], with the count in textColorNull.
    */
   private fun showCollapsedSpannableString(
      jsonNode: Any?,
      haveNext: Boolean,
      childCount: Int,
      spannableStringBuilder: SpannableStringBuilder,
   ) {
      if (jsonNode is JSONArray) {
         spannableStringBuilder.append(
            "(" + childCount + ")",
            ForegroundColorSpan(textColorNull),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
         )
         spannableStringBuilder.append("[ ... ]")
      } else if (jsonNode is JSONObject) {
         spannableStringBuilder.append("{ ... }")
      }
      if (haveNext) spannableStringBuilder.append(",")
   }

   /**
    * Expanded header. Objects and arrays whose members follow on their own rows show only the
    * opening bracket. Empty ones get no footer, so they show the whole closed bracket, for example
    * [], for an empty array that is not last. Primitives show the coloured value.
    */
   private fun showExpandedSpannableString(
      jsonNode: Any?,
      haveNext: Boolean,
      childCount: Int,
      spannableStringBuilder: SpannableStringBuilder,
   ) {
      if (jsonNode is JSONArray) {
         spannableStringBuilder.append("[")
         if (childCount == 0) spannableStringBuilder.append(getFooterText(jsonNode, haveNext))
      } else if (jsonNode is JSONObject) {
         spannableStringBuilder.append("{")
         if (childCount == 0) spannableStringBuilder.append(getFooterText(jsonNode, haveNext))
      } else if (jsonNode != null) {
         // The value's text is split around marker matches so each piece can be styled on its own.
         val valueText = jsonNode.toString()
         val valuesSplit = getTextSplit(valueText)
         val color: String
         val isAString: Boolean
         when (jsonNode) {
            is String -> {
               // Drops the alpha byte to form #RRGGBB for the font tag; for example, 0xFF008000
               // becomes #008000.
               color = String.format("#%06X", 0xFFFFFF and textColorString)
               isAString = true
            }
            is Int, is Float, is Double -> {
               // Only these three numeric types get textColorNumber; any other value type falls to
               // else and uses defaultColor.
               color = String.format("#%06X", 0xFFFFFF and textColorNumber)
               isAString = false
            }
            is Boolean -> {
               color = String.format("#%06X", 0xFFFFFF and textColorBool)
               isAString = false
            }
            // Matches org.json's null sentinel by equality, and uses the nullColor constant rather
            // than textColorNull.
            JSONObject.NULL -> {
               color = nullColor
               isAString = false
            }
            else -> {
               color = defaultColor
               isAString = false
            }
         }
         // Only String values are wrapped in quotes, drawn in the same colour as the value.
         if (isAString)
            spannableStringBuilder.append(
               html(
                  "<font color='$color'>" +
                     "\"" +
                     "</font>"
               )
            )

         // Only spaces at the inner boundaries between pieces become &nbsp;: leading ones on every
         // piece but the first and trailing ones on every piece but the last. For example, a
         // middle piece " ab " becomes ab with one &nbsp; on each side.
         valuesSplit.forEachIndexed { index, _s ->
            var s = _s
            var initialSpace = String.empty()
            var finalSpace = String.empty()

            // Leading and trailing spaces inside the value would be collapsed by the HTML parser
            if (s.startsWith(' ') && index != 0) {
               // The loop iterates over the string as it was before trimming and stops at the
               // first non-space, so s loses one leading space for each space counted.
               for (c in s) {
                  if (c == ' ') {
                     s = s.substring(1, s.length)
                     initialSpace += "&nbsp;"
                  } else break
               }
            }

            if (s.endsWith(' ') && index != valuesSplit.size - 1) {
               for (c in s.reversed()) {
                  if (c == ' ') {
                     s = s.substring(0, s.length - 1)
                     finalSpace += "&nbsp;"
                  } else break
               }
            }

            // Escaping runs after the spaces are stripped, so the &nbsp; entities placed around s
            // are not escaped themselves.
            s = Html.escapeHtml(s)
            // The original piece is tested, so the highlight still applies after its edge spaces
            // become &nbsp;.
            if (!markerText.isNullOrEmpty() && _s.contains(markerText.toNotNullable(), true)) {
               spannableStringBuilder.append(
                  html(
                     "<font color='$markedTextColor'>" +
                        "<big style='font-size:60px; font-weight:bold;'>" +
                        "<u>$initialSpace$s$finalSpace</u>" +
                        "</big>" +
                        "</font>"
                  )
               )
            } else
               spannableStringBuilder.append(
                  html(
                     "<font color='$color'>" +
                        initialSpace +
                        "$s" +
                        finalSpace +
                        "</font>"
                  )
               )
         }

         if (isAString)
            spannableStringBuilder.append(
               html(
                  "<font color='$color'>" +
                     "\"" +
                     "</font>"
               )
            )
         if (haveNext) spannableStringBuilder.append(",")
         // Covers the whole header: the first line is not indented and continuation lines are
         // indented by PADDING, so long wrapped values stay visually under their row.
         spannableStringBuilder.setSpan(
            LeadingMarginSpan.Standard(0, PADDING.toInt()),
            0,
            spannableStringBuilder.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
         )
      }
   }

   /**
    * Uses FROM_HTML_MODE_LEGACY on API 24 and later, and the older single-argument call,
    * deprecated there, on earlier versions.
    */
   @Suppress("DEPRECATION")
   private fun html(html: String): Spanned {
      return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
         Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
      } else {
         Html.fromHtml(html)
      }
   }

   /**
    * Works on the root's container rather than on this, so the root header is never clicked and
    * the root stays open. Every nested object and array below it ends collapsed, because passing
    * VISIBLE makes each header click hide its node, as described in changeVisibility.
    */
   fun collapseJson() {
      var index = 0
      while (index < childCount) {
         if (getChildAt(index) is TextView &&
            getChildAt(index + 1) is ViewGroup &&
            getChildAt(index + 2) is TextView
         ) {
            changeVisibility(getChildAt(index + 1) as ViewGroup, View.VISIBLE)
            index += 2
         }

         index++
      }
   }

   /**
    * Passing GONE makes each header click reveal its node, so every node, root included, ends
    * expanded.
    */
   fun expandJson() = changeVisibility(this, View.GONE)

   fun setJson(json: JSONObject) = setJsonAny(json)

   /**
    * Only stored. Rows already built pick it up on the next setJson call, or a single header picks
    * it up on its next click.
    */
   fun setMarkerText(markerText: String?) {
      this.markerText = markerText
   }

   /**
    * The colour setters and setTextSize only update fields. Views already built keep their look
    * until setJson rebuilds them, although header clicks re-render header text with the new
    * colours.
    */
   fun setTextColorBool(@ColorInt textColorBool: Int) {
      this.textColorBool = textColorBool
   }

   fun setTextColorNull(@ColorInt textColorNull: Int) {
      this.textColorNull = textColorNull
   }

   fun setTextColorNumber(@ColorInt textColorNumber: Int) {
      this.textColorNumber = textColorNumber
   }

   fun setTextColorString(@ColorInt textColorString: Int) {
      this.textColorString = textColorString
   }

   /**
    * Converts sp to pixels with the current display metrics and stores the pixel value.
    */
   fun setTextSize(@Dimension(unit = Dimension.SP) size: Float) {
      textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, resources.displayMetrics)
   }

   fun setJson(json: JSONArray) = setJsonAny(json)

   /**
    * Parses the text as a JSON object, so array text or malformed text throws JSONException; the
    * JSONArray overload takes arrays.
    */
   @Throws(JSONException::class)
   fun setJson(json: String) = setJsonAny(JSONObject(json))
}
