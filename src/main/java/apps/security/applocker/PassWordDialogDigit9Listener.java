/*
 * Overlay lock PIN key that adds the digit 9 to the entry.
 */
package apps.security.applocker;

class PassWordDialogDigit9Listener extends PassWordDialogDigitListener {
    PassWordDialogDigit9Listener(PassWordDialog dialog) {
        super(dialog, "9");
    }
}
