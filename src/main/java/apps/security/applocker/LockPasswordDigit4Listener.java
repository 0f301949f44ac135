/*
 * PIN setup key that passes the digit 4 to the shared handler.
 */
package apps.security.applocker;

class LockPasswordDigit4Listener extends LockPasswordDigitListener {
    LockPasswordDigit4Listener(LockPasswordSetActivity activity) {
        super(activity, "4");
    }
}
