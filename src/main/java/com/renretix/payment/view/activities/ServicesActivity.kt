/*
 * Screen listing ServicesTestHelper.ServicesList, where tapping an entry sends its string to
 * execute. execute runs callService on the injected helper and shows the result string in a long
 * toast. It follows the same flow as the PSP screen but uses a different helper, layout and list
 * id.
 */
package com.renretix.payment.view.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renretix.payment.R
import com.renretix.payment.databinding.ActivityServicesBinding
import com.renretix.payment.utils.servicestesthelper.ServicesTestHelper
import com.renretix.payment.view.adapter.ServicesAdapter
import org.koin.core.inject

class ServicesActivity : BaseFlowTestActivity() {
    private lateinit var binding: ActivityServicesBinding

    /**
     * Koin's inject resolves the helper lazily, on its first access in execute.
     */
    private val servicesTestHelper: ServicesTestHelper by inject()
    private lateinit var viewManager: RecyclerView.LayoutManager
    private lateinit var viewAdapter: RecyclerView.Adapter<*>
    private lateinit var recyclerView: RecyclerView

    override fun execute(actionName: String) {
        servicesTestHelper.callService(actionName) {
            showResponse(it)
        }
    }

    override fun showResponse(result: String) {
        Toast.makeText(this, result, Toast.LENGTH_LONG).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Setting the layout comes first, because the findViewById call for recyclerView depends
        // on it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_services)
        binding.lifecycleOwner = this

        viewManager = LinearLayoutManager(this)
        viewAdapter = ServicesAdapter(ServicesTestHelper.ServicesList) {
            this.execute(it)
        }

        recyclerView = findViewById<RecyclerView>(R.id.recyclerView).apply {
            // Fixed size tells RecyclerView that item changes never alter its own dimensions, so
            // it can skip extra layout passes.
            setHasFixedSize(true)
            layoutManager = viewManager
            adapter = viewAdapter
        }
    }

    companion object {
        internal fun getIntent(activity: Activity) =
            Intent(activity, ServicesActivity::class.java)
    }
}
