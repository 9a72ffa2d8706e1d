package com.welronia.photoeditor.texteditor.writeurduonphoto;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.welronia.photoeditor.texteditor.writeurduonphoto.cropimage.BitmapScaler;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

/**
 * Shows one saved image, named by the file URI in the "ImgUrl" extra; Delete removes the file and
 * returns RESULT_OK so that the gallery reloads.
 */
public class UrduImageDetail extends Activity {
	/**
	 * Kept for the delete click, which runs after onCreate has returned.
	 */
	private String imgUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.urdu_image_detail);
		imgUrl = getIntent().getStringExtra("ImgUrl");
		// The extra is passed to the loader unchanged, so it must be a URI the loader can read,
		// such as a file URI.
		ImageLoader.getInstance().displayImage(imgUrl, (ImageView) findViewById(R.id.imgDetail),
				BitmapScaler.getDisplayImageOptions(true));
		findViewById(R.id.btnDelete).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The extra is a file URI, so its path part names the file on disk.
				new File(Uri.parse(imgUrl).getPath()).delete();
				setResult(RESULT_OK);
				finish();
			}
		});
	}
}
