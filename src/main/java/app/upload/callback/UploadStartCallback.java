package app.upload.callback;

/**
 * Callback an UploadSession holds for the start of its upload (no caller invokes it yet).
 */
public interface UploadStartCallback {
}
