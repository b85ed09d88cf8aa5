/*
 * The app's home screen. It wires its tiles and a navigation drawer to the study materials (Hindi
 * or English), downloaded files, the store page, mail to support and a privacy dialog. onCreate
 * also subscribes to a push topic and attaches Realtime Database listeners on the "admob",
 * "adsTiming", "ads", "promoted" and "version" nodes; they save ad unit ids, load an interstitial,
 * update the promo image, link and visibility, and check the version. Every listener is added
 * through addListenerUntilDestroy, so onDestroy can detach it. The back button needs two presses
 * to leave the screen, and the count resets each time the screen resumes.
 */
package com.telretix.speedyrailwaygk

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.drawerlayout.widget.DrawerLayout

import com.bumptech.glide.Glide
import com.google.android.material.navigation.NavigationView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.firebase.messaging.FirebaseMessaging
import com.telretix.speedyrailwaygk.Constants.AdmobAds
import com.telretix.speedyrailwaygk.Constants.SharedPrefData
import com.telretix.speedyrailwaygk.Constants.Source

class MainActivity : AppCompatActivity() {


    lateinit var downloadFolders: LinearLayout
    lateinit var hideAds : LinearLayout
    lateinit var promotionText : TextView
    lateinit var progressBar: ProgressBar
    lateinit var adImage : ImageView

    /**
     * Set in CheckForUpdate and set again in adsLoad. loadAdUnits reads it, so CheckForUpdate must
     * run first.
     */
    lateinit var firebaseDatabase: FirebaseDatabase

    lateinit var historyHindi : LinearLayout
    lateinit var historyEnglish : LinearLayout
    lateinit var report : LinearLayout
    lateinit var rate : LinearLayout



    private lateinit var firebaseAnalytics: FirebaseAnalytics

    lateinit var drawerLayout: DrawerLayout
    lateinit var actionBarDrawerToggle: ActionBarDrawerToggle

    /**
     * Reassigned for every node adsLoad and CheckForUpdate listen to, so it holds only the last
     * reference. Detaching relies on attachedListeners, not on this field.
     */
    lateinit var databaseReference: DatabaseReference

    /**
     * Each pair is a reference with the listener attached to it. The list only grows while the
     * screen lives and is walked once in onDestroy.
     */
    private val attachedListeners = ArrayList<Pair<DatabaseReference, ValueEventListener>>()

    /** Adds the listener and keeps it, so onDestroy can remove it from the reference again. */
    private fun DatabaseReference.addListenerUntilDestroy(listener: ValueEventListener) {
        // addValueEventListener returns the listener it was given, so the pair holds the exact
        // object that removeEventListener needs later.
        attachedListeners.add(this to addValueEventListener(listener))
    }


    /** Starts a mailto intent, or says so when no app on the device handles mail. */
    private fun startMailActivity(intent: Intent) {
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, "No mail app found", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_main)
        downloadFolders = findViewById(R.id.downloadFolders)
        hideAds = findViewById(R.id.hideAds)
        progressBar = findViewById(R.id.progressBar)
        promotionText = findViewById(R.id.promotionText)
        adImage = findViewById(R.id.adImage)

        historyEnglish = findViewById(R.id.historyEnglish)
        historyHindi = findViewById(R.id.historyHindi)

        report = findViewById(R.id.report)
        rate = findViewById(R.id.rate)


        title = "Speedy Railway GK 2023"

        firebaseAnalytics = FirebaseAnalytics.getInstance(this)


        // The "medium" extra tells MaterialsActivity which language to show: "h" here, "e" for the
        // English tile below.
        historyHindi.setOnClickListener {

            val intent = Intent(this , MaterialsActivity::class.java)
            intent.putExtra("medium" , "h")
            startActivity(intent)
        }

        historyEnglish.setOnClickListener {

            val intent = Intent(this, MaterialsActivity::class.java)
            intent.putExtra("medium", "e")

            startActivity(intent)
        }





        // This order matters. CheckForUpdate assigns firebaseDatabase, and loadAdUnits reads it at
        // its end; reading the lateinit property before that throws
        // UninitializedPropertyAccessException. adsLoad assigns the same instance again
        // afterwards.
        CheckForUpdate()
        myDrawerLayout()
        notificationSender()
        // checkingAdStatus and loadAdUnits attach separate listeners to the same "admob" node, so
        // each change there fires both.
        checkingAdStatus()


