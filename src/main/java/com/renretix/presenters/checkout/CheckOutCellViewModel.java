/*
 * Defines integer ids for checkout list cells and an enum that pairs each cell type with its id.
 */
package com.renretix.presenters.checkout;

public class CheckOutCellViewModel {

    /**
     * HEADER_ID (-1) has no CheckOutCellType constant; each of ids 0 to 9 belongs to exactly one
     * constant.
     */
    public static final int HEADER_ID = -1;
    public static final int TITLE_ID = 0;
    public static final int ACTIONABLE_COMMON_ID = 1;
    public static final int TEXT_INPUT_ID = 2;
    public static final int NOTE_TITLE_ID = 3;
    public static final int TERMS_CONDITIONS_ID = 4;
    public static final int PAYMENT_METHOD_ID = 5;
    public static final int CONTACT_LESS_DROPOFF_ID = 6;
    public static final int DONATION_WIDGET_ID = 7;
    public static final int TIPS_WIDGET_ID = 8;
    public static final int REVAMP_DETAILS_ID = 9;

    /**
     * Declaration order differs from id order (NOTE_TITLE, id 3, is second), so ordinal() is not
     * the id; use getTypeId.
     */
    public enum CheckOutCellType {
        TITLE(TITLE_ID),
        NOTE_TITLE(NOTE_TITLE_ID),
        COMMON(ACTIONABLE_COMMON_ID),
        TEXT_INPUT(TEXT_INPUT_ID),
        TERMS_CONDITIONS(TERMS_CONDITIONS_ID),
        PAYMENT_METHOD(PAYMENT_METHOD_ID),
        CONTACT_LESS_DROPOFF(CONTACT_LESS_DROPOFF_ID),
        DONATION_WIDGET(DONATION_WIDGET_ID),
        TIPS_WIDGET(TIPS_WIDGET_ID),
        REVAMP_DETAILS(REVAMP_DETAILS_ID);

        private int typeId;

        CheckOutCellType (final int typeId) {
            this.typeId = typeId;
        }

        public int getTypeId () {
            return typeId;
        }
    }
}
