/*
 * Decodes an image file for the agent register second screen off the main thread, scaled down
 * toward a 600 by 600 target, and hands the bitmap to the activity. The target number 1 to 4 picks
 * which image and icon view pair the activity updates before onImageDecoded receives the bitmap
 * and target. Any other number skips the view update but still delivers the bitmap. The dialog
 * passed in is dismissed once decoding ends.
 */
package maha;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import org.egram.aepslib.aeps.AgentRegisterSecondActivity;

public class ImageDecodeTask extends AsyncTask<Void,Void,Void> {
    public final AgentRegisterSecondActivity activity;
    public final String filePath;
    public final Dialog dialog;
    /**
     * Which of the four image slots, 1 to 4, the decoded picture belongs to.
     */
    public final int target;

    public ImageDecodeTask(AgentRegisterSecondActivity activity, String filePath, Dialog dialog, int target) {
        this.activity = activity;
        this.filePath = filePath;
        this.dialog = dialog;
        this.target = target;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public Void doInBackground(Void... params) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Decodes the file at full resolution only to log its memory size. This runs only on
            // API 19 and above, where getAllocationByteCount exists.
            Log.w("tests", "size1: " + BitmapFactory.decodeFile(filePath).getAllocationByteCount());
        }
        // read the bounds first, then decode downsampled to about 600x600
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        // The factor is chosen from the bounds read above. If it returns 4, a 4000x3000 photo
        // decodes as 1000x750 and uses a sixteenth of the memory.
        options.inSampleSize = AgentRegisterSecondActivity.calculateInSampleSize(options, 600, 600);
        // Must be reset, or the next decodeFile would again fill in only the bounds and return no
        // bitmap.
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Log.w("ztest", "size2: " + bitmap.getAllocationByteCount());
        }
        BitmapFactory.decodeFile("");

        dialog.dismiss();


        // Slot numbers outside 1 to 4 fall through to default and leave all views as they are.
        switch (target) {
            case 1:
                AgentRegisterSecondActivity.updateImageView(activity, AgentRegisterSecondActivity.getFirstImageView(activity), true);
                AgentRegisterSecondActivity.updateImageView(activity, AgentRegisterSecondActivity.getFirstIconView(activity), false);
                break;
            case 2:
                AgentRegisterSecondActivity.updateImageView(activity, AgentRegisterSecondActivity.getSecondImageView(activity), true);
                AgentRegisterSecondActivity.updateImageView(activity, AgentRegisterSecondActivity.getSecondIconView(activity), false);
                break;
            case 3:
                AgentRegisterSecondActivity.updateImageView(activity, AgentRegisterSecondActivity.getThirdImageView(activity), true);
                AgentRegisterSecondActivity.updateImageView(activity, AgentRegisterSecondActivity.getThirdIconView(activity), false);
                break;
            case 4:
                AgentRegisterSecondActivity.updateImageView(activity, AgentRegisterSecondActivity.getFourthImageView(activity), true);
                AgentRegisterSecondActivity.updateImageView(activity, AgentRegisterSecondActivity.getFourthIconView(activity), false);
                break;
            default:
                break;
        }

        // Called for every target, including those the switch ignores.
        activity.onImageDecoded(bitmap, target);
        return null;

    }

    @Override
    public void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
    }
}
