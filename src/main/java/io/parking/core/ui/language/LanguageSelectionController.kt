/*
 * Shows a list of languages, marks the current one, and saves a tapped choice before recreating
 * the activity so it takes effect. The adapter is built once per view. It takes its initial
 * selection from the saved setting or the device locale, and gets its codes from the app-settings
 * LiveData. It reports taps through an observable that this controller subscribes to in its
 * disposables.
 */
package io.parking.core.ui.language

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.passportparking.mobile.goparkcity.R
import io.parking.core.ViewIds
import io.parking.core.di.controller.FragmentInjector
import io.parking.core.ui.addDisposable
import io.parking.core.ui.animation.getLocale
import io.parking.core.ui.base.BaseController
import io.parking.core.ui.widgets.language.LanguageListAdapter
import javax.inject.Inject

class LanguageSelectionController : BaseController() {

    @Inject lateinit var languageViewModel: LanguageSelectionViewModel

    private lateinit var languageAdapter: LanguageListAdapter

    override val tag = "select_language"

    // Falls back to the device locale when no language has been selected yet
    private val currentLanguage: String
        get() {
            // For example, a saved value of "" on a device whose locale language is "de" gives
            // "de"; if applicationContext is null, the saved value is returned unchanged, even
            // when empty.
            var language = languageViewModel.selectedLanguage
            applicationContext?.let {
                if (language.isNullOrEmpty()) {
                    language = getLocale(it).language
                }
            }
            return language
        }

    override fun initViews() {
        super.initViews()
        // Injection must happen here, before onViewCreated reads languageViewModel.
        FragmentInjector.inject(this)
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.view_language_selection, container, false)
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        view.findViewById<ImageButton>(ViewIds.backButton).setOnClickListener {
            popController()
        }
        setupRecyclerView(view)
    }

    private fun setupRecyclerView(view: View) {
        val manager = LinearLayoutManager(activity)
        // Read once into a local so the getter and its locale lookup run a single time.
        val currentLanguage = currentLanguage
        view.findViewById<RecyclerView>(ViewIds.languageList).apply {
            adapter = createLanguageAdapter(currentLanguage)
            layoutManager = manager
        }
    }

    private fun createLanguageAdapter(currentLanguage: String): LanguageListAdapter {

        // Reassigned on each view creation, so the field refers to the adapter of the current
        // view.
        languageAdapter = LanguageListAdapter(activity as Activity)
        languageAdapter.setSelectedCode(currentLanguage)

        // The list fills when app settings load; responses without data leave the codes as they
        // were.
        languageViewModel.languages.observe(this, Observer { response ->
            response?.data?.let { languageAdapter.setLanguageCodes(it.enabledLocales) }
        })

        disposables.addDisposable(
            languageAdapter.selectionObservable
                .subscribe {
                    // Saved before the recreate call, so the stored value is already in place when
                    // the activity is rebuilt.
                    languageViewModel.setSelectedLanguage(it)
                    // Recreate the activity so the chosen language takes effect
                    router.activity?.recreate()
                }
        )

        return languageAdapter
    }
}
