/*
 * Builds five int tables that turn enum constants into case numbers by ordinal(): one for
 * PurchaseViewModel.PurchaseOutcome, two for ZonePickerAdapter.ItemType, one for
 * ParkingViewModel.Screen and one for ParkingViewModel.ViewState.ErrorType. All five are filled
 * once, in the static block, when the class is first initialised. Each table numbers its constants
 * independently, starting from 1. A slot that no line fills keeps 0, which no case uses.
 */
package io.parking.core.ui.aftersession;

import io.parking.core.ui.checkout.PurchaseViewModel;
import io.parking.core.ui.widgets.picker.zone.ZonePickerAdapter;

/**
 * Ordinal lookup tables used by switches over purchase results, zone list item types
 * and parking flow steps and failures.
 */
public final class ZoneSwitchMaps {
    /**
     * This is the only table allocated at its declaration. Its size follows
     * PurchaseOutcome.values().length, so a constant added to that enum gets a slot that holds 0.
     */
    public static final int[] $SwitchMap$io$parking$core$ui$screens$checkout$PurchaseViewModel$Result = new int[PurchaseViewModel.PurchaseOutcome.values().length];
    /**
     * This field and the next three are blank finals, which the static block must assign exactly
     * once.
     */
    public static final int[] $SwitchMap$io$parking$core$ui$widgets$picker$zone$ZoneListAdapter$ItemType;
    public static final int[] $SwitchMap$io$parking$core$ui$widgets$picker$zone$ZoneListAdapter$ItemType$;
    public static final int[] $SwitchMap$io$parking$core$ui$screens$parking$aftersession$ParkingFlowViewModel$Step;
    public static final int[] $SwitchMap$io$parking$core$ui$screens$parking$aftersession$ParkingFlowViewModel$Failure$Type;

