/*
 * Overlay lock PIN key that adds the digit 4 to the entry.
 */
package apps.security.applocker;

class PassWordDialogDigit4Listener extends PassWordDialogDigitListener {
    PassWordDialogDigit4Listener(PassWordDialog dialog) {
        super(dialog, "4");
    }
}
