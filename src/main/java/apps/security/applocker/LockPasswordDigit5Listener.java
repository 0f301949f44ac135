/*
 * PIN setup key that passes the digit 5 to the shared handler.
 */
package apps.security.applocker;

class LockPasswordDigit5Listener extends LockPasswordDigitListener {
    LockPasswordDigit5Listener(LockPasswordSetActivity activity) {
        super(activity, "5");
    }
}
