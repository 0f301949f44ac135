/*
 * Overlay lock PIN key that adds the digit 5 to the entry.
 */
package apps.security.applocker;

class PassWordDialogDigit5Listener extends PassWordDialogDigitListener {
    PassWordDialogDigit5Listener(PassWordDialog dialog) {
        super(dialog, "5");
    }
}
