package com.facebook.share.model;

import android.graphics.Bitmap;

/**
 * Stand-in for Facebook's shared photo: a bitmap with a caption.
 */
public final class SharePhoto {
    private final String caption;
    private final Bitmap bitmap;

    private SharePhoto(String caption, Bitmap bitmap) {
        this.caption = caption;
        this.bitmap = bitmap;
    }

    public String getCaption() {
        return caption;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public static final class Builder {
        private String caption;
        private Bitmap bitmap;

        public Builder setCaption(String caption) {
            this.caption = caption;
            return this;
        }

        public Builder setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public SharePhoto build() {
            return new SharePhoto(caption, bitmap);
        }
    }
}
