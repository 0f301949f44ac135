package apps.security.applocker;

/**
 * The PIN pad's key listener; back does what it does on the pattern lock.
 */
class LockKeyListener extends UnlockKeyListener {
    LockKeyListener(PassWordDialog dialog) {
        super(dialog);
    }
}
