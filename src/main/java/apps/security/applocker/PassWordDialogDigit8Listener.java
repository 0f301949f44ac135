/*
 * Overlay lock PIN key that adds the digit 8 to the entry.
 */
package apps.security.applocker;

class PassWordDialogDigit8Listener extends PassWordDialogDigitListener {
    PassWordDialogDigit8Listener(PassWordDialog dialog) {
        super(dialog, "8");
    }
}
