/*
 * Keeps its own copy of the messages, replaced wholesale by setmList, and inflates one layout that
 * holds both bubbles. Each bind asks myId for the current uid and shows one bubble while hiding
 * the other, formatting the time when it is numeric.
 */
package com.garvarex.exchange.otc.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garvarex.exchange.R
import com.garvarex.exchange.otc.bean.OTCIMMessageBean
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Messages of an order chat: the user's own (from == myId) on the right, the other side's on the left. */
class OTCImAdapter(private val myId: () -> String) : RecyclerView.Adapter<OTCImAdapter.Holder>() {
    /**
     * Changes to the caller's list do not show until setmList is called again.
     */
    private val items = ArrayList<OTCIMMessageBean>()

    class Holder(v: View) : RecyclerView.ViewHolder(v) {
        val mine: View = v.findViewById(R.id.item_otc_chat_mine_content_layout)
        val mineContent: TextView = v.findViewById(R.id.item_otc_chat_mine_content)
        val mineTime: TextView = v.findViewById(R.id.item_otc_chat_mine_time)
        val other: View = v.findViewById(R.id.item_otc_chat_other_content_layout)
        val otherContent: TextView = v.findViewById(R.id.item_otc_chat_other_content)
        val otherTime: TextView = v.findViewById(R.id.item_otc_chat_other_time)
    }

    /** Replaces the shown messages with a copy of the list. */
    fun setmList(list: List<OTCIMMessageBean>) {
        items.clear()
        items.addAll(list)
        // The whole list is redrawn, since a replacement can change every row.
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_otc_chat_message, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val m = items[position]
        // myId is called on every bind, so the side follows the id as it is when the row is bound.
        val own = m.from == myId()
        // A numeric time is read as epoch milliseconds and shown as month-day hour:minute in the
        // device's zone; any other text, empty included, is shown as it came.
        val time = m.time.toLongOrNull()?.let { SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(Date(it)) } ?: m.time
        // Both visibilities are set every time because a recycled row may carry the other side's
        // state.
        holder.mine.visibility = if (own) View.VISIBLE else View.GONE
        holder.other.visibility = if (own) View.GONE else View.VISIBLE
        (if (own) holder.mineContent else holder.otherContent).text = m.content
        (if (own) holder.mineTime else holder.otherTime).text = time
    }
}