    static {
        // SUCCESS and its two SUCCESS_SHOW variants get separate labels 1, 3 and 4, so each one
        // can take its own branch; QUOTE_EXPIRED reads 2.
        $SwitchMap$io$parking$core$ui$screens$checkout$PurchaseViewModel$Result[PurchaseViewModel.PurchaseOutcome.SUCCESS.ordinal()] = 1;
        $SwitchMap$io$parking$core$ui$screens$checkout$PurchaseViewModel$Result[PurchaseViewModel.PurchaseOutcome.QUOTE_EXPIRED.ordinal()] = 2;
        $SwitchMap$io$parking$core$ui$screens$checkout$PurchaseViewModel$Result[PurchaseViewModel.PurchaseOutcome.SUCCESS_SHOW_APP_REVIEW.ordinal()] = 3;
        $SwitchMap$io$parking$core$ui$screens$checkout$PurchaseViewModel$Result[PurchaseViewModel.PurchaseOutcome.SUCCESS_SHOW_SMS.ordinal()] = 4;
        // Indexed by ZonePickerAdapter.ItemType whatever the field name says; it maps all four
        // listed item types to the labels 1 to 4.
        $SwitchMap$io$parking$core$ui$widgets$picker$zone$ZoneListAdapter$ItemType = new int[ZonePickerAdapter.ItemType.values().length];
        $SwitchMap$io$parking$core$ui$widgets$picker$zone$ZoneListAdapter$ItemType[ZonePickerAdapter.ItemType.TYPE_NEARBY.ordinal()] = 1;
        $SwitchMap$io$parking$core$ui$widgets$picker$zone$ZoneListAdapter$ItemType[ZonePickerAdapter.ItemType.TYPE_RECENT.ordinal()] = 2;
        $SwitchMap$io$parking$core$ui$widgets$picker$zone$ZoneListAdapter$ItemType[ZonePickerAdapter.ItemType.TYPE_NO_NEARBY.ordinal()] = 3;
        $SwitchMap$io$parking$core$ui$widgets$picker$zone$ZoneListAdapter$ItemType[ZonePickerAdapter.ItemType.TYPE_LOCATION_DISABLED.ordinal()] = 4;
        // A second, shorter ItemType table: only TYPE_NEARBY (1) and TYPE_RECENT (2) are set.
        // TYPE_NO_NEARBY and TYPE_LOCATION_DISABLED therefore read 0 here, although the table
        // above gives them 3 and 4.
        $SwitchMap$io$parking$core$ui$widgets$picker$zone$ZoneListAdapter$ItemType$ = new int[ZonePickerAdapter.ItemType.values().length];
        $SwitchMap$io$parking$core$ui$widgets$picker$zone$ZoneListAdapter$ItemType$[ZonePickerAdapter.ItemType.TYPE_NEARBY.ordinal()] = 1;
        $SwitchMap$io$parking$core$ui$widgets$picker$zone$ZoneListAdapter$ItemType$[ZonePickerAdapter.ItemType.TYPE_RECENT.ordinal()] = 2;
        // Sized and indexed by ParkingViewModel.Screen; the fourteen listed screens get labels in
        // the order written, from LOAD_ZONE_CONFIGURATION at 1 to QUOTE_RECEIVED at 14.
        $SwitchMap$io$parking$core$ui$screens$parking$aftersession$ParkingFlowViewModel$Step = new int[ParkingViewModel.Screen.values().length];
        $SwitchMap$io$parking$core$ui$screens$parking$aftersession$ParkingFlowViewModel$Step[ParkingViewModel.Screen.LOAD_ZONE_CONFIGURATION.ordinal()] = 1;
        $SwitchMap$io$parking$core$ui$screens$parking$aftersession$ParkingFlowViewModel$Step[ParkingViewModel.Screen.ENTER_ZONE.ordinal()] = 2;
        $SwitchMap$io$parking$core$ui$screens$parking$aftersession$ParkingFlowViewModel$Step[ParkingViewModel.Screen.MULTI_ZONE_OPTION.ordinal()] = 3;
        $SwitchMap$io$parking$core$ui$screens$parking$aftersession$ParkingFlowViewModel$Step[ParkingViewModel.Screen.CHECK_ZONE_AVAILABILITY.ordinal()] = 4;
        $SwitchMap$io$parking$core$ui$screens$parking$aftersession$ParkingFlowViewModel$Step[ParkingViewModel.Screen.FETCH_SPACES.ordinal()] = 5;
        $SwitchMap$io$parking$core$ui$screens$parking$aftersession$ParkingFlowViewModel$Step[ParkingViewModel.Screen.FETCH_VEHICLES.ordinal()] = 6;
        $SwitchMap$io$parking$core$ui$screens$parking$aftersession$ParkingFlowViewModel$Step[ParkingViewModel.Screen.ENTER_SPACE.ordinal()] = 7;
        $SwitchMap$io$parking$core$ui$screens$parking$aftersession$ParkingFlowViewModel$Step[ParkingViewModel.Screen.CHECK_SPACE_AVAILABILITY.ordinal()] = 8;
        $SwitchMap$io$parking$core$ui$screens$parking$aftersession$ParkingFlowViewModel$Step[ParkingViewModel.Screen.ENTER_VEHICLE.ordinal()] = 9;
        $SwitchMap$io$parking$core$ui$screens$parking$aftersession$ParkingFlowViewModel$Step[ParkingViewModel.Screen.FETCH_RATES.ordinal()] = 10;
        $SwitchMap$io$parking$core$ui$screens$parking$aftersession$ParkingFlowViewModel$Step[ParkingViewModel.Screen.ENTER_RATE.ordinal()] = 11;
        // ENTER_RATE_QUOTE_EXPIRED has its own label, 12, separate from ENTER_RATE at 11, so the
        // two screens can take different branches.
        $SwitchMap$io$parking$core$ui$screens$parking$aftersession$ParkingFlowViewModel$Step[ParkingViewModel.Screen.ENTER_RATE_QUOTE_EXPIRED.ordinal()] = 12;
        $SwitchMap$io$parking$core$ui$screens$parking$aftersession$ParkingFlowViewModel$Step[ParkingViewModel.Screen.FETCH_QUOTE.ordinal()] = 13;
        $SwitchMap$io$parking$core$ui$screens$parking$aftersession$ParkingFlowViewModel$Step[ParkingViewModel.Screen.QUOTE_RECEIVED.ordinal()] = 14;
        // Indexed by ParkingViewModel.ViewState.ErrorType but numbered differently from
        // ZoneBlockSwitchMap's table: ZONE_NOT_FOUND reads 6 here and 1 there, so a number means
        // something only to the table it came from.
        $SwitchMap$io$parking$core$ui$screens$parking$aftersession$ParkingFlowViewModel$Failure$Type = new int[ParkingViewModel.ViewState.ErrorType.values().length];
        // The two zone-list failures come first, then the availability-check failures at 3 and 4,
        // the closed and not-found cases at 5 to 9, and the fetch failures at 10 to 13.
        $SwitchMap$io$parking$core$ui$screens$parking$aftersession$ParkingFlowViewModel$Failure$Type[ParkingViewModel.ViewState.ErrorType.NEARBY_ZONES_UNAVAILABLE.ordinal()] = 1;
        $SwitchMap$io$parking$core$ui$screens$parking$aftersession$ParkingFlowViewModel$Failure$Type[ParkingViewModel.ViewState.ErrorType.RECENT_ZONES_UNAVAILABLE.ordinal()] = 2;
        $SwitchMap$io$parking$core$ui$screens$parking$aftersession$ParkingFlowViewModel$Failure$Type[ParkingViewModel.ViewState.ErrorType.ZONE_AVAILABILITY_CHECK_FAILED.ordinal()] = 3;
        $SwitchMap$io$parking$core$ui$screens$parking$aftersession$ParkingFlowViewModel$Failure$Type[ParkingViewModel.ViewState.ErrorType.SPACE_AVAILABILITY_CHECK_FAILED.ordinal()] = 4;
        $SwitchMap$io$parking$core$ui$screens$parking$aftersession$ParkingFlowViewModel$Failure$Type[ParkingViewModel.ViewState.ErrorType.ZONE_CLOSED.ordinal()] = 5;
        $SwitchMap$io$parking$core$ui$screens$parking$aftersession$ParkingFlowViewModel$Failure$Type[ParkingViewModel.ViewState.ErrorType.ZONE_NOT_FOUND.ordinal()] = 6;
        $SwitchMap$io$parking$core$ui$screens$parking$aftersession$ParkingFlowViewModel$Failure$Type[ParkingViewModel.ViewState.ErrorType.SPACE_CLOSED.ordinal()] = 7;
        $SwitchMap$io$parking$core$ui$screens$parking$aftersession$ParkingFlowViewModel$Failure$Type[ParkingViewModel.ViewState.ErrorType.SPACE_NOT_FOUND.ordinal()] = 8;
        $SwitchMap$io$parking$core$ui$screens$parking$aftersession$ParkingFlowViewModel$Failure$Type[ParkingViewModel.ViewState.ErrorType.SINGLE_ZONE_NOT_FOUND.ordinal()] = 9;
        $SwitchMap$io$parking$core$ui$screens$parking$aftersession$ParkingFlowViewModel$Failure$Type[ParkingViewModel.ViewState.ErrorType.FETCH_VEHICLES_FAILED.ordinal()] = 10;
        $SwitchMap$io$parking$core$ui$screens$parking$aftersession$ParkingFlowViewModel$Failure$Type[ParkingViewModel.ViewState.ErrorType.FETCH_SPACES_FAILED.ordinal()] = 11;
        $SwitchMap$io$parking$core$ui$screens$parking$aftersession$ParkingFlowViewModel$Failure$Type[ParkingViewModel.ViewState.ErrorType.FETCH_RATES_FAILED.ordinal()] = 12;
        $SwitchMap$io$parking$core$ui$screens$parking$aftersession$ParkingFlowViewModel$Failure$Type[ParkingViewModel.ViewState.ErrorType.FETCH_QUOTE_FAILED.ordinal()] = 13;
        // NONE is given label 14 rather than being left at 0, so the no-error value has a case of
        // its own instead of matching none.
        $SwitchMap$io$parking$core$ui$screens$parking$aftersession$ParkingFlowViewModel$Failure$Type[ParkingViewModel.ViewState.ErrorType.NONE.ordinal()] = 14;
    }
}
