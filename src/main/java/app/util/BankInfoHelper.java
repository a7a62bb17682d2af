package app.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picks an image for upload (deposit proof, complaint evidence, KYC documents, payment QR codes):
 * opens the album or the camera for the activity, turns the result into a bitmap and a local file
 * path, and encodes a bitmap as base64 for the upload endpoints. Also saves a bitmap to the
 * gallery (posters, QR codes).
 */
public final class BankInfoHelper {
    public static final int REQUEST_ALBUM = 0x1201;
    public static final int REQUEST_CAMERA = 0x1202;

    /** Gets the picked image and its local path. */
    public interface Callback {
        void onPathSelected(Bitmap bitmap, String path);
    }

    public interface ImageCallback {
        void onImageSelected(Bitmap bitmap, String imagePath);
    }

    public interface ImageResultCallback {
        void onImageReady(Bitmap bitmap, String imagePath);
    }

    private final Activity activity;

    public BankInfoHelper(Activity activity) {
        this.activity = activity;
    }

    // ---- album ----

    public void openAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_ALBUM);
    }

    public void openGallery() {
        openAlbum();
    }

    public void pickFromAlbum() {
        openAlbum();
    }

    public void startAlbum() {
        openAlbum();
    }

    /** The first option of the image-source list (gallery). */
    public void handleFirstOption() {
        openAlbum();
    }

    /** The gallery option of the complaint screen's image-source list. */
    public void release() {
        openAlbum();
    }

    // ---- camera ----

    public void openCamera() {
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    public void startCamera() {
        openCamera();
    }

    public void takePhoto() {
        openCamera();
    }

    /** Runs once the camera permission is granted. */
    public void handlePermissionGranted() {
        openCamera();
    }

    public void start() {
        openCamera();
    }

    public void execute() {
        openCamera();
    }

    // ---- results ----

    public void handleActivityResult(int requestCode, int resultCode, Intent data, Callback callback) {
        Object[] picked = readResult(requestCode, resultCode, data);
        if (picked != null && callback != null) {
            callback.onPathSelected((Bitmap) picked[0], (String) picked[1]);
        }
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data, ImageCallback callback) {
        Object[] picked = readResult(requestCode, resultCode, data);
        if (picked != null && callback != null) {
            callback.onImageSelected((Bitmap) picked[0], (String) picked[1]);
        }
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data, ImageResultCallback callback) {
        Object[] picked = readResult(requestCode, resultCode, data);
        if (picked != null && callback != null) {
            callback.onImageReady((Bitmap) picked[0], (String) picked[1]);
        }
    }

    /** {bitmap, path} for an accepted album or camera result, else null. */
    private Object[] readResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            return null;
        }
        Bitmap bitmap = null;
        try {
            if (requestCode == REQUEST_ALBUM && data.getData() != null) {
                ContentResolver resolver = activity.getContentResolver();
                try (InputStream in = resolver.openInputStream(data.getData())) {
                    bitmap = in == null ? null : BitmapFactory.decodeStream(in);
                }
            } else if (requestCode == REQUEST_CAMERA) {
                Bundle extras = data.getExtras();
                Object shot = extras == null ? null : extras.get("data");
                bitmap = shot instanceof Bitmap ? (Bitmap) shot : null;
            } else {
                return null;
            }
        } catch (Exception e) {
            return null;
        }
        if (bitmap == null) {
            return null;
        }
        File file = new File(activity.getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            return null;
        }
        return new Object[]{bitmap, file.getAbsolutePath()};
    }

    // ---- encoding ----

    /** The bitmap as base64 JPEG (no line breaks), or null for no bitmap. */
    public String encodeBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bytes);
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
    }

    public String convertBitmap(Bitmap bitmap) {
        return encodeBitmap(bitmap);
    }

    public String toBase64(Bitmap bitmap) {
        return encodeBitmap(bitmap);
    }

    // ---- saving ----

    /** Saves the bitmap to the gallery as a PNG; false when that fails. */
    public static boolean saveBitmap(Context context, Bitmap bitmap) {
        if (context == null || bitmap == null) {
            return false;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        try {
            Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                return false;
            }
            try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
                return out != null && bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean saveImage(Context context, Bitmap bitmap) {
        return saveBitmap(context, bitmap);
    }

    public static boolean instance(Context context, Bitmap bitmap) {
        return saveBitmap(context, bitmap);
    }
}
