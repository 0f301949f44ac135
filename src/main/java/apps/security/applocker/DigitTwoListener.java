/*
 * Overlay lock PIN key that adds the digit 2 to the entry.
 */
package apps.security.applocker;

class DigitTwoListener extends PassWordDialogDigitListener {
    DigitTwoListener(PassWordDialog dialog) {
        super(dialog, "2");
    }
}
