/*
 * Checks that picking a poem in the poetry grid hands on the full-size image through
 * Constant.bitmap, sets RESULT_OK and finishes.
 */
package com.welronia.photoeditor.texteditor.writeurduonphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.welronia.photoeditor.texteditor.writeurduonphoto.constant.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UrduPoetryTest {
	@Test
	public void pickingAPoemHandsOnItsFullSizeImageAndFinishes() {
		UrduPoetry activity = Robolectric.buildActivity(UrduPoetry.class).setup().get();
		// Runs posted main-looper work so the grid's cells are built before they are read.
		shadowOf(Looper.getMainLooper()).idle();
		GridView gridView = activity.findViewById(R.id.gridView);
		assertEquals(150, gridView.getAdapter().getCount());
		// Each cell is a view group whose first child is the thumbnail image.
		ImageView cell = (ImageView) ((ViewGroup) gridView.getChildAt(0)).getChildAt(0);
		Bitmap thumbnail = ((BitmapDrawable) cell.getDrawable()).getBitmap();

		// Position 4 is expected to map to poetry_05, the fifth poem.
		gridView.performItemClick(gridView.getChildAt(4), 4, 0);

		Bitmap full = BitmapFactory.decodeResource(activity.getResources(), R.drawable.poetry_05);
		assertEquals(full.getWidth(), Constant.bitmap.getWidth());
		assertEquals(full.getHeight(), Constant.bitmap.getHeight());
		// The grid thumbnail is expected at half the full width, while the handed-on bitmap keeps
		// full size.
		assertEquals(full.getWidth() / 2, thumbnail.getWidth());
		// Comparing a pixel checks that the same picture was handed on, not just one with the same
		// size.
		assertEquals(full.getPixel(0, 0), Constant.bitmap.getPixel(0, 0));
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertTrue(activity.isFinishing());
	}
}
