/*
 * Walks an agent through uploading four KYC document images, one verification step at a time, and
 * then submits the KYC. Tapping a slot opens an image picker with the slot number (1 to 4) as the
 * request code. The picked content is copied to a cache file and reduced by ImageDecodeTask, which
 * calls onImageDecoded to store base64 JPEG in documents. verifyStep sends the current step's
 * document to insertKyc1..4 through an AgentRegisterCallback. finishCheck advances step only after
 * setVerified(true); at step 5 the button calls submitKyc. The static accessors and UI-thread
 * helpers let outside listeners and tasks drive these views.
 */
package org.egram.aepslib.aeps;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.egram.aepslib.R;
import org.egram.aepslib.apiService.Body.AepsKycDocBody;
import org.egram.aepslib.apiService.Body.InsertKyc1Body;
import org.egram.aepslib.apiService.Body.InsertKyc2Body;
import org.egram.aepslib.apiService.Body.InsertKyc3Body;
import org.egram.aepslib.apiService.Body.InsertKyc4Body;
import org.egram.aepslib.apiService.RetrofitClient;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import maha.AgentRegisterCallback;
import maha.AgentRegisterDialogDismissListener;
import maha.AlertHelper;
import maha.BcSessionManager;
import maha.DampedCosineInterpolator;
import maha.DialogConstants;
import maha.IconVisibilityRunnable;
import maha.ImageDecodeTask;
import maha.ImageResourceRunnable;
import maha.KycDocResponse;
import maha.MessageDisplay;
import maha.ReceiptDashboardClickListener;
import maha.SelectionListener;
import maha.VisibilityRunnable;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The agent's KYC after a verified BC OTP with status "K": the four document images, each sent as
 * its step (insertkyc1..4), then onlyKycDoc submits them.
 */
public class AgentRegisterSecondActivity extends AppCompatActivity implements SelectionListener, MessageDisplay {

    /**
     * Display names indexed by step - 1, used in the step title and the missing-image message.
     */
    private static final String[] DOCUMENTS = {"Aadhaar Front", "Aadhaar Back", "PAN Card", "Photo"};

