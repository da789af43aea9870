/*
 * Shows deep link categories in a list with a host spinner, and opens a tapped link by joining the
 * chosen host with the item's path. onViewCreated sets up the list, subscribes onGetData to the
 * view model's deepLinkFile and then calls loadData. onGetData fills the adapter and the spinner,
 * and the spinner listener stores selectedHost, which onItemClick reads. If no app can open the
 * link, a toast shows the link.
 */
package com.renretix.logger.view.debug

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.Toast
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renretix.commons.datatransmission.DeepLinkFile
import com.renretix.commons.datatransmission.DeepLinkHost
import com.renretix.commons.datatransmission.DeepLinkItem
import com.renretix.commons.properties.SessionProperties
import com.renretix.commons.util.extensions.activityCompat
import com.renretix.commons.util.extensions.equalsIgnoreCase
import com.renretix.commons.util.extensions.observe
import com.renretix.logger.R
import com.renretix.logger.businesslogic.viewmodels.deeplink.DeeplinkViewModel
import com.renretix.logger.commons.view.BindingFragment
import com.renretix.logger.databinding.DeeplinkBinding
import com.renretix.logger.view.debug.adapter.DeepLinkViewerAdapter
import com.renretix.logger.view.debug.adapter.callback.DeepLinkHostItemClickListener
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeeplinkFragment : BindingFragment<DeeplinkBinding>(), DeepLinkHostItemClickListener {

    var onBackListener: FragmentCallback? = null

    private val deeplinkViewModel: DeeplinkViewModel by viewModel()
    private val deepLinkAdapter: DeepLinkViewerAdapter by inject()
    private val sessionProperties: SessionProperties by inject()

    /**
     * Holds null until the spinner reports a selection through onItemSelected.
     */
    private var selectedHost : DeepLinkHost? = null

    companion object {
        fun newInstance(): DeeplinkFragment {
            return DeeplinkFragment()
        }
    }

    /**
     * Fills the category list and the host spinner from the loaded file. Spinner positions follow
     * deepLinkFile.hosts order, which onItemSelected relies on.
     */
    private fun onGetData(deepLinkFile: DeepLinkFile) {
        deepLinkAdapter.data = deepLinkFile.categories.toTypedArray()
        deepLinkAdapter.notifyDataSetChanged()
        val selectableItems = deepLinkFile.hosts.map { it.name }
        // The spinner adapter is only replaced while the fragment has a context.
        context?.also { context ->
            val dropdown: Spinner = requireView().findViewById(R.id.dropdown)
            ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, selectableItems).also { adapter ->
                dropdown.adapter = adapter
            }
        }
        // Picks the host whose name matches the session's country, ignoring case; for hosts [DE,
        // FR] and country "fr" the index is 1. indexOfFirst returns -1 when no host matches.
        val selectedIndex = deepLinkFile.hosts.indexOfFirst{ it.name.equalsIgnoreCase(sessionProperties.countryName)}
        requireView().findViewById<Spinner>(R.id.dropdown).setSelection(selectedIndex)
        // The listener captures this deepLinkFile, so each load installs a new listener and
        // spinner positions index into the newest hosts list.
        requireView().findViewById<Spinner>(R.id.dropdown).onItemSelectedListener = object:AdapterView.OnItemSelectedListener{
            override fun onNothingSelected(parent: AdapterView<*>?) {
                // With nothing selected, the spinner falls back to the first host.
                requireView().findViewById<Spinner>(R.id.dropdown).setSelection(0)
            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                selectedHost = deepLinkFile.hosts[position]
            }

        }
    }


    override fun getResourceId() = R.layout.logger_deeplink_fragment

    override fun onItemClick(data: DeepLinkItem) {
        val link = "${selectedHost?.host}${data.link}"
        // startActivity throws when no activity handles the URI. The catch shows the no_app text
        // followed by the link instead of letting the fragment crash.
        try {
            Intent(Intent.ACTION_VIEW).also {
                it.data = Uri.parse(link)
            }.run {
                startActivity(this)
            }
        } catch (e: Exception) {
            val message = "${getString(R.string.no_app)}$link"
            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activityCompat)?.supportActionBar?.setTitle(R.string.deeplinks)
        // The factory hands back the Koin-provided view model instead of building a new one, so
        // the provider lookup stores that same instance for this fragment.
        ViewModelProviders
            .of(this, object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <U : ViewModel> create(modelClass: Class<U>): U {
                    return deeplinkViewModel as U
                }
            })
            .get(DeeplinkViewModel::class.java)
        // onGetData runs each time deepLinkFile emits, and it rebuilds the adapter data and the
        // spinner on each run.
        observe(deeplinkViewModel.deepLinkFile, ::onGetData)
        binding.viewModel = deeplinkViewModel

        requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(this@DeeplinkFragment.context)
            itemAnimator = DefaultItemAnimator()
            adapter = deepLinkAdapter
        }
        // The adapter calls back into onItemClick when an item is tapped.
        deepLinkAdapter.setListener(this)
        // The view model loads the file only after the observer and the adapter are in place.
        deeplinkViewModel.loadData()
    }
}
