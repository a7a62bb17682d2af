package app.upload.model;

/**
 * The thing an UploadSession sends; the session and its request body carry it and hand it to
 * the progress listener.
 */
public class UploadItem {
}
