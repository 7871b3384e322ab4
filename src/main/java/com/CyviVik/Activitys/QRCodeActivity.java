/*
 * Draws the member's own QR code. The mobile number saved in PrefManager is shown as text. With
 * the app name, it is packed into a small JSON object whose UTF-8 bytes are Base64-encoded and
 * drawn as a 500 by 500 QR bitmap with ZXing. If building the JSON or the code fails, the stack
 * trace is printed and the image stays empty.
 */
package com.CyviVik.Activitys;

import android.os.Bundle;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.CyviVik.R;
import com.CyviVik.Utils.PrefManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The member's QR code: Base64 of {"ComapyName": app name, "Mobile": member's mobile}, which
 * MainActivity decodes after a scan to open a fund transfer to this member.
 */
public class QRCodeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.my_qr_code);

        String mobile = new PrefManager(this).getUserDetails().get("mobile");
        ((TextView) findViewById(R.id.txt_qr_mobile)).setText(mobile);
        try {
            JSONObject content = new JSONObject();
            content.put("ComapyName", getString(R.string.app_name));
            content.put("Mobile", mobile);
            // NO_WRAP keeps the Base64 text on one line, so the scanned payload holds no line
            // breaks to strip before decoding.
            String encoded = Base64.encodeToString(content.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
            ((ImageView) findViewById(R.id.img_qr)).setImageBitmap(
                    new BarcodeEncoder().encodeBitmap(encoded, BarcodeFormat.QR_CODE, 500, 500));
        } catch (JSONException | WriterException e) {
            e.printStackTrace();
        }
    }

    /**
     * The up arrow only closes this screen.
     */
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
