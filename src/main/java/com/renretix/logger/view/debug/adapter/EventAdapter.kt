/*
 * Base adapter for the debug log lists: it binds each event's name, date and status, while
 * subclasses supply the status and the tap handling. Each row holder remembers the event bound
 * last, so a tap reports the event now on screen even after the holder is reused.
 */
package com.renretix.logger.view.debug.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.renretix.logger.R
import com.renretix.logger.businesslogic.entities.Event
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * A log list: each row shows the event's name, its date and a short status in its colour; a tap
 * hands the event to [onItemClick].
 */
abstract class EventAdapter<T : Event>(private val context: Context) : RecyclerView.Adapter<EventAdapter<T>.LogItem>() {

    /**
     * Day/month/year, then 24-hour time with seconds, in the device's locale.
     */
    private val simpleDateFormat = SimpleDateFormat("dd/MM/yyyy - HH:mm:ss", Locale.getDefault())
    private var data: List<T> = emptyList()

    /**
     * Swaps the list without notifying; the caller refreshes the adapter.
     */
    fun setData(data: List<T>) {
        this.data = data
    }

    override fun getItemCount(): Int = data.size

    /** The status text and its colour, or null for none. */
    protected abstract fun status(event: T): Pair<String, Int>?

    protected abstract fun onItemClick(event: T)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LogItem =
        LogItem(LayoutInflater.from(context).inflate(R.layout.logger_log_item, parent, false))

    override fun onBindViewHolder(holder: LogItem, position: Int) {
        val current = data[position]
        // The holder's event is set first so a tap never reports an event from an earlier bind.
        holder.data = current
        holder.logEventName.text = current.name
        // An event with no date leaves the date text null, which a TextView shows as empty.
        holder.logDate.text = current.date?.let { simpleDateFormat.format(it) }
        val status = status(current)
        // A null status hides the label; otherwise the label shows its text, coloured from the
        // resource id the subclass gave.
        holder.logEventValidity.visibility = if (status == null) View.GONE else View.VISIBLE
        status?.let { (text, color) ->
            holder.logEventValidity.text = text
            holder.logEventValidity.setTextColor(ContextCompat.getColor(context, color))
        }
    }

    inner class LogItem(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val logEventName: TextView = itemView.findViewById(R.id.logEventName)
        val logDate: TextView = itemView.findViewById(R.id.logDate)
        val logEventValidity: TextView = itemView.findViewById(R.id.logEventValidity)
        lateinit var data: T

        init {
            // The listener is set once per holder and reads data at tap time; every bind sets
            // data, and a bind always comes before a tap.
            itemView.setOnClickListener { onItemClick(data) }
        }
    }
}
