/*
 * Stand-in for BigImageView (not served by any registry): a view that shows one image, loaded by
 * Picasso from a URL or a file. Only the member the app calls.
 */
package com.github.piasy.biv.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class BigImageView extends FrameLayout {
    private final ImageView mImageView;

    public BigImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(mImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void showImage(Uri uri) {
        Picasso.with(getContext()).load(uri).into(mImageView);
    }
}