        loadAdUnits()

        setAppIDToManifest()

        adsLoad()

        rate.setOnClickListener {

            Toast.makeText(this, "Rate your work by 5 star", Toast.LENGTH_SHORT).show()
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=${packageName}")))


        }


        report.setOnClickListener {

            val email = "feedback@app-support.example"
            val subject = "Facing a problem in [ ${getString(R.string.app_name)} ]"

            // trimIndent strips the common leading indent, so each device field sits on its own
            // left-aligned line under the prompt.
            val message = """
                Enter your problem :  
                
                
                MODEL: ${Build.MODEL}
                ID: ${Build.ID}
                type: ${Build.TYPE}
                user: ${Build.USER}
                BASE: 1
                INCREMENTAL ${Build.VERSION.INCREMENTAL}
                SDK  ${Build.VERSION.SDK}
                BOARD: ${Build.BOARD}
                BRAND ${Build.BRAND}
                Version Code: ${Build.VERSION.RELEASE}
                """.trimIndent()

            val intent = Intent(Intent.ACTION_SENDTO)
            // The action ends up as ACTION_VIEW. The recipient, subject and body come from the
            // mailto URI, and the same subject and text are also put in extras.
            intent.action = Intent.ACTION_VIEW
            // Uri.encode percent-encodes spaces, brackets and newlines, so the multi-line body
            // stays one query value.
            intent.data = Uri.parse("mailto:$email?subject=" + Uri.encode(subject) + "&body=" + Uri.encode(message))
            intent.putExtra(Intent.EXTRA_SUBJECT, subject)
            intent.putExtra(Intent.EXTRA_TEXT, message)

            startMailActivity(intent)

        }



