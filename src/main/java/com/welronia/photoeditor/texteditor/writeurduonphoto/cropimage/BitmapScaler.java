package com.welronia.photoeditor.texteditor.writeurduonphoto.cropimage;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class BitmapScaler {
	/**
	 * The options the image loader loads saved photos with; cache turns caching in memory and on
	 * disk on.
	 */
	public static DisplayImageOptions getDisplayImageOptions(boolean cache) {
		// A new options object on each call; false keeps the image out of both caches.
		return new DisplayImageOptions.Builder().cacheInMemory(cache).cacheOnDisk(cache).build();
	}
}
