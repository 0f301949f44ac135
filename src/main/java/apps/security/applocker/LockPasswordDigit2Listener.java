/*
 * PIN setup key that passes the digit 2 to the shared handler.
 */
package apps.security.applocker;

class LockPasswordDigit2Listener extends LockPasswordDigitListener {
    LockPasswordDigit2Listener(LockPasswordSetActivity activity) {
        super(activity, "2");
    }
}
