/*
 * Lists captured exceptions in a RecyclerView, one row per EventException. Each row shows the
 * name, the formatted date and a coloured type label. setData only replaces the list reference.
 * Clicks go through each view holder, which keeps the item it last bound and the listener it was
 * given when it was created.
 */
package com.renretix.logger.view.debug.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.renretix.logger.R
import com.renretix.logger.businesslogic.entities.EventException
import com.renretix.logger.businesslogic.storage.entity.ExceptionType
import com.renretix.logger.view.debug.adapter.callback.ExceptionItemClickListener
import java.text.SimpleDateFormat
import java.util.Locale

internal class ExceptionAdapter(private val context: Context) : RecyclerView.Adapter<ExceptionAdapter.LogItem>() {
    /**
     * The pattern gives day/month/year, then 24-hour time. The default locale is read once, when
     * the adapter is built.
     */
    private val simpleDateFormat = SimpleDateFormat("dd/MM/yyyy - HH:mm:ss", Locale.getDefault())

    /**
     * The list starts empty, so the item count is zero until setData is called.
     */
    private var data: List<EventException> = emptyList()
    /**
     * The listener is read only when a holder is created, so changing it later does not reach
     * holders that already exist.
     */
    var itemClickListener: ExceptionItemClickListener? = null

    override fun getItemCount(): Int = data.size
    fun setData(data: List<EventException>) {
        this.data = data
    }

    override fun onBindViewHolder(holder: LogItem, position: Int) {
        val current = data[position]
        // The item is stored for the click handler, which reads it at tap time. A reused holder
        // therefore reports its current item.
        holder.data = current

        holder.logEventName.text = current.name
        holder.logDate.text = simpleDateFormat.format(current.date)
        // STRICT_MODE gives a blue label and HANDLED a black one. Any other type is labelled
        // unhandled, in red.
        val (type, color) = when (current.type) {
            ExceptionType.STRICT_MODE -> holder.itemView.context.getString(R.string.strict_mode_exception) to R.color.logger_blue
            ExceptionType.HANDLED -> holder.itemView.context.getString(R.string.handled_exception) to R.color.logger_black
            else -> holder.itemView.context.getString(R.string.unhandled_exception) to R.color.logger_red
        }
        // Visibility is set on every bind because holders are reused between positions.
        holder.logEventValidity.visibility = View.VISIBLE
        holder.logEventValidity.text = type
        holder.logEventValidity.setTextColor(ContextCompat.getColor(context, color))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LogItem {
        val itemView = LayoutInflater.from(context).inflate(R.layout.logger_exception_item, parent, false)
        return LogItem(itemView, itemClickListener)
    }

    inner class LogItem(itemView: View, private val clickListener: ExceptionItemClickListener?) : RecyclerView.ViewHolder(itemView) {
        var logEventName: TextView
        var logDate: TextView
        var logEventValidity: TextView
        var logBackground: RelativeLayout
        /**
         * onBindViewHolder must assign this before a click reads it.
         */
        lateinit var data: EventException

        init {
            itemView.setOnClickListener {
                clickListener?.onItemClick(data)
            }
            logEventName = itemView.findViewById(R.id.logEventName)
            logDate = itemView.findViewById(R.id.logDate)
            logEventValidity = itemView.findViewById(R.id.logEventValidity)
            logBackground = itemView.findViewById(R.id.logBackground)
        }
    }
}
