/*
 * Displays one wallet's transaction history. newInstance stores the wallet id and currency as
 * arguments. Injection fills in the view model. onViewCreated then sets up the toolbar and adapter
 * before subscribing to the repository's LiveData. Each Resource emission drives the shared
 * StatusViews and, on success with data, the adapter. The view also reads the activity-scoped
 * SharedEditWalletViewModel to flag a pending card selection.
 */
package io.parking.core.ui.bindings.wallet

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.appbar.AppBarLayout
import com.passportparking.mobile.goparkcity.R

import io.parking.core.ViewIds
import io.parking.core.data.Resource
import io.parking.core.data.Status
import io.parking.core.data.reObserve
import io.parking.core.data.wallet.Wallet
import io.parking.core.di.controller.FragmentInjector
import io.parking.core.ui.base.BaseController
import io.parking.core.ui.editwallet.SharedEditWalletViewModel
import io.parking.core.ui.widgets.EmptyViewRecyclerView
import io.parking.core.ui.widgets.StatusViews

import javax.inject.Inject

class WalletTransactionsFragment(args: Bundle?) : BaseController(args) {

    companion object {
        /**
         * The "wallet_id" and "wallet_currency" keys must match the reads in onViewCreated and
         * setupRecyclerView.
         */
        fun newInstance(walletId: Long, walletCurrency: String): WalletTransactionsFragment {
            val arg = Bundle().apply {
                putLong("wallet_id", walletId)
                putString("wallet_currency", walletCurrency)
            }
            return WalletTransactionsFragment(arg)
        }
    }

    /**
     * lateinit: reading it before the injection in initViews throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModel: WalletTransactionsViewModel

    private lateinit var transactionAdapter: TransactionAdapter
    private lateinit var sharedEditWalletViewModel: SharedEditWalletViewModel

    private var walletTag = "wallet_transactions"

    override val tag: String get() = walletTag

    override fun initViews() {
        super.initViews()
        // This fills viewModel, which onViewCreated reads.
        FragmentInjector.inject(this)
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.view_wallet_transactions, container, false)
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        // The same toolbar is looked up again below to pass to bindToolbar.
        view.findViewById<AppBarLayout>(ViewIds.appBarLayout)
            .findViewById<Toolbar>(ViewIds.toolbar).title = activity?.getString(R.string.wallet_transactions)

        bindToolbar(view.findViewById<AppBarLayout>(ViewIds.appBarLayout)
            .findViewById<Toolbar>(ViewIds.toolbar))

        // This must run before the observer is attached, because the observer writes to the
        // lateinit transactionAdapter and may be called as soon as it is subscribed.
        setupRecyclerView(view)
        // Bundle.getLong returns 0 when "wallet_id" is missing, so that id is requested instead.
        viewModel.getTransactions(args.getLong("wallet_id")).reObserve(
            this,
            transactionsObserver
        )

        // The view model is taken from the activity's store, so it is the same instance other
        // screens in that activity get. A null activity throws, and a non-FragmentActivity fails
        // the cast.
        sharedEditWalletViewModel =
            activity?.let {
                ViewModelProviders.of(it as FragmentActivity).get(SharedEditWalletViewModel::class.java)
            } ?: throw Exception("Invalid Activity")

        // This only ever sets the flag to true, and only when a card is already selected; it never
        // clears it.
        if (sharedEditWalletViewModel.selectedCard != null) {
            sharedEditWalletViewModel.pendingCardSelection = true
        }
    }

    /**
     * Built at construction with the other property initializers, so it exists before
     * onViewCreated passes it in.
     */
    private val transactionsObserver =
        Observer<Resource<List<Wallet.Transaction>>> {
            // A null Resource matches no branch and leaves the status view unchanged.
            when (it?.status) {
                Status.LOADING -> {
                    view?.findViewById<StatusViews>(R.id.status)
                        ?.setState(StatusViews.State.LOADING)
                }
                Status.ERROR -> {
                    view?.findViewById<StatusViews>(R.id.status)
                        ?.setState(StatusViews.State.ERROR)
                    // The load-failed message uses the wallets string, and null is passed as the
                    // second argument.
                    view?.findViewById<StatusViews>(R.id.status)
                        ?.showLoadFailed(resources?.getString(R.string.wallets), null)
                }
                Status.SUCCESS -> {
                    // With null data on SUCCESS, isEmpty()==true is false, so the else branch
                    // shows SUCCESS_LOAD and leaves the adapter unchanged.
                    if (it.data?.isEmpty() == true) {
                        view?.findViewById<StatusViews>(R.id.status)
                            ?.setState(StatusViews.State.EMPTY)
                    } else {
                        view?.findViewById<StatusViews>(R.id.status)
                            ?.setState(StatusViews.State.SUCCESS_LOAD)
                        it.data?.also {
                            transactionAdapter.setTransactions(it)
                        }
                    }
                }
            }
        }

    private fun setupRecyclerView(view: View) {
        // The activity is cast to Context to build the adapter; a null activity makes the cast
        // throw.
        val wallets = activity as Context
        // Falls back to "USD" when no currency argument was supplied.
        transactionAdapter = TransactionAdapter(
            wallets,
            args.getString("wallet_currency", "USD")
        )
        view.findViewById<EmptyViewRecyclerView>(ViewIds.transactionRecyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            // The same StatusViews that the observer updates is registered as the list's empty
            // view.
            emptyView = view.findViewById<StatusViews>(ViewIds.status)
            adapter = transactionAdapter
        }
    }
}