    private RelativeLayout parentLayout;
    /**
     * Index i holds slot i + 1; the numbered accessors below return these by index.
     */
    private final ImageView[] imageViews = new ImageView[4];
    private final ImageView[] iconViews = new ImageView[4];
    private ImageView loaderIcon, resultIcon;
    private Button verifyButton;
    private TextView stepView;
    /** The picked documents as base64 JPEG, by slot. */
    private final String[] documents = new String[4];
    /** The step being verified, 1 to 4; 5 once all are verified. */
    private int step = 1;
    /**
     * Set through setVerified and consumed by finishCheck, which advances the step only when it is
     * true and then resets it.
     */
    private boolean verified;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_register_second);
        parentLayout = findViewById(R.id.agent_root);
        int[] slots = {R.id.slot_1, R.id.slot_2, R.id.slot_3, R.id.slot_4};
        int[] images = {R.id.iv_doc_1, R.id.iv_doc_2, R.id.iv_doc_3, R.id.iv_doc_4};
        int[] icons = {R.id.iv_doc_icon_1, R.id.iv_doc_icon_2, R.id.iv_doc_icon_3, R.id.iv_doc_icon_4};
        for (int i = 0; i < 4; i++) {
            // A copy of the loop index for the lambda; it becomes the picker's request code, which
            // onActivityResult accepts only in the range 1 to 4.
            final int slot = i + 1;
            imageViews[i] = findViewById(images[i]);
            iconViews[i] = findViewById(icons[i]);
            findViewById(slots[i]).setOnClickListener(v -> onSelected(v, slot));
        }
        loaderIcon = findViewById(R.id.iv_kyc_loader);
        resultIcon = findViewById(R.id.iv_kyc_result);
        stepView = findViewById(R.id.tv_kyc_step);
        verifyButton = findViewById(R.id.btn_kyc_verify);
        verifyButton.setOnClickListener(v -> verifyStep());
        // Shows step 1 and its document before any answers arrive.
        showStep();
        String msg = getIntent().getStringExtra("Msg");
        // A non-empty "Msg" extra opens a dismissible dialog at start.
        if (msg != null && !msg.isEmpty()) {
            showMessage("KYC", msg, "OK", false);
        }
    }

    /** A document slot was tapped: the agent picks its image. */
    @Override
    public void onSelected(View view, int slot) {
        // The request code is the slot, so the result can be matched to its slot.
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), slot);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, missing data and foreign request codes are ignored, which leaves the
        // slot's earlier image in place.
        if (resultCode != RESULT_OK || data == null || data.getData() == null || requestCode < 1 || requestCode > 4) {
            return;
        }
        // A file is decoded where it is; a picker's content is copied to a file first.
        File file = new File(getCacheDir(), "kyc" + requestCode + ".img");
        if ("file".equals(data.getData().getScheme())) {
            // A file URI is read in place rather than copied.
            file = new File(data.getData().getPath());
        } else {
            try (InputStream in = getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                // Copies until read returns -1 at end of stream; each slot reuses its own cache
                // file, so picking again overwrites it.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } catch (Exception e) {
                // Any failure opening or copying the content aborts this pick before the decode
                // starts.
                new AlertHelper().showSnackBar(parentLayout, "Could not read the image. Please pick another!", DialogConstants.snackBarColorId);
                return;
            }
        }
        Dialog loader = new Dialog(this);
        loader.setContentView(R.layout.dialog_otp_loader);
        // The loader blocks back and outside taps; it is handed to ImageDecodeTask along with the
        // slot.
        loader.setCancelable(false);
        loader.show();
        new ImageDecodeTask(this, file.getPath(), loader, requestCode).execute();
    }

    /** Called by ImageDecodeTask off the main thread with the reduced image of a slot. */
    public void onImageDecoded(Bitmap bitmap, int target) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG at quality 80, base64 with NO_WRAP so the string has no line breaks.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        documents[target - 1] = Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        // The document string is stored off the main thread; only the view update is posted to the
        // UI thread.
        runOnUiThread(() -> imageViews[target - 1].setImageBitmap(bitmap));
    }

    private void showStep() {
        // Step 5 shows the finished text and turns the button into Submit KYC.
        stepView.setText(step <= 4 ? "Step " + step + " of 4: " + DOCUMENTS[step - 1] : "All documents verified");
        verifyButton.setText(step <= 4 ? "Verify" : "Submit KYC");
    }

    private void verifyStep() {
        // After all four steps, the same button submits instead of verifying.
        if (step > 4) {
            submitKyc();
            return;
        }
        String document = documents[step - 1];
        // A step with no decoded image for its slot is not sent.
        if (document == null) {
            new AlertHelper().showSnackBar(parentLayout, "Please select the " + DOCUMENTS[step - 1] + " image first!", DialogConstants.snackBarColorId);
            return;
        }
        // Further taps are blocked while a step's request is in flight.
        verifyButton.setClickable(false);
        setIconVisible(this, resultIcon, false);
        setIconVisible(this, loaderIcon, true);
        BcSessionManager session = BcSessionManager.getInstance();
        String bcId = getIntent().getStringExtra("BcId");
        AgentRegisterCallback callback = new AgentRegisterCallback(this);
        // step is between 1 and 4 here because of the early return above, so default serves step
        // 4.
        switch (step) {
            case 1:
                RetrofitClient.getApi().insertKyc1(new InsertKyc1Body(bcId, session.getSaltkey(), session.getSecretkey(), document)).enqueue(callback);
                break;
            case 2:
                RetrofitClient.getApi().insertKyc2(new InsertKyc2Body(bcId, session.getSaltkey(), session.getSecretkey(), document)).enqueue(callback);
                break;
            case 3:
                RetrofitClient.getApi().insertKyc3(new InsertKyc3Body(bcId, session.getSaltkey(), session.getSecretkey(), document)).enqueue(callback);
                break;
            default:
                RetrofitClient.getApi().insertKyc4(new InsertKyc4Body(bcId, session.getSaltkey(), session.getSecretkey(), document)).enqueue(callback);
                break;
        }
    }

    /** All four steps verified: onlyKycDoc submits them, and the receipt returns to the dashboard. */
    private void submitKyc() {
        verifyButton.setClickable(false);
        setIconVisible(this, loaderIcon, true);
        BcSessionManager session = BcSessionManager.getInstance();
        RetrofitClient.getApi().uploadKycDoc(new AepsKycDocBody(getIntent().getStringExtra("BcId"), session.getSaltkey(),
                session.getSecretkey())).enqueue(new Callback<ArrayList<KycDocResponse>>() {
            @Override
            public void onResponse(Call<ArrayList<KycDocResponse>> call, Response<ArrayList<KycDocResponse>> response) {
                setIconVisible(AgentRegisterSecondActivity.this, loaderIcon, false);
                verifyButton.setClickable(true);
                // Success requires HTTP 200, a non-empty list and the first item's status "001";
                // anything else shows the server's first message or a generic error.
                if (response.code() == 200 && response.body() != null && !response.body().isEmpty()
                        && "001".equals(response.body().get(0).getStatusCode())) {
                    showMessage("KYC Submitted", response.body().get(0).getMessage(), "Go To Dashboard", true);
                } else {
                    new AlertHelper().showSnackBar(parentLayout, response.body() != null && !response.body().isEmpty()
                            ? response.body().get(0).getMessage() : "Server Error.Please try again later", DialogConstants.snackBarColorId);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<KycDocResponse>> call, Throwable t) {
                setIconVisible(AgentRegisterSecondActivity.this, loaderIcon, false);
                verifyButton.setClickable(true);
                new AlertHelper().showSnackBar(parentLayout, "Connection Problem.Please try again later.", DialogConstants.snackBarColorId);
            }
        });
    }

    /** A dialog; a finishable one's button leaves for the dashboard, any other only closes it. */
    @Override
    public void showMessage(String messageTitle, String message, String buttonText, boolean isFinishable) {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_dashboard_message);
        // A finishable dialog cannot be cancelled with back or an outside tap, so the agent has to
        // use its button.
        dialog.setCancelable(!isFinishable);
        ((TextView) dialog.findViewById(R.id.tv_message_title)).setText(messageTitle);
        ((TextView) dialog.findViewById(R.id.tv_message_text)).setText(message);
        // The close icon always only dismisses, even on a finishable dialog.
        dialog.findViewById(R.id.iv_message_close).setOnClickListener(new AgentRegisterDialogDismissListener(this, dialog));
        Button button = dialog.findViewById(R.id.btn_message_ok);
        button.setText(buttonText);
        button.setOnClickListener(isFinishable ? new ReceiptDashboardClickListener(this, dialog) : new AgentRegisterDialogDismissListener(this, dialog));
        dialog.show();
    }

    /** After each step's answer: a verified step moves on to the next document. */
    public static void finishCheck(AgentRegisterSecondActivity a) {
        // The loader is always hidden; the step moves on only if setVerified(true) came first.
        // After step 2 is verified, for example, the title reads "Step 3 of 4: PAN Card".
        setIconVisible(a, a.loaderIcon, false);
        if (a.verified) {
            // Cleared so that a later unverified answer does not advance the step again.
            a.verified = false;
            a.step++;
            a.showStep();
        }
    }

    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        // Doubles while halving once more keeps both dimensions at or above the request. For
        // 4000x3000 with 1000x1000: at 1 the next halving gives 2000x1500, so it becomes 2; at 2
        // the next gives 1000x750, below the height, so 2 is returned.
        while (options.outHeight / (inSampleSize * 2) >= reqHeight && options.outWidth / (inSampleSize * 2) >= reqWidth) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    public static void updateImageView(AgentRegisterSecondActivity a, View view, boolean visible) {
        // Posted to the UI thread so it can be called from threads other than the main one.
        a.runOnUiThread(new VisibilityRunnable(a, visible, view));
    }

    public static void setIconVisible(AgentRegisterSecondActivity a, ImageView icon, boolean visible) {
        a.runOnUiThread(new IconVisibilityRunnable(a, visible, icon));
    }

    /** Shows the success or wrong icon with a damped bounce. */
    public static void setResultIcon(AgentRegisterSecondActivity a, ImageView icon, boolean success) {
        a.runOnUiThread(new ImageResourceRunnable(a, success, icon));
        // Queued after the image change, so the new icon grows from half size to full over 600 ms
        // with the damped interpolator.
        a.runOnUiThread(() -> {
            icon.setScaleX(0.5f);
            icon.setScaleY(0.5f);
            icon.animate().scaleX(1f).scaleY(1f).setDuration(600).setInterpolator(new DampedCosineInterpolator(0.2, 15)).start();
        });
    }

    public static void setVerified(AgentRegisterSecondActivity a, boolean verified) {
        a.verified = verified;
    }

    public static Context getActivityContext(AgentRegisterSecondActivity a) {
        return a;
    }

    public static RelativeLayout getParentLayout(AgentRegisterSecondActivity a) {
        return a.parentLayout;
    }

    public static Button getVerifyButton(AgentRegisterSecondActivity a) {
        return a.verifyButton;
    }

    public static ImageView getLoaderIcon(AgentRegisterSecondActivity a) {
        return a.loaderIcon;
    }

    public static ImageView getResultIcon(AgentRegisterSecondActivity a) {
        return a.resultIcon;
    }

    public static ImageView getFirstImageView(AgentRegisterSecondActivity a) {
        return a.imageViews[0];
    }

    public static ImageView getSecondImageView(AgentRegisterSecondActivity a) {
        return a.imageViews[1];
    }

    public static ImageView getThirdImageView(AgentRegisterSecondActivity a) {
        return a.imageViews[2];
    }

    public static ImageView getFourthImageView(AgentRegisterSecondActivity a) {
        return a.imageViews[3];
    }

    public static ImageView getFirstIconView(AgentRegisterSecondActivity a) {
        return a.iconViews[0];
    }

    public static ImageView getSecondIconView(AgentRegisterSecondActivity a) {
        return a.iconViews[1];
    }

    public static ImageView getThirdIconView(AgentRegisterSecondActivity a) {
        return a.iconViews[2];
    }

    public static ImageView getFourthIconView(AgentRegisterSecondActivity a) {
        return a.iconViews[3];
    }
}
