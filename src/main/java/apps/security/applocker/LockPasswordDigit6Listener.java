/*
 * PIN setup key that passes the digit 6 to the shared handler.
 */
package apps.security.applocker;

class LockPasswordDigit6Listener extends LockPasswordDigitListener {
    LockPasswordDigit6Listener(LockPasswordSetActivity activity) {
        super(activity, "6");
    }
}
