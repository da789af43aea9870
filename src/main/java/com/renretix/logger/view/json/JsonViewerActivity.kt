/*
 * Shows an entry, passed as a JSON string, in a PeyaJsonViewer with an optional marker text.
 * intent serializes the entry with the logger's Gson into the extras. onCreate reads them back,
 * loads the tree, expands it and wires the collapse and expand buttons.
 */
package com.renretix.logger.view.json

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.renretix.logger.R
import com.renretix.logger.businesslogic.storage.converter.StaticGson
import com.renretix.logger.businesslogic.util.PeyaJsonViewer

/**
 * Shows one logged entry as a JSON tree, the searched text highlighted. The tree opens expanded;
 * the menu folds or unfolds it.
 */
class JsonViewerActivity : AppCompatActivity() {

    private lateinit var jsonViewer: PeyaJsonViewer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.logger_json_viewer_activity)
        supportActionBar?.setTitle(R.string.logger_json_viewer_title)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        jsonViewer = findViewById(R.id.loggerJsonViewer)
        // The marker is null when none was passed.
        jsonViewer.setMarkerText(intent.getStringExtra(EXTRA_MARKER))
        // A missing JSON extra shows an empty object instead.
        jsonViewer.setJson(intent.getStringExtra(EXTRA_JSON) ?: "{}")
        // Called after setJson so the loaded tree opens expanded.
        jsonViewer.expandJson()
        findViewById<android.view.View>(R.id.loggerJsonCollapse).setOnClickListener { jsonViewer.collapseJson() }
        findViewById<android.view.View>(R.id.loggerJsonExpand).setOnClickListener { jsonViewer.expandJson() }
    }

    /**
     * Up closes this screen and returns to the one that opened it.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    companion object {
        const val EXTRA_JSON = "logger_json"
        const val EXTRA_MARKER = "logger_json_marker"

        /** The entry is written as JSON with the logger's Gson. */
        fun intent(activity: Activity, data: Any, markerText: String?): Intent =
            Intent(activity, JsonViewerActivity::class.java)
                .putExtra(EXTRA_JSON, StaticGson.getGson().toJson(data))
                .putExtra(EXTRA_MARKER, markerText)
    }
}
