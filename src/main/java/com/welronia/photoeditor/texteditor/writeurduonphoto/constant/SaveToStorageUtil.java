package com.welronia.photoeditor.texteditor.writeurduonphoto.constant;

import android.os.Environment;

import java.io.File;

public class SaveToStorageUtil {
	/**
	 * The folder where the app's edited photos are saved, under the shared Pictures folder.
	 */
	public static File getRealFolderFile() {
		// Only builds the path and never creates the folder, so writers call mkdirs first.
		return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				"WriteUrduOnPhoto");
	}
}
