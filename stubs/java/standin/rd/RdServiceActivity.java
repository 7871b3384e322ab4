/*
 * Stand-in for a fingerprint device's RD service app (the device and its app can't be had here). It answers the
 * capture intent "in.gov.uidai.rdservice.fp.CAPTURE" as the real app does: PID_OPTIONS (the PidOptions XML) in,
 * PID_DATA (the PidData XML: Resp, DeviceInfo, Skey, Hmac and the encrypted Data block) out. No finger is read:
 * the key, HMAC and Data are random bytes. Tests hand capture(options) back with Robolectric's receiveResult.
 */
package standin.rd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RdServiceActivity extends Activity {

    private static final SecureRandom RANDOM = new SecureRandom();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The result is set and the activity finishes within onCreate, so a caller never waits for
        // a finger; the real RD service app keeps its capture screen open until a finger is placed
        // or the capture fails.
        setResult(RESULT_OK, new Intent().putExtra("PID_DATA", capture(getIntent().getStringExtra("PID_OPTIONS"))));
        finish();
    }

    /** The PidData answer to options: fCount and format (0: XML, 1: protobuf) come from the Opts element. */
    public static String capture(String options) {
        if (options == null || !options.contains("<Opts")) {
            return "<PidData><Resp errCode=\"710\" errInfo=\"Invalid PID options\" /></PidData>";
        }
        return "<?xml version=\"1.0\"?><PidData><Resp errCode=\"0\" errInfo=\"Capture Success\" fCount=\""
                + opt(options, "fCount", "1") + "\" fType=\"" + opt(options, "fType", "0") + "\" nmPoints=\""
                + (25 + RANDOM.nextInt(20)) + "\" qScore=\"" + (60 + RANDOM.nextInt(35)) + "\" />"
                + "<DeviceInfo dpId=\"STANDIN.RD\" rdsId=\"STANDIN.AND.001\" rdsVer=\"1.0.0\" mi=\"SIM100\" mc=\""
                + random(48) + "\" dc=\"" + UUID.randomUUID() + "\" />"
                + "<Skey ci=\"" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()) + "\">" + random(256)
                + "</Skey><Hmac>" + random(48) + "</Hmac><Data type=\"" + ("1".equals(opt(options, "format", "0")) ? "P" : "X")
                + "\">" + random(96) + "</Data></PidData>";
    }

    private static String opt(String options, String name, String unset) {
        Matcher m = Pattern.compile("\\b" + name + "=\"([^\"]*)\"").matcher(options);
        return m.find() ? m.group(1) : unset;
    }

    private static String random(int size) {
        byte[] bytes = new byte[size];
        RANDOM.nextBytes(bytes);
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
