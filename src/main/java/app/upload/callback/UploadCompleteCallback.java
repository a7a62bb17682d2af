package app.upload.callback;

/**
 * Callback an UploadSession holds for the end of its upload (no caller invokes it yet).
 */
public interface UploadCompleteCallback {
}
