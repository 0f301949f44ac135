/*
 * Overlay lock PIN key that adds the digit 7 to the entry.
 */
package apps.security.applocker;

class PassWordDialogDigit7Listener extends PassWordDialogDigitListener {
    PassWordDialogDigit7Listener(PassWordDialog dialog) {
        super(dialog, "7");
    }
}