        downloadFolders.setOnClickListener {

            Toast.makeText(this, "Your downloaded files", Toast.LENGTH_SHORT).show()

            val intent = Intent(applicationContext, DownloadedFiles::class.java)
            startActivity(intent)

        }




    }

    /**
     * Runs on the first snapshot of "admob" and on every later change. Each time showAds is true,
     * AdmobAds.loadInter runs again.
     */
    private fun checkingAdStatus() {

        try {


            val checkingdb = FirebaseDatabase.getInstance()


            checkingdb.reference.child("admob")
                .addListenerUntilDestroy(object : ValueEventListener {
                    override fun onDataChange(snapshot: DataSnapshot) {

                        // A missing showAds child gives null, which is not true, so no
                        // interstitial is loaded.
                        Source.showAdsVisibility = snapshot.child("showAds").value as Boolean?

                        if (Source.showAdsVisibility == true) {

                            AdmobAds.loadInter(this@MainActivity)

                        }

                    }

                    // On cancellation Source.showAdsVisibility keeps whatever value it had before.
                    override fun onCancelled(error: DatabaseError) {
                    }


                })
        } catch (e: Exception) {

            e.printStackTrace()
        }

    }

    private fun notificationSender()
    {

        // Subscribes this install to the "telreTix" topic so topic-wide pushes reach it. The
        // result is not acted on.
        FirebaseMessaging.getInstance().subscribeToTopic("telreTix")
            .addOnCompleteListener { task ->
                task.isSuccessful
            }

    }


    /**
     * Copies the three AdMob ids from "admob" into saved preferences on each change, then attaches
     * the listener built by loadAdUnitsListener to "adsTiming".
     */
    fun loadAdUnits() {

        try {
            val adUnitDB = FirebaseDatabase.getInstance()

            adUnitDB.reference.child("admob")
                .addListenerUntilDestroy(object : ValueEventListener {
                    override fun onDataChange(dataSnapshot: DataSnapshot) {
                        // A missing child yields null, and that null is passed to saveData as it
                        // is.
                        val appID = dataSnapshot.child("appID").value as String?
                        val bannerID = dataSnapshot.child("bannerID").value as String?
                        val interID = dataSnapshot.child("interID").value as String?

                        SharedPrefData.saveData(
                            this@MainActivity,
                            Source.ADMOB_APP_ID,
                            appID
                        )
                        SharedPrefData.saveData(
                            this@MainActivity,
                            Source.ADMOB_BANNER_ID,
                            bannerID
                        )
                        SharedPrefData.saveData(
                            this@MainActivity,
                            Source.ADMOB_INTER_ID,
                            interID
                        )

                    }

                    override fun onCancelled(databaseError: DatabaseError) {}
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Uses the instance that CheckForUpdate stored earlier, so no new getInstance call is made
        // here.
        firebaseDatabase.reference.child("adsTiming")
            .addListenerUntilDestroy(loadAdUnitsListener())

    }



    private fun setAppIDToManifest() {
        try {
            // GET_META_DATA fills ai.metaData. If the manifest declares no meta-data it stays
            // null, the getString call throws, and the NullPointerException branch below logs it.
            val ai: ApplicationInfo = packageManager.getApplicationInfo(
                packageName,
                PackageManager.GET_META_DATA
            )
            val metaData = ai.metaData
            metaData.getString("com.google.android.gms.ads.APPLICATION_ID")


            // Overwrites the in-memory meta-data copy with the saved AdMob app id
            ai.metaData.putString(
                "com.google.android.gms.ads.APPLICATION_ID",
                SharedPrefData.getSavedData(this, Source.ADMOB_APP_ID)
            )
            metaData.getString("com.google.android.gms.ads.APPLICATION_ID")

        } catch (e: PackageManager.NameNotFoundException) {
            Log.d("exsepsion", e.toString())
        } catch (e: NullPointerException) {
            Log.d("exsepsionmmmm", e.toString())
        }
    }



    /**
     * Every listener attached here stays registered until this screen is destroyed, so each later
     * change to these nodes re-runs its callback and updates the views live.
     */
    private fun adsLoad() {

        // Both visibility writes in this method run before any callback arrives. hideAds therefore
        // ends up VISIBLE until the "ads/visible" snapshot decides.
        hideAds.visibility = View.GONE

        firebaseDatabase = FirebaseDatabase.getInstance()

        // The same field is reused for four nodes. The earlier references stay registered through
        // attachedListeners.
        databaseReference =
            firebaseDatabase.reference.child("ads").child("imgLink")

        databaseReference.addListenerUntilDestroy(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                val link = snapshot.value as String?

                Glide.with(adImage)
                    .load(link)
                    .listener(imgLinkRequestListener(this@MainActivity))
                    .into(adImage)
            }

            override fun onCancelled(databaseError: DatabaseError) {}
        })

        databaseReference =
            firebaseDatabase.reference.child("ads").child("openLink")

        databaseReference.addListenerUntilDestroy(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                val link = snapshot.value as String?

                hideAds.setOnClickListener {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(link)
                        )
                    )
                }
            }

            override fun onCancelled(databaseError: DatabaseError) {}
        })

        // Stays visible until the first "promoted" snapshot arrives.
        promotionText.visibility = View.VISIBLE
        databaseReference = firebaseDatabase.reference.child("promoted")
        databaseReference.addListenerUntilDestroy(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                // Only the string "1" shows the text. "0", any other value or a missing node
                // (null) hides it.
                val flag = snapshot.value as String?
                if (flag == "1") {
                    promotionText.visibility = View.VISIBLE
                } else {
                    promotionText.visibility = View.GONE
                }
            }

            override fun onCancelled(databaseError: DatabaseError) {}
        })

        hideAds.visibility = View.VISIBLE
        databaseReference = firebaseDatabase.reference.child("ads").child("visible")
        databaseReference.addListenerUntilDestroy(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                // Same rule as "promoted": "1" shows the ad block, and anything else, including
                // null, hides it.
                val flag = snapshot.value as String?
                if (flag == "1") {
                    hideAds.visibility = View.VISIBLE
                } else {
                    hideAds.visibility = View.GONE
                }
            }

            override fun onCancelled(databaseError: DatabaseError) {}
        })


    }




    /**
     * Reads this build's versionName and passes it with the activity to the listener on
     * "version/app/v2". An exception thrown before that listener is attached is only printed.
     */
    private fun CheckForUpdate() {
        try {
            val manager = this.packageManager
            val info = manager.getPackageInfo(
                this.packageName, 0
            )
            val version = info.versionName

            firebaseDatabase = FirebaseDatabase.getInstance()

            databaseReference = firebaseDatabase.reference
                .child("version")
                .child("app").child("v2")

            databaseReference.addListenerUntilDestroy(checkForUpdateListener(version, this))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }



    private fun myDrawerLayout() {
        drawerLayout = findViewById(R.id.my_drawer_layout)

        actionBarDrawerToggle =
            ActionBarDrawerToggle(this, drawerLayout, R.string.nav_open, R.string.nav_close)

        val navigation = findViewById<NavigationView>(R.id.navigation)

        // Each handled item returns true, which marks it as the selected item; unknown ids return
        // false.
        navigation.setNavigationItemSelectedListener { item ->

            when (item.itemId) {
                R.id.nav_home -> {

                    Toast.makeText(this, "Home", Toast.LENGTH_SHORT).show()
                    drawerLayout.closeDrawers()
                    return@setNavigationItemSelectedListener true
                }

                R.id.nav_contact -> {

                    Toast.makeText(this, "Contact us", Toast.LENGTH_SHORT).show()
                    val email = "feedback@app-support.example"
                    val subject = "Hey! I am the user of [ ${getString(R.string.app_name)} ]"
                    val message = "Your views : "

                    val intent = Intent(Intent.ACTION_SENDTO)
                    intent.action = Intent.ACTION_VIEW
                    intent.data =
                        Uri.parse("mailto:$email?subject=" + Uri.encode(subject) + "&body=" + Uri.encode(
                            message
                        ))
                    intent.putExtra(Intent.EXTRA_SUBJECT, subject)
                    intent.putExtra(Intent.EXTRA_TEXT, message)
                    startMailActivity(intent)
                    return@setNavigationItemSelectedListener true
                }


                R.id.more_apps -> {

                    Toast.makeText(this, "More apps", Toast.LENGTH_SHORT).show()

                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/dev?id=1234567890123456789")
                    )
                    startActivity(intent)
                    return@setNavigationItemSelectedListener true
                }

                R.id.nav_privacy -> {

                    Toast.makeText(this, "Privacy policy", Toast.LENGTH_SHORT).show()

                    setPrivacy()
                    return@setNavigationItemSelectedListener true
                }

                R.id.nav_download -> {

                    Toast.makeText(this, "Your downloaded files", Toast.LENGTH_SHORT).show()

                    val intent = Intent(applicationContext, DownloadedFiles::class.java)
                    startActivity(intent)
                    return@setNavigationItemSelectedListener true
                }

                R.id.nav_rate -> {


                    Toast.makeText(this, "Rate our work by 5 star", Toast.LENGTH_SHORT).show()
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                    )
                    startActivity(intent)

                    return@setNavigationItemSelectedListener true
                }

                else -> return@setNavigationItemSelectedListener false
            }
        }


        // Registering the toggle lets its icon follow drawer slides. syncState matches the icon to
        // the current open or closed state.
        drawerLayout.addDrawerListener(actionBarDrawerToggle)
        actionBarDrawerToggle.syncState()
        // Throws if the theme supplies no action bar. Otherwise it shows the home button that
        // onOptionsItemSelected passes to the toggle.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }



    /**
     * Builds the dialog directly from the string resource, and its single button only dismisses
     * it.
     */
    private fun setPrivacy() {
        val myAlert = AlertDialog.Builder(this).create()
        myAlert.setTitle("Privacy policy")
        myAlert.setMessage(getString(R.string.p_message))
        myAlert.setIcon(R.drawable.telretix)
        myAlert.setButton("Got it") { dialog, which -> myAlert.dismiss() }
        myAlert.show()
    }


    /**
     * Set by the first back press and cleared in onResume.
     */
    var doubleBackToExitPressedOnce = false

    /**
     * First press: sets the flag and shows a toast. Second press while the flag is set: calls the
     * default back handling, which leaves the screen.
     */
    override fun onBackPressed() {

        if (doubleBackToExitPressedOnce)
        {

            super.onBackPressed()
            return
        }

        this.doubleBackToExitPressedOnce = true

        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT)
            .show()
    }

    override fun onResume() {
        super.onResume()
        // After returning from another screen, two presses are needed again.
        doubleBackToExitPressedOnce = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches every listener registered through addListenerUntilDestroy. Later database
        // changes then no longer run callbacks against this destroyed screen's views.
        for ((reference, listener) in attachedListeners) reference.removeEventListener(listener)
    }



    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // The toggle consumes the home button to open or close the drawer. Other items go to the
        // default handling.
        return if (actionBarDrawerToggle.onOptionsItemSelected(item)) {
            true
        } else super.onOptionsItemSelected(item)
    }


}
