/*
 * Controller for one saved card, keyed by the id in its args bundle. The form is filled from
 * getCard, and save or delete sends a request whose LiveData feeds a shared result observer. On
 * success that observer raises savedEvent on the activity-scoped CardSavedViewModel and pops this
 * controller; on error it picks a message from the HTTP code.
 */
package io.parking.core.ui.cards.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.passportparking.mobile.goparkcity.R
import io.parking.core.ViewIds
import io.parking.core.data.Resource
import io.parking.core.data.Status
import io.parking.core.data.payments.cards.Card
import io.parking.core.di.controller.FragmentInjector
import io.parking.core.ui.base.BaseController
import io.parking.core.ui.payments.CardSavedViewModel
import io.parking.core.ui.payments.formatExpiry
import io.parking.core.ui.payments.formatLabel
import io.parking.core.ui.payments.isInvalidExpiry
import io.parking.core.ui.toStringOrNull
import io.parking.core.ui.widgets.LoadingButton

/**
 * Screen of one saved card, opened by AppNavigator with the card's id: its expiry, postal code and
 * nickname are changed, or the card is deleted.
 */
class EditCardFragment(args: Bundle? = null) : BaseController(args) {

    companion object {
        private const val CARD_ID = "card_id"

        /**
         * The id is stored under CARD_ID and onViewCreated reads it with getLong, which returns 0
         * when the key is absent.
         */
        fun newInstance(id: Long): EditCardFragment =
            EditCardFragment(Bundle().apply { putLong(CARD_ID, id) })
    }

    override val tag: String get() = "account_edit_card"

    lateinit var viewModel: EditCardViewModel

    override fun initViews() {
        super.initViews()
        // FragmentInjector throws unless the controller has an activity whose application
        // implements HasControllerInjector. The call sets the lateinit viewModel that
        // onViewCreated reads.
        FragmentInjector.inject(this)
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.view_edit_card, container, false)
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        bindToolbar(view.findViewById(ViewIds.toolbar))
        val id = args.getLong(CARD_ID)
        // Only a SUCCESS resource with data fills the form; LOADING and ERROR values leave it
        // unchanged. Each later SUCCESS rewrites the fields.
        viewModel.getCard(id).observe(this, Observer<Resource<Card>> { r ->
            r?.data?.takeIf { r.status == Status.SUCCESS }?.let { card ->
                view.findViewById<TextView>(ViewIds.title).text = formatLabel(card, view.context)
                view.findViewById<TextView>(ViewIds.expirationEditText).text = formatExpiry(card)
                view.findViewById<TextView>(ViewIds.zipCodeEditText).text = card.postalCode
                view.findViewById<TextView>(ViewIds.nicknameEditText).text = card.name
            }
        })
        view.findViewById<LoadingButton>(ViewIds.saveButton).button?.setOnClickListener { save(view, id) }
        view.findViewById<Button>(ViewIds.deleteButton).setOnClickListener {
            // Delete uses the same observer as save, so a successful delete also raises savedEvent
            // and closes the screen.
            viewModel.deleteCard(id).observe(this, resultObserver(view))
        }
    }

    private fun save(view: View, id: Long) {
        val expiry = view.findViewById<TextInputEditText>(ViewIds.expirationEditText).text.toString()
        val expiryLayout = view.findViewById<TextInputLayout>(ViewIds.expirationInputLayout)
        // The earlier error is cleared first so that a corrected date no longer shows it.
        expiryLayout.error = null
        if (isInvalidExpiry(expiry)) {
            expiryLayout.error = activity?.getString(R.string.error_invalid_date)
            return
        }
        // Destructuring needs at least two parts and toInt throws on non-digits, so this relies on
        // isInvalidExpiry having rejected such text. For example, "08/27" gives month 8 and year
        // 27, passed on as typed.
        val (month, year) = expiry.split("/").map { it.toInt() }
        viewModel.updateCard(id, month, year,
            view.findViewById<TextInputEditText>(ViewIds.zipCodeEditText).text?.toStringOrNull(),
            view.findViewById<TextInputEditText>(ViewIds.nicknameEditText).text?.toStringOrNull()
        ).observe(this, resultObserver(view))
    }

    /** Shows the request's progress; on success the card list is told to reload and the screen closes. */
    private fun resultObserver(view: View) = Observer<Resource<Card>> { r ->
        view.findViewById<LoadingButton>(ViewIds.saveButton).loading = r?.status == Status.LOADING
        when (r?.status) {
            Status.SUCCESS -> {
                // This cast throws without a FragmentActivity. The flag outlives this controller
                // because the view model belongs to the activity.
                ViewModelProviders.of(activity as FragmentActivity).get(CardSavedViewModel::class.java).savedEvent.value = true
                popController()
            }
            // Only HTTP 400 maps to the invalid-date message; any other code, or a missing error,
            // shows the server error.
            Status.ERROR -> if (r.error?.code == 400) showMessage(R.string.error_invalid_date) else showServerError()
            else -> {}
        }
    }
}
