/*
 * Overlay lock PIN key that adds the digit 6 to the entry.
 */
package apps.security.applocker;

class PassWordDialogDigit6Listener extends PassWordDialogDigitListener {
    PassWordDialogDigit6Listener(PassWordDialog dialog) {
        super(dialog, "6");
    }
}
