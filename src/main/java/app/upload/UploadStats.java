package app.upload;

/**
 * Per-session upload statistics; each UploadSession starts with a fresh one.
 */
public class UploadStats {
}
