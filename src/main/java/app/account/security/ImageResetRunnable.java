/*
 * Restores the sample picture for one of the three certification image slots after a failed
 * upload. ImageUploadCallback posts it with a delay; index 0, 1 and 2 select iv_first, iv_second
 * and iv_third and their front, back and handheld samples.
 */
package app.account.security;

import android.widget.ImageView;

import com.garvarex.exchange.R;

public final class ImageResetRunnable implements Runnable {
    public final int index;
    /**
     * Must be an ImageUploadCallback; run casts it and reaches the activity through it.
     */
    public final Object owner;

    public ImageResetRunnable(int index, Object owner) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch(index) {
            case 0:
                ImageView imageView3 = (ImageView) ((ImageUploadCallback) owner).activity.getCachedView(R.id.iv_first);
                if (imageView3 != null) {
                    imageView3.setImageResource(R.mipmap.ic_sample_front);
                    break;
                }
                break;
            case 1:
                ImageView imageView2 = (ImageView) ((ImageUploadCallback) owner).activity.getCachedView(R.id.iv_second);
                if (imageView2 != null) {
                    imageView2.setImageResource(R.mipmap.ic_sample_back);
                    break;
                }
                break;
            case 2:
                ImageView imageView = (ImageView) ((ImageUploadCallback) owner).activity.getCachedView(R.id.iv_third);
                if (imageView != null) {
                    imageView.setImageResource(R.mipmap.ic_sample_handheld);
                }
                break;
            default:
                // Any other index ends in a NullPointerException, which throw null raises.
                throw null;
        }
    }
}
