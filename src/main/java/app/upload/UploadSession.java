/*
 * Holds the state of one upload: the call, the item, a context and a fresh UploadStats. The three
 * callbacks start out null until assigned, and ProgressRequestBody copies progressListener and
 * item when it is built, so assign progressListener before building the body.
 */
package app.upload;

import android.content.Context;

import app.upload.callback.UploadCompleteCallback;
import app.upload.callback.UploadProgressListener;
import app.upload.callback.UploadStartCallback;
import app.upload.model.UploadItem;

import t2.a0;

public class UploadSession<T extends UploadItem> {
    public UploadStats stats;
    public a0 call;
    public T item;
    public Context context;
    public UploadStartCallback startCallback;
    public UploadProgressListener progressListener;
    public UploadCompleteCallback completeCallback;

    public UploadSession(a0 call, T item, Context context) {
        this.stats = new UploadStats();
        this.call = call;
        this.item = item;
        this.context = context;
    }
}
