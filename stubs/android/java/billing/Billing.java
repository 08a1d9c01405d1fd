// Plain stand-in for the store's payment service (in-app billing), which can't be had here. It takes
// no payment: every purchase answers unpaid. Written from the app's callers (the gamebuy screens).
package billing;

/**
 * pay(product) asks for payment for one product and answers the payment's transaction id, or null
 * when the payment did not complete. Here it always answers null, unless a test has set it to paid.
 */
public final class Billing {
    private static boolean paid;
    private static int transactions;

    private Billing() {
    }

    public static synchronized String pay(String product) {
        return paid ? "standin-" + product + "-" + (++transactions) : null;
    }

    /** For tests only: a test's own call sets whether the next payments complete. */
    public static synchronized void setPaidForTests(boolean value) {
        paid = value;
    }
}
