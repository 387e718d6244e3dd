package io.parking.core.ui.account.payments

import android.app.Activity
import com.bluelinelabs.conductor.Controller
import io.parking.core.data.DataStack
import io.parking.core.data.awaitResult
import io.parking.core.data.session.card
import io.parking.core.data.wallet.Wallet
import io.parking.core.data.wallet.WalletPurchaseData
import io.parking.core.ui.account.openAccount
import io.parking.core.ui.account.openRow
import io.parking.core.ui.base.BaseController
import io.parking.core.ui.openTabs
import io.parking.core.ui.screen
import io.parking.core.ui.settle
import io.parking.core.ui.type
import io.parking.core.ViewIds
import io.parking.core.data.session.quote

/** From the program's start to the account tab, then its row [row]: the ControllerActivity it opens. */
fun DataStack.openAccountRow(row: String, before: DataStack.() -> Unit = {}): Activity {
    val tabs = openTabs()
    // This runs after the tabs open and before the row opens, so the data it adds is there when
    // the row's screen first loads.
    before()
    return tabs.openAccount().openRow(row)
}

/** The top controller, inside the bottom sheets' child routers too. */
fun Activity.top(): Controller {
    var top = screen() as Controller
    // Descends into the last child router that has a backstack and takes its top controller. It
    // stops at a controller with no such router.
    while (true) top = top.childRouters.lastOrNull { it.backstackSize > 0 }?.backstack?.last()?.controller() ?: return top
}

/** Picks the item [id] of the top screen's toolbar menu. */
fun Activity.menu(id: Int) {
    (top() as BaseController).toolbar!!.menu.performIdentifierAction(id, 0)
    settle()
}

/** Fills the top screen's add-card form with [number] and a valid expiry, CVV and postal code. */
fun Activity.fillCard(number: String) {
    type(ViewIds.cardNumberEditText, number)
    // The other fields are filled the same way every time, so a test can vary only the card
    // number.
    type(ViewIds.expirationEditText, "12/30")
    type(ViewIds.cvvCodeEditText, "123")
    type(ViewIds.zipCodeEditText, "27601")
}

/** Buys the server's wallet offer with a new card while starting an hour in zone 1001, as checkout does. */
fun DataStack.buyWallet(): Wallet {
    val card = card()
    val quote = quote(60)
    // Uses the first payment option that carries an offer. The call throws if the quote has none.
    val offer = quote.paymentOptions!!.first { it.offer != null }.offer!!
    val purchase = WalletPurchaseData(card.id, card.type, offer.id, "OFFER", quote.currency, 20f, 20f, offer.name, null)
    // awaitResult waits for the purchase. The !! calls fail the test if the purchase or its wallet
    // is missing.
    return sessionRepository.startSession(quote.id, purchase, null, null).awaitResult().data!!.wallet!!
}
