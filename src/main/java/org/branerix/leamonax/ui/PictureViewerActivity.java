package org.branerix.leamonax.ui;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import com.github.piasy.biv.view.BigImageView;

import org.branerix.leamonax.R;

import butterknife.ButterKnife;

/**
 * Shows one image, from a URL or a local file, given as the extra ext_url.
 */
public class PictureViewerActivity extends Activity {

    public static final String EXT_URL = "ext_url";

    BigImageView mBigImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_viewer);
        ButterKnife.bind(this);
        mBigImageView.showImage(Uri.parse(getIntent().getStringExtra(EXT_URL)));
    }
}
