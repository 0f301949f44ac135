/*
 * PIN setup key that passes the digit 3 to the shared handler.
 */
package apps.security.applocker;

class LockPasswordDigit3Listener extends LockPasswordDigitListener {
    LockPasswordDigit3Listener(LockPasswordSetActivity activity) {
        super(activity, "3");
    }
}
