/*
 * Shows the settings screen as a Conductor controller: it inflates the layout, binds the toolbar,
 * wires click listeners and displays the name of the current language. viewModel and
 * mainNavigationEventHandler are lateinit and are injected in initViews, so that injection must
 * have run before onViewCreated reads them. The language shown comes from the stored selection, or
 * from the context's locale when no selection has been made.
 */
package io.parking.core.ui.payment.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import com.bluelinelabs.conductor.Controller
import com.passportparking.mobile.goparkcity.R
import io.parking.core.ViewIds
import io.parking.core.di.controller.FragmentInjector
import io.parking.core.ui.animation.getLocale
import io.parking.core.ui.base.BaseController
import io.parking.core.ui.navigation.AppNavigator
import java.util.Locale
import javax.inject.Inject

class SettingsFragment : BaseController() {

    init {
        // RETAIN_DETACH keeps the view across detach, so onViewCreated must tolerate rebinding.
        retainViewMode = Controller.RetainViewMode.RETAIN_DETACH
    }

    @Inject
    lateinit var viewModel: SettingsViewModel

    @Inject
    lateinit var mainNavigationEventHandler: AppNavigator

    private var screenName = "settings"
    /**
     * The controller's tag is the screenName string.
     */
    override val tag: String get() = screenName

    override fun initViews() {
        super.initViews()
        FragmentInjector.inject(this)
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.view_settings, container, false)
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        val toolbar: Toolbar = view.findViewById(ViewIds.toolbar)
        bindToolbar(toolbar)
        attachClickListeners()
        showSelectedLanguage(view)
    }

    private fun attachClickListeners() {
        // Both the language row and the notification switch get the same listener, but
        // handleLanguageClick acts only on the language row's id. If the view is null, neither
        // listener is attached.
        listOf(
            view?.findViewById<LinearLayout>(R.id.langStringContainer),
            view?.findViewById<SwitchCompat>(R.id.notifySwitch)
        )
            .forEach {
                it?.setOnClickListener { view: View ->
                    handleLanguageClick(view)
                }
            }
    }

    private fun handleLanguageClick(view: View) {
        when (view.id) {
            R.id.langStringContainer -> {
                // Logs the event with no parameters, then opens the list through the router.
                analytics.logEvent("select_language", null)
                mainNavigationEventHandler.openList(router)
            }
        }
    }

    private fun showSelectedLanguage(view: View) {
        val language = viewModel.getSelectedLanguage()
        var locale = Locale(language)

        // No language chosen yet: use the locale taken from the context
        if (viewModel.getSelectedLanguage() == "") {
            // If applicationContext is null, the locale built from the stored value is kept.
            applicationContext?.let {
                locale = getLocale(it)
            }
        }

        view.findViewById<TextView>(ViewIds.langSelected).apply {
            // The language name is given in that language itself and then capitalized, e.g. a
            // locale for "fr" shows "Français".
            text = locale.getDisplayLanguage(locale).capitalize()
        }
    }
}
