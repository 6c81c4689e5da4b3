/*
 * Serializable debug bundle pairing the main line's status with a list of per-diversion statuses.
 */
package com.mineza.data;

import java.io.Serializable;
import java.util.ArrayList;

public class AccStatusDebug implements Serializable {
    public final AccMainStatusDebug mainStatus;
    /**
     * The list is stored by reference as passed, so later changes by the caller show here.
     */
    public final ArrayList<AccDiversionStatusDebug> diversionStatus;

    public AccStatusDebug(AccMainStatusDebug mainStatus, ArrayList<AccDiversionStatusDebug> diversionStatus) {
        this.mainStatus = mainStatus;
        this.diversionStatus = diversionStatus;
    }
}
