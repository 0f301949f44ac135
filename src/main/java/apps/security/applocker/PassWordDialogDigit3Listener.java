/*
 * Overlay lock PIN key that adds the digit 3 to the entry.
 */
package apps.security.applocker;

class PassWordDialogDigit3Listener extends PassWordDialogDigitListener {
    PassWordDialogDigit3Listener(PassWordDialog dialog) {
        super(dialog, "3");
    }
}
