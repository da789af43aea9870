/*
 * Looks up the banner row's image, its wrapping layout and a shimmer view once, when the holder is
 * built, so an adapter can reach them directly.
 */
package com.renretix.listadapters.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import com.renretix.R

class LauncherBannerItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val ivLauncherBanner = view.findViewById<ImageView>(R.id.iv_launcher_banner)
    val relativeImage = view.findViewById<RelativeLayout>(R.id.relativeImage)
    val shimmer = view.findViewById<View>(R.id.shimmer)
}
