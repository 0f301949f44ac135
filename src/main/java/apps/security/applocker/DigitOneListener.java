/*
 * Overlay lock PIN key that adds the digit 1 to the entry.
 */
package apps.security.applocker;

class DigitOneListener extends PassWordDialogDigitListener {
    DigitOneListener(PassWordDialog dialog) {
        super(dialog, "1");
    }
}
