/*
 * Shared constants for snackbars and errors: two colour resource ids, six error code strings from
 * "101" to "106", and three messages. The code and message fields are public and not final, so any
 * code can change them at run time.
 */
package maha;

import org.egram.aepslib.R;

public class DialogConstants {

    public static final int snackBarColorId = R.color.snackBarColor1;

    public static final int lightDarkGreenId = R.color.lightDarkGreen;

    public static String errorCode101 = "101";

    public static String errorCode102 = "102";

    public static String errorCode103 = "103";

    public static String errorCode104 = "104";

    public static String errorCode105 = "105";

    public static String errorCode106 = "106";

    public static String invalidParameterMessage = "Invalid Parameter Value";

    public static String backPressedMessage = "Back Pressed. Transaction Cancelled";

    public static String bankNotSelectedMessage = "Bank Not Selected";
}
