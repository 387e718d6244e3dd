/*
 * Converts the app's Rate and its nested block chains, blocks and shortcuts into the matching
 * io.torrivia.ui.ratepicker types. Top-level list fields that are null stay null, and null
 * elements inside lists are dropped through mapNotNull. createdAt is passed on as its toString()
 * text.
 */
package io.parking.core.ui.ratepicker.mapping

import io.parking.core.data.rate.Rate

fun Rate.toRatePickerRate(): io.torrivia.ui.ratepicker.Rate =
    io.torrivia.ui.ratepicker.Rate(
        blockChains = blockChains?.mapNotNull { it?.toRatePickerBlockChain() },
        currency = currency,
        shortcuts = shortcuts?.mapNotNull { it?.toRatePickerShortcut() },
        timezone = timezone,
        isOpen = isOpen,
        createdAt = this.createdAt.toString(),
        minDuration = minDuration,
        maxDuration = maxDuration
    )

fun Rate.BlockChain.toRatePickerBlockChain(): io.torrivia.ui.ratepicker.Rate.BlockChain =
    io.torrivia.ui.ratepicker.Rate.BlockChain(
        maxFare = maxFare,
        blocks = blocks.mapNotNull { it?.toRatePickerBlock() },
        type = type
    )

fun Rate.Block.toRatePickerBlock(): io.torrivia.ui.ratepicker.Rate.Block =
    io.torrivia.ui.ratepicker.Rate.Block(
        label = label,
        name = name,
        increment = increment,
        type = type().name,
        parkingFee = parkingFee,
        startTime = startTime,
        endTime = endTime
    )

fun Rate.Shortcut.toRatePickerShortcut(): io.torrivia.ui.ratepicker.Rate.Shortcut =
    io.torrivia.ui.ratepicker.Rate.Shortcut(
        description = description,
        label = label,
        name = name,
        duration = duration,
        parkingFee = parkingFee
    )
