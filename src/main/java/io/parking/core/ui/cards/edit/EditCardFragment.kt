package io.parking.core.ui.cards.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.passportparking.mobile.goparkcity.R
import io.parking.core.ViewIds
import io.parking.core.ui.base.BaseController

/**
 * Screen of one saved card, opened by AppNavigator with the card's id.
 */
class EditCardFragment(args: Bundle? = null) : BaseController(args) {

    companion object {
        private const val CARD_ID = "card_id"

        fun newInstance(id: Long): EditCardFragment =
            EditCardFragment(Bundle().apply { putLong(CARD_ID, id) })
    }

    override val tag: String get() = "account_edit_card"

    lateinit var viewModel: EditCardViewModel

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.view_edit_card, container, false)
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        bindToolbar(view.findViewById(ViewIds.toolbar))
    }
}
