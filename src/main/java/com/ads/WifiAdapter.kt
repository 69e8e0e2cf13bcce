/*
 * Drives a RecyclerView of Wi-Fi networks with two view types. Type 0 is a single centered
 * TextView that shows emptyText when the list is empty. Type 1 is one inflated item_wifi row per
 * WifiBean. Rows report taps through the listener from setOnItemClick and publish detail taps to
 * WifiViewModel.wifiSelected.
 */
package com.ads

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.sdk.d.R
import com.bytedance.sdk.d.WifiBean

/**
 * The Wi-Fi list: a row a network (name, state, signal, details), or the hint text when there is
 * none. A tap on a row tells the network and whether it is the connected one; a tap on its
 * details selects it.
 */
class WifiAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = ArrayList<WifiBean>()
    private var emptyText = ""
    private var onItemClick: ((WifiBean, Boolean) -> Unit)? = null

    fun setData(data: ArrayList<WifiBean>) {
        // The caller's list is copied into items, so later changes to it show only after another
        // setData.
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    fun setEmptyText(text: String) {
        emptyText = text
        notifyDataSetChanged()
    }

    fun setOnItemClick(listener: (WifiBean, Boolean) -> Unit) {
        onItemClick = listener
    }

    /**
     * An empty list still yields one row, the hint, which is why it gets view type 0.
     */
    override fun getItemCount() = if (items.isEmpty()) 1 else items.size

    override fun getItemViewType(position: Int) = if (items.isEmpty()) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = if (viewType == 0) {
            TextView(parent.context).apply {
                gravity = Gravity.CENTER
                setPadding(0, 96, 0, 96)
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        } else {
            LayoutInflater.from(parent.context).inflate(R.layout.item_wifi, parent, false)
        }
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        // The cast below holds because an empty list only ever gets type 0 rows, which are
        // TextViews.
        if (items.isEmpty()) {
            (view as TextView).text = emptyText
            return
        }
        val bean = items[position]
        view.findViewById<TextView>(R.id.tv_wifi_name).text = bean.wifiName
        view.findViewById<TextView>(R.id.tv_wifi_state).text = bean.state
        view.findViewById<TextView>(R.id.tv_wifi_level).text = "信号 ${bean.level}/4"
        // The listener is read at tap time, so one set after binding still applies; the flag is
        // true only when state equals the connected text exactly.
        view.setOnClickListener { onItemClick?.invoke(bean, bean.state == "已连接") }
        view.findViewById<View>(R.id.tv_wifi_detail).setOnClickListener { WifiViewModel.wifiSelected.value = bean }
    }
}
