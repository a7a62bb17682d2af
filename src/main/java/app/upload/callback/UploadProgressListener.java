package app.upload.callback;

import app.upload.model.UploadItem;

/**
 * Told after each chunk a ProgressRequestBody writes: the bytes sent so far and the total.
 */
public interface UploadProgressListener {
    void onProgress(UploadItem item, long uploaded, long total);
}
