/*
 * Rejects anything that is not twelve digits starting with 2 to 9, then runs the check-digit loop
 * over all twelve digits, check digit included.
 */
package maha;

/**
 * Aadhaar number check: 12 digits, not starting with 0 or 1, whose last digit is the Verhoeff
 * check digit of the other eleven.
 */
public class AadharValidator {

    private static final String[] D = {"0123456789", "1234067895", "2340178956", "3401289567", "4012395678",
            "5987604321", "6598710432", "7659821043", "8765932104", "9876543210"};
    private static final String[] P = {"0123456789", "1576283094", "5803796142", "8916043527", "9453126870",
            "4286573901", "2793806415", "7046913258"};

    public static boolean isValidAadhar(String number) {
        // matches needs the whole string to fit, so spaces or a thirteenth digit fail.
        if (number == null || !number.matches("[2-9][0-9]{11}")) {
            return false;
        }
        int check = 0;
        // i counts from the rightmost digit. Each digit is permuted by row i mod 8 of P and folded
        // into the running value through D.
        for (int i = 0; i < 12; i++) {
            int digit = number.charAt(11 - i) - '0';
            check = D[check].charAt(P[i % 8].charAt(digit) - '0') - '0';
        }
        // A correct check digit leaves the running value at 0.
        return check == 0;
    }
}
