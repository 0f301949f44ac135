/*
 * Overlay lock PIN key that adds the digit 0 to the entry.
 */
package apps.security.applocker;

class DigitZeroListener extends PassWordDialogDigitListener {
    DigitZeroListener(PassWordDialog dialog) {
        super(dialog, "0");
    }
}
