/*
 * Screen listing the entries of PspFlowTestHelper.PSPList, where tapping an entry passes its
 * string to execute. execute asks the injected helper to tokenize that string and shows the
 * returned string in a long toast. onCreate wires the list, so the adapter's click callback is the
 * only path into execute here.
 */
package com.renretix.payment.view.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renretix.di.ext.inject
import com.renretix.payment.R
import com.renretix.payment.databinding.ActivityPspFlowBinding
import com.renretix.payment.utils.pspFlowTestHelper.PspFlowTestHelper
import com.renretix.payment.view.adapter.ServicesAdapter

class PspFlowActivity : BaseFlowTestActivity() {
    private lateinit var binding: ActivityPspFlowBinding

    private val pspFlowTestHelper: PspFlowTestHelper by inject()
    private lateinit var viewManager: RecyclerView.LayoutManager
    private lateinit var viewAdapter: RecyclerView.Adapter<*>
    private lateinit var recyclerView: RecyclerView

    /**
     * The helper reports back through this lambda, which receives the result string.
     */
    override fun execute(actionName: String) {
        pspFlowTestHelper.callTokenize(actionName) {
            showResponse(it)
        }
    }

    override fun showResponse(result: String) {
        Toast.makeText(this, result, Toast.LENGTH_LONG).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before findViewById below can find psp_list.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_psp_flow)
        binding.lifecycleOwner = this

        viewManager = LinearLayoutManager(this)
        // The adapter calls back with a String, which is forwarded to execute.
        viewAdapter = ServicesAdapter(PspFlowTestHelper.PSPList) {
            this.execute(it)
        }

        recyclerView = findViewById<RecyclerView>(R.id.psp_list).apply {
            setHasFixedSize(true)
            layoutManager = viewManager
            adapter = viewAdapter
        }
    }

    companion object {
        internal fun getIntent(activity: Activity) =
            Intent(activity, PspFlowActivity::class.java)
    }
}
