/*
 * Builds one int table that turns an ErrorType constant into a case number from 1 to 9 by its
 * ordinal(); the table is filled once, in the static block, when the class is first initialised.
 */
package io.parking.core.ui.aftersession;

/**
 * Ordinal lookup table used by a switch over parking flow failure types.
 */
public final class ZoneBlockSwitchMap {
    /**
     * Sized by ErrorType.values().length, so every constant has a slot; constants not assigned
     * below, such as NONE or ZONE_CLOSED, keep 0 and so match no case.
     */
    public static final int[] $SwitchMap$io$parking$core$ui$screens$parking$aftersession$ParkingFlowViewModel$Failure$Type = new int[ParkingViewModel.ViewState.ErrorType.values().length];

    static {
        // The numbers are local to this table: ZONE_NOT_FOUND is 1 here but 6 in the table of the
        // same name in ZoneSwitchMaps, so the two tables are not interchangeable.
        $SwitchMap$io$parking$core$ui$screens$parking$aftersession$ParkingFlowViewModel$Failure$Type[ParkingViewModel.ViewState.ErrorType.ZONE_NOT_FOUND.ordinal()] = 1;
        $SwitchMap$io$parking$core$ui$screens$parking$aftersession$ParkingFlowViewModel$Failure$Type[ParkingViewModel.ViewState.ErrorType.SPACE_CLOSED.ordinal()] = 2;
        $SwitchMap$io$parking$core$ui$screens$parking$aftersession$ParkingFlowViewModel$Failure$Type[ParkingViewModel.ViewState.ErrorType.SPACE_NOT_FOUND.ordinal()] = 3;
        $SwitchMap$io$parking$core$ui$screens$parking$aftersession$ParkingFlowViewModel$Failure$Type[ParkingViewModel.ViewState.ErrorType.ZONE_AVAILABILITY_CHECK_FAILED.ordinal()] = 4;
        $SwitchMap$io$parking$core$ui$screens$parking$aftersession$ParkingFlowViewModel$Failure$Type[ParkingViewModel.ViewState.ErrorType.SPACE_AVAILABILITY_CHECK_FAILED.ordinal()] = 5;
        $SwitchMap$io$parking$core$ui$screens$parking$aftersession$ParkingFlowViewModel$Failure$Type[ParkingViewModel.ViewState.ErrorType.FETCH_VEHICLES_FAILED.ordinal()] = 6;
        $SwitchMap$io$parking$core$ui$screens$parking$aftersession$ParkingFlowViewModel$Failure$Type[ParkingViewModel.ViewState.ErrorType.FETCH_SPACES_FAILED.ordinal()] = 7;
        $SwitchMap$io$parking$core$ui$screens$parking$aftersession$ParkingFlowViewModel$Failure$Type[ParkingViewModel.ViewState.ErrorType.FETCH_RATES_FAILED.ordinal()] = 8;
        $SwitchMap$io$parking$core$ui$screens$parking$aftersession$ParkingFlowViewModel$Failure$Type[ParkingViewModel.ViewState.ErrorType.FETCH_QUOTE_FAILED.ordinal()] = 9;
    }
}
