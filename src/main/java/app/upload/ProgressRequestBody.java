/*
 * Writes an InputStream into the sink in chunks of at most 2048 bytes and reports the running byte
 * count to a listener after each chunk. contentLength gives back the length passed in, and
 * contentType passes the mediaType string to y.f.b. The listener and item come from the
 * UploadSession given to the constructor.
 */
package app.upload;

import java.io.IOException;
import java.io.InputStream;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import app.upload.callback.UploadProgressListener;
import app.upload.model.UploadItem;

import t2.e0;
import t2.y;

public class ProgressRequestBody<T extends UploadItem> extends e0 {
    public InputStream stream;
    public String mediaType;
    public long length;
    public UploadProgressListener progressListener;
    public T item;

    public ProgressRequestBody(InputStream stream, long length, String mediaType, UploadSession session) {
        this.stream = stream;
        this.mediaType = mediaType;
        this.length = length;
        // The listener and item are read once, here. Setting session.progressListener after this
        // body is built has no effect on it.
        this.progressListener = session.progressListener;
        this.item = (T) session.item;
    }

    @Override
    public long contentLength() throws IOException {
        return this.length;
    }

    @Override
    public y contentType() {
        return y.f.b(this.mediaType);
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        Source source = Okio.source(this.stream);
        long uploaded = 0L;
        // Copy the stream in chunks of at most 2048 bytes, reporting progress after each chunk
        while (uploaded < this.length) {
            // With a length of 5000, the reads ask for 2048, 2048 and then 904 bytes.
            long toRead = Math.min(this.length - uploaded, 2048L);
            long read = source.read(sink.buffer(), toRead);
            // If the stream ends before length bytes, the loop stops early, and fewer than
            // contentLength bytes are written.
            if (read == -1L) {
                break;
            }

            uploaded += read;
            // The flush comes before the progress call, so the count reported has already been
            // pushed downstream from the sink's buffer.
            sink.flush();
            UploadProgressListener listener = this.progressListener;
            if (listener != null && uploaded != 0L) {
                listener.onProgress(this.item, uploaded, this.length);
            }
        }
        if (source != null) {
            // Closing the Okio source also closes the wrapped stream.
            source.close();
        }
    }
}
