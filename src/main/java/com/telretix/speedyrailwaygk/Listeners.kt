package com.telretix.speedyrailwaygk

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.telretix.speedyrailwaygk.Constants.Source

/**
 * Offers the update from the store when the remote version differs from the installed
 * versionName; a missing remote version or the installed one offers nothing.
 */
fun checkForUpdateListener(version: String?, activity: Activity): ValueEventListener =
    object : ValueEventListener {
        override fun onDataChange(snapshot: DataSnapshot) {
            val latest = snapshot.value?.toString()
            // This is an equality check, not an ordering: any remote version that differs, older
            // or newer, offers the update.
            if (latest == null || latest == version) return
            AlertDialog.Builder(activity)
                .setTitle("Update available")
                .setMessage("Version $latest of ${activity.getString(R.string.app_name)} is available.")
                .setIcon(R.drawable.telretix)
                .setPositiveButton("Update") { _, _ ->
                    activity.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=${activity.packageName}")
                        )
                    )
                }
                .setNegativeButton("Later", null)
                .show()
        }

        // A cancelled read offers nothing and is not retried.
        override fun onCancelled(error: DatabaseError) {}
    }

/** Takes the interval between ads from "adsTiming"; a missing value keeps the current one. */
fun loadAdUnitsListener(): ValueEventListener =
    object : ValueEventListener {
        override fun onDataChange(snapshot: DataSnapshot) {
            // Firebase hands whole numbers over as Long, so 60000 arrives as 60000L. A null value
            // returns before the assignment, so the old interval stays.
            Source.adsTiming = snapshot.value as Long? ?: return
        }

        // On a cancelled read Source.adsTiming keeps its current value.
        override fun onCancelled(error: DatabaseError) {}
    }

/** Hides the ad block's progress bar once the ad image has loaded or failed to. */
fun imgLinkRequestListener(activity: MainActivity): RequestListener<Drawable> =
    object : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean
        ): Boolean {
            // The bar is hidden on both outcomes, so it never keeps spinning after a failed load.
            activity.progressBar.visibility = View.GONE
            // Returning false lets Glide go on to handle the failure itself, such as setting any
            // error drawable.
            return false
        }

        override fun onResourceReady(
            resource: Drawable?, model: Any?, target: Target<Drawable>?,
            dataSource: DataSource?, isFirstResource: Boolean
        ): Boolean {
            activity.progressBar.visibility = View.GONE
            // Returning false lets Glide put the image into the target itself.
            return false
        }
    }
