/*
 * Shows the images in the app's save folder as a three-column grid under a banner ad, and opens a
 * tapped one in UrduImageDetail. MyGalleryAsy reads the folder's file names into the shared photo
 * list on a background thread. It then pads the list with "empty.png" placeholders and attaches a
 * WorkAdapter, which reads the same list to size, place and asynchronously load each cell. The
 * adapter is attached only once the list is complete. A RESULT_OK from a started activity clears
 * the list and repeats the whole load.
 */
package com.welronia.photoeditor.texteditor.writeurduonphoto;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.welronia.photoeditor.texteditor.writeurduonphoto.constant.SaveToStorageUtil;
import com.welronia.photoeditor.texteditor.writeurduonphoto.cropimage.BitmapScaler;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

import java.io.File;
import java.util.ArrayList;

public class UrduPeotryGallery extends Activity {

	/**
	 * Holds file URIs plus "empty.png" placeholders. It is filled on the background thread, then
	 * read by position by the adapter and the click listener.
	 */
	private ArrayList<String> photo = new ArrayList<String>();
	/**
	 * Cell size in pixels, computed once in onCreate and applied to every cell by WorkAdapter.
	 */
	private int width, height;
	private GridView gridView;
	private String[] imageFileList;
	private AdView adView;
	private DisplayImageOptions options;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.urdu_work_category);
		options = BitmapScaler.getDisplayImageOptions(true);
		// The global image loader must be initialized here, before WorkAdapter calls loadImage.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// A third of the screen width minus 30 pixels, so three cells and their margins fit a row;
		// on a 1080 by 1920 screen each cell is 330 by 480.
		width = metrics.widthPixels / 3 - 30;
		height = metrics.heightPixels / 4;
		// The banner is built in code, added to adlayout with the unit id from the banner_id
		// resource, and starts loading at once.
		adView = new AdView(this);
    	adView.setAdSize(AdSize.SMART_BANNER);
    	adView.setAdUnitId(this.getResources().getString(R.string.banner_id));
    	LinearLayout linearLayout = findViewById(R.id.adlayout);
    	linearLayout.addView(adView);
	    AdRequest adRequest= new AdRequest.Builder().build();
	    adView.loadAd(adRequest);
		gridView = findViewById(R.id.gridView);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Placeholder cells hold no file, so taps on them do nothing.
				if (!photo.get(position).equalsIgnoreCase("empty.png")) {
					Intent intent = new Intent(UrduPeotryGallery.this,
							UrduImageDetail.class);
					intent.putExtra("ImgUrl", photo.get(position));
					startActivityForResult(intent, 45);
				}
			}
		});
		new MyGalleryAsy().execute();
	}
	@Override
	public void onPause() {
		if (adView != null)
			adView.pause();
		super.onPause();
	}
	@Override
	public void onResume() {
		super.onResume();
		if (adView != null)
			adView.resume();
	}
	@Override
	public void onDestroy() {
		if (adView != null)
			adView.destroy();
		super.onDestroy();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any RESULT_OK triggers a reload, whatever the request code. The adapter is removed first
		// so the grid does not read the list while readImage refills it in the background.
		if (resultCode == Activity.RESULT_OK) {
			photo.clear();
			photo = new ArrayList<String>();
			gridView.setAdapter(null);
			new MyGalleryAsy().execute();
		}
	}
	private void readImage() {
		try {
			// A missing folder is created, so a first run lists an empty directory; any exception
			// keeps whatever entries were added before it.
			File folder = SaveToStorageUtil.getRealFolderFile();
			if (!folder.exists()) {
				folder.mkdirs();
			}
			// Each entry becomes the folder's file URI, a slash and the file name, a form the
			// image loader accepts; folder.list returns null on an I/O error, which adds nothing.
			String imagePath = Uri.fromFile(folder).toString() + "/";
			if (folder.isDirectory()) {
				imageFileList = folder.list();
				if (imageFileList != null) {
					for (int i = 0; i < imageFileList.length; i++) {
						photo.add(imagePath + imageFileList[i]);
					}
				}
			}

		} catch (Exception e) {
		}
	}
	/**
	 * Kept in each row's tag so a recycled row skips the view lookups.
	 */
	static class ViewHolder {
		RelativeLayout bookLayout;
		ImageView imglesson;
	}
	public class WorkAdapter extends BaseAdapter {
		private LayoutInflater inflater;

		WorkAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return photo.size();
		}

		@Override
		public Object getItem(int i) {
			return photo.get(i);
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			final ViewHolder holder;
			if (view == null) {
				view = inflater.inflate(R.layout.bg_frame_adapter, parent,
						false);
				holder = new ViewHolder();
				holder.imglesson = view
						.findViewById(R.id.imglesson);
				holder.bookLayout = view
						.findViewById(R.id.bookLayout);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					width, height);
			params.addRule(RelativeLayout.RIGHT_OF);
			// The column comes from position modulo 3. Position 4 gives (4-1)%3 == 0 and is
			// centered with 12 pixel side margins. Position 5 aligns left with 24 pixels on the
			// right, and position 6 aligns right with 20 on the left.
			if (position % 3 == 0) {
				params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				params.setMargins(20, 0, 0, 0);
			} else if ((position - 1) % 3 == 0) {
				params.addRule(RelativeLayout.CENTER_HORIZONTAL);
				params.setMargins(12, 0, 12, 0);
			} else if ((position - 2) % 3 == 0) {
				params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				params.setMargins(0, 0, 24, 0);
			}
			// A recycled cell drops the image it showed, and the tag names the one it now waits for.
			holder.imglesson.setImageDrawable(null);
			holder.imglesson.setTag(photo.get(position));
			if (photo.get(position).equalsIgnoreCase("empty.png")) {
				holder.imglesson.setBackgroundResource(R.drawable.empty);
			} else {
				// Decodes at about 150 by 150 rather than the cell size, and delivers the bitmap
				// to the listener instead of binding it to a view.
				ImageSize targetSize = new ImageSize(150, 150);
				ImageLoader.getInstance().loadImage(photo.get(position), targetSize, options, new ImageLoadingListener() {
					@Override
					public void onLoadingStarted(String imageUri, View view) {
					}
					@Override
					public void onLoadingFailed(String imageUri, View view,FailReason failReason) {
						// Each failed load shows its failure reason in a short toast.
						Toast.makeText(getApplicationContext(),failReason.toString(), Toast.LENGTH_SHORT).show();
					}
					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						// The captured holder belongs to a recycled view, so a slow load is shown
						// only if the cell has not since been reused for another position.
						if (imageUri.equals(holder.imglesson.getTag()))
							holder.imglesson.setImageBitmap(loadedImage);
					}
					@Override
					public void onLoadingCancelled(String imageUri, View view) {
					}
				}, new ImageLoadingProgressListener() {
					@Override
					public void onProgressUpdate(String imageUri, View view,int current, int total) {
					}
				});
			}
			holder.bookLayout.setLayoutParams(params);
			return view;
		}
	}
	public class MyGalleryAsy extends AsyncTask<Void, Void, Void> {
		private ProgressDialog dialog;
		@Override
		protected void onPreExecute() {
			// The indeterminate dialog stays up until onPostExecute dismisses it on the UI thread.
			dialog = ProgressDialog.show(UrduPeotryGallery.this, "", "Loading ...",true);
			dialog.show();
		}
		@Override
		protected Void doInBackground(Void... params) {
			readImage();
			return null;
		}
		@Override
		protected void onPostExecute(Void params) {
			// The padding fills the last row: 0 photos gets 3, 1 gets 2, 2 gets 1, and a multiple
			// of three gets none, because the loop runs for i <= empty and empty is then -1.
			dialog.dismiss();
			// pad the list with placeholders so the last grid row is filled
			int empty = 0;
			if (photo.size() == 0) {
				empty = 2;
			} else if (((photo.size() - 1) % 3 == 0)) {
				empty = 1;
			} else if (((photo.size() - 2) % 3 == 0)) {
				empty = 0;
			} else {
				empty = -1;
			}
			for (int i = 0; i <= empty; i++) {
				photo.add("empty.png");
			}
			// A new adapter set on the UI thread is what makes the grid show the finished, padded
			// list.
			WorkAdapter adapter = new WorkAdapter(UrduPeotryGallery.this);
			gridView.setAdapter(adapter);
		}
	}
}
