/*
 * Holds twelve int tables that each turn a Status constant into a small case number: a table is
 * indexed by the constant's ordinal() and the stored value picks the branch, with 0 meaning no
 * case matches. All twelve are built once, in the static block, when the class is first
 * initialised. Eleven tables give LOADING 1, SUCCESS 2 and ERROR 3. One gives SUCCESS 1 and
 * LOADING 2 and leaves ERROR at 0. Each table stands on its own, so a number means something only
 * to the switch that reads that table.
 */
package io.parking.core.ui.aftersession;

import io.parking.core.data.Status;

/**
 * Ordinal lookup tables used by switches over {@link Status}.
 */
public final class StatusSwitchMaps {
    /**
     * Sized from Status.values().length rather than a fixed count, so every Status constant's
     * ordinal is a valid index; any slot that no line below fills keeps Java's default of 0.
     */
    public static final int[] $SwitchMap$io$parking$core$data$Status = new int[Status.values().length];
    /**
     * This field and the ones after it are blank finals, so the language requires the static block
     * to assign each of them exactly once before the class finishes initialising.
     */
    public static final int[] $SwitchMap$io$parking$core$data$Status$;
    public static final int[] $SwitchMap$io$parking$core$data$Status$$;
    public static final int[] $SwitchMap$io$parking$core$data$Status$$$;
    public static final int[] $SwitchMap$io$parking$core$data$Status$$$$;
    public static final int[] $SwitchMap$io$parking$core$data$Status$$$$$;
    public static final int[] $SwitchMap$io$parking$core$data$Status$$$$$$;
    public static final int[] $SwitchMap$io$parking$core$data$Status$$$$$$$;
    public static final int[] $SwitchMap$io$parking$core$data$Status$$$$$$$$;
    public static final int[] $SwitchMap$io$parking$core$data$Status$$$$$$$$$;
    public static final int[] $SwitchMap$io$parking$core$data$Status$$$$$$$$$$;
    public static final int[] $SwitchMap$io$parking$core$data$Status$$$$$$$$$$$;

    static {
        // The table is keyed by ordinal at run time, so it stays correct if the Status constants
        // are reordered; for example, LOADING reads back 1 wherever it sits in the enum.
        $SwitchMap$io$parking$core$data$Status[Status.LOADING.ordinal()] = 1;
        $SwitchMap$io$parking$core$data$Status[Status.SUCCESS.ordinal()] = 2;
        $SwitchMap$io$parking$core$data$Status[Status.ERROR.ordinal()] = 3;
        // Each later table is allocated here rather than at its declaration, then filled with the
        // same three labels as the first table.
        $SwitchMap$io$parking$core$data$Status$ = new int[Status.values().length];
        $SwitchMap$io$parking$core$data$Status$[Status.LOADING.ordinal()] = 1;
        $SwitchMap$io$parking$core$data$Status$[Status.SUCCESS.ordinal()] = 2;
        $SwitchMap$io$parking$core$data$Status$[Status.ERROR.ordinal()] = 3;
        $SwitchMap$io$parking$core$data$Status$$ = new int[Status.values().length];
        $SwitchMap$io$parking$core$data$Status$$[Status.LOADING.ordinal()] = 1;
        $SwitchMap$io$parking$core$data$Status$$[Status.SUCCESS.ordinal()] = 2;
        $SwitchMap$io$parking$core$data$Status$$[Status.ERROR.ordinal()] = 3;
        $SwitchMap$io$parking$core$data$Status$$$ = new int[Status.values().length];
        $SwitchMap$io$parking$core$data$Status$$$[Status.LOADING.ordinal()] = 1;
        $SwitchMap$io$parking$core$data$Status$$$[Status.SUCCESS.ordinal()] = 2;
        $SwitchMap$io$parking$core$data$Status$$$[Status.ERROR.ordinal()] = 3;
        $SwitchMap$io$parking$core$data$Status$$$$ = new int[Status.values().length];
        $SwitchMap$io$parking$core$data$Status$$$$[Status.LOADING.ordinal()] = 1;
        $SwitchMap$io$parking$core$data$Status$$$$[Status.SUCCESS.ordinal()] = 2;
        $SwitchMap$io$parking$core$data$Status$$$$[Status.ERROR.ordinal()] = 3;
        $SwitchMap$io$parking$core$data$Status$$$$$ = new int[Status.values().length];
        $SwitchMap$io$parking$core$data$Status$$$$$[Status.LOADING.ordinal()] = 1;
        $SwitchMap$io$parking$core$data$Status$$$$$[Status.SUCCESS.ordinal()] = 2;
        $SwitchMap$io$parking$core$data$Status$$$$$[Status.ERROR.ordinal()] = 3;
        $SwitchMap$io$parking$core$data$Status$$$$$$ = new int[Status.values().length];
        $SwitchMap$io$parking$core$data$Status$$$$$$[Status.LOADING.ordinal()] = 1;
        $SwitchMap$io$parking$core$data$Status$$$$$$[Status.SUCCESS.ordinal()] = 2;
        $SwitchMap$io$parking$core$data$Status$$$$$$[Status.ERROR.ordinal()] = 3;
        $SwitchMap$io$parking$core$data$Status$$$$$$$ = new int[Status.values().length];
        $SwitchMap$io$parking$core$data$Status$$$$$$$[Status.LOADING.ordinal()] = 1;
        $SwitchMap$io$parking$core$data$Status$$$$$$$[Status.SUCCESS.ordinal()] = 2;
        $SwitchMap$io$parking$core$data$Status$$$$$$$[Status.ERROR.ordinal()] = 3;
        $SwitchMap$io$parking$core$data$Status$$$$$$$$ = new int[Status.values().length];
        $SwitchMap$io$parking$core$data$Status$$$$$$$$[Status.LOADING.ordinal()] = 1;
        $SwitchMap$io$parking$core$data$Status$$$$$$$$[Status.SUCCESS.ordinal()] = 2;
        $SwitchMap$io$parking$core$data$Status$$$$$$$$[Status.ERROR.ordinal()] = 3;
        // Only this table lists SUCCESS before LOADING, so SUCCESS reads 1 and LOADING reads 2.
        // ERROR is never assigned and reads 0, which matches no case label.
        $SwitchMap$io$parking$core$data$Status$$$$$$$$$ = new int[Status.values().length];
        $SwitchMap$io$parking$core$data$Status$$$$$$$$$[Status.SUCCESS.ordinal()] = 1;
        $SwitchMap$io$parking$core$data$Status$$$$$$$$$[Status.LOADING.ordinal()] = 2;
        // From here the order returns to LOADING 1, SUCCESS 2, ERROR 3.
        $SwitchMap$io$parking$core$data$Status$$$$$$$$$$ = new int[Status.values().length];
        $SwitchMap$io$parking$core$data$Status$$$$$$$$$$[Status.LOADING.ordinal()] = 1;
        $SwitchMap$io$parking$core$data$Status$$$$$$$$$$[Status.SUCCESS.ordinal()] = 2;
        $SwitchMap$io$parking$core$data$Status$$$$$$$$$$[Status.ERROR.ordinal()] = 3;
        $SwitchMap$io$parking$core$data$Status$$$$$$$$$$$ = new int[Status.values().length];
        $SwitchMap$io$parking$core$data$Status$$$$$$$$$$$[Status.LOADING.ordinal()] = 1;
        $SwitchMap$io$parking$core$data$Status$$$$$$$$$$$[Status.SUCCESS.ordinal()] = 2;
        $SwitchMap$io$parking$core$data$Status$$$$$$$$$$$[Status.ERROR.ordinal()] = 3;
    }
}
