package com.welronia.photoeditor.texteditor.writeurduonphoto.constant;

import android.graphics.Bitmap;

/**
 * Hands the picked image from one screen to the next: UrduPoetry stores it here and the screen
 * that started the picker takes it from bitmap.
 */
public class Constant {
	/**
	 * Static, so the bitmap outlives the screen that stored it and stays until the next
	 * insertBitmap.
	 */
	public static Bitmap bitmap;

	public static void insertBitmap(Bitmap b) {
		bitmap = b;
	}
}
