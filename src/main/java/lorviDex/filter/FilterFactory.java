/*
 * Holds the integer ids of the filter types and turns an id into a labelled Choice.
 * BandResponse.renderBand switches on the named constants. createFilter also labels some unnamed
 * ids between 20 and 32 as Butterworth, Bessel and Linkwitz types.
 */
package lorviDex.filter;

import lorviDex.choice.Choice;

public final class FilterFactory{

    // PEQ filter types
    public static final int PARAMETRIC_EQ=0;
    /**
     * Ids 0 to 6 are PEQ types, 7 to 14 are the fixed-slope cut types, and 15 and 16 continue the
     * PEQ group.
     */
    public static final int AV_EQ=1;
    public static final int HI_CUT=2;
    public static final int LO_CUT=3;
    public static final int SHELF_LO=4;
    public static final int SHELF_HI=5;
    public static final int NOTCH=6;
    /**
     * BP and FLAT sit after the cut ids rather than next to NOTCH, so the id groups are not
     * contiguous by kind.
     */
    public static final int BP=15;
    public static final int FLAT=16;


    // Common filter types
    public static final int LO_CUT6=7;
    /**
     * Lo-cut ids 7 to 10 and hi-cut ids 11 to 14 step through slopes of 6, 12, 18 and 24. This
     * matches the slope argument renderBand passes to FilterResponse for each id.
     */
    public static final int LO_CUT12=8;
    public static final int LO_CUT18=9;
    public static final int LO_CUT24=10;
    public static final int HI_CUT6=11;
    public static final int HI_CUT12=12;
    public static final int HI_CUT18=13;
    public static final int HI_CUT24=14;
    // Shelf filter types
    public static final int SHELF_LO_6=40;
    /**
     * The shelf slope ids start at 40, clear of the filter ids 20 to 32.
     */
    public static final int SHELF_LO_12=41;
    public static final int SHELF_HI_6=42;
    public static final int SHELF_HI_12=43;

    /**
     * Returns a new Choice carrying a label, the given index and universalId; createFilter(9, u)
     * gives "Lo-Cut 18dB" with index 9. Ids without a case yield null, so callers must check the
     * result. These include 17 to 19, 28, 29, 33 to 39, anything above 43 and negatives.
     */
    public static Choice createFilter(int index,int universalId){

        switch(index){
            // PEQ
            case PARAMETRIC_EQ:
                return new Choice("PEQ",index,universalId);
            case AV_EQ:
                return new Choice("VEQ",index,universalId);
            case HI_CUT:
                return new Choice("Hi-Cut",index,universalId);
            case LO_CUT:
                return new Choice("Lo-Cut",index,universalId);
            case SHELF_LO:
                return new Choice("Lo-Shelf",index,universalId);
            case SHELF_HI:
                return new Choice("Hi-Shelf",index,universalId);
            case NOTCH:
                return new Choice("Notch",index,universalId);
            case BP:
                return new Choice("Bandpass",index,universalId);
            case FLAT:
                return new Choice("Flat",index,universalId);

            case LO_CUT6:
                return new Choice("Lo-Cut 6dB",index,universalId);
            case LO_CUT12:
                return new Choice("Lo-Cut 12dB",index,universalId);
            case LO_CUT18:
                return new Choice("Lo-Cut 18dB",index,universalId);
            case LO_CUT24:
                return new Choice("Lo-Cut 24dB",index,universalId);
            case HI_CUT6:
                return new Choice("Hi-Cut 6dB",index,universalId);
            case HI_CUT12:
                return new Choice("Hi-Cut 12dB",index,universalId);
            case HI_CUT18:
                return new Choice("Hi-Cut 18dB",index,universalId);
            case HI_CUT24:
                return new Choice("Hi-Cut 24dB",index,universalId);

            // Filters
            case 23:
                // The ids 20 to 32 have no named constant and no case in BandResponse.renderBand,
                // so they get a label but leave the response buffer unchanged there.
                return new Choice("Butterworth 6",index,universalId);
            case 24:
                return new Choice("Butterworth 12",index,universalId);
            case 25:
                return new Choice("Butterworth 18",index,universalId);
            case 26:
                return new Choice("Butterworth 24",index,universalId);
            case 27:
                return new Choice("Butterworth 48",index,universalId);
            case 20:
                return new Choice("Bessel 12",index,universalId);
            case 21:
                return new Choice("Bessel 18",index,universalId);
            case 22:
                return new Choice("Bessel 24",index,universalId);
            case 30:
                return new Choice("Linkwitz 12",index,universalId);
            case 31:
                return new Choice("Linkwitz 24",index,universalId);
            case 32:
                return new Choice("Linkwitz 48",index,universalId);

            // Shelf
            case SHELF_LO_6:
                return new Choice("Lo-Shelf 6dB",index,universalId);
            case SHELF_LO_12:
                return new Choice("Lo-Shelf 12dB",index,universalId);
            case SHELF_HI_6:
                return new Choice("Hi-Shelf 6dB",index,universalId);
            case SHELF_HI_12:
                return new Choice("Hi-Shelf 12dB",index,universalId);
        }

        return null;
    }


}
