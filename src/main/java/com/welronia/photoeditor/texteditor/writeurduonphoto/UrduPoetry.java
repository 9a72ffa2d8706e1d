/*
 * Offers 150 bundled poetry images in a three-column grid under a banner ad and hands the tapped
 * one back to the calling activity. ImageAdapter gives each cell a height of a third of the screen
 * width. It fills the cell through cacheImage, which decodes a half-size RGB_565 copy of the
 * drawable once per position and keeps it in a map. A tap decodes the full drawable, passes it to
 * Constant.insertBitmap, returns RESULT_OK and finishes.
 */
package com.welronia.photoeditor.texteditor.writeurduonphoto;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.welronia.photoeditor.texteditor.writeurduonphoto.constant.Constant;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.HashMap;

public class UrduPoetry extends Activity {
	private ImageAdapter galleryAdapter;
	private GridView gridView;
	private DisplayImageOptions options;
	/**
	 * A third of the screen width in pixels, used as each cell's height; on a 1080 pixel wide
	 * screen it is 360.
	 */
	private int cellWidth;
	/**
	 * Thumbnails keyed by grid position. Entries stay for the activity's life unless an
	 * OutOfMemoryError clears the whole map.
	 */
	private HashMap<Integer, Bitmap> cache = new HashMap<Integer, Bitmap>();

	/**
	 * Grid position indexes this array directly, for display, caching and the tap result alike.
	 */
	private int[] poetryGallery = { R.drawable.poetry_01,
			R.drawable.poetry_02, R.drawable.poetry_03, R.drawable.poetry_04,
			R.drawable.poetry_05, R.drawable.poetry_06, R.drawable.poetry_07,
			R.drawable.poetry_08, R.drawable.poetry_09, R.drawable.poetry_10,
			R.drawable.poetry_11, R.drawable.poetry_12, R.drawable.poetry_13,
			R.drawable.poetry_14, R.drawable.poetry_15, R.drawable.poetry_16,
			R.drawable.poetry_17, R.drawable.poetry_18, R.drawable.poetry_19,
			R.drawable.poetry_20, R.drawable.poetry_21, R.drawable.poetry_22,
			R.drawable.poetry_23, R.drawable.poetry_24, R.drawable.poetry_25,
			R.drawable.poetry_26, R.drawable.poetry_27, R.drawable.poetry_28,
			R.drawable.poetry_29, R.drawable.poetry_30, R.drawable.poetry_31,
			R.drawable.poetry_32, R.drawable.poetry_33, R.drawable.poetry_34,
			R.drawable.poetry_35, R.drawable.poetry_36, R.drawable.poetry_37,
			R.drawable.poetry_38, R.drawable.poetry_39, R.drawable.poetry_40,
			R.drawable.poetry_41, R.drawable.poetry_42, R.drawable.poetry_43,
			R.drawable.poetry_44, R.drawable.poetry_45, R.drawable.poetry_46,
			R.drawable.poetry_47, R.drawable.poetry_48, R.drawable.poetry_49,
			R.drawable.poetry_50, R.drawable.poetry_51, R.drawable.poetry_52,
			R.drawable.poetry_53, R.drawable.poetry_54, R.drawable.poetry_55,
			R.drawable.poetry_56, R.drawable.poetry_57, R.drawable.poetry_58,
			R.drawable.poetry_59, R.drawable.poetry_60, R.drawable.poetry_61,
			R.drawable.poetry_62, R.drawable.poetry_63, R.drawable.poetry_64,
			R.drawable.poetry_65, R.drawable.poetry_66, R.drawable.poetry_67,
			R.drawable.poetry_68, R.drawable.poetry_69, R.drawable.poetry_70,
			R.drawable.poetry_71, R.drawable.poetry_72, R.drawable.poetry_73,
			R.drawable.poetry_74, R.drawable.poetry_75, R.drawable.poetry_76,
			R.drawable.poetry_77, R.drawable.poetry_78, R.drawable.poetry_79,
			R.drawable.poetry_80, R.drawable.poetry_81, R.drawable.poetry_82,
			R.drawable.poetry_83, R.drawable.poetry_84, R.drawable.poetry_85,
			R.drawable.poetry_86, R.drawable.poetry_87, R.drawable.poetry_88,
			R.drawable.poetry_89, R.drawable.poetry_90, R.drawable.poetry_91,
			R.drawable.poetry_92, R.drawable.poetry_93, R.drawable.poetry_94,
			R.drawable.poetry_95, R.drawable.poetry_96, R.drawable.poetry_97,
			R.drawable.poetry_98, R.drawable.poetry_99, R.drawable.poetry_100,
			R.drawable.poetry_101, R.drawable.poetry_102,
			R.drawable.poetry_103, R.drawable.poetry_104,
			R.drawable.poetry_105, R.drawable.poetry_106,
			R.drawable.poetry_107, R.drawable.poetry_108,
			R.drawable.poetry_109, R.drawable.poetry_110,
			R.drawable.poetry_111, R.drawable.poetry_112,
			R.drawable.poetry_113, R.drawable.poetry_114,
			R.drawable.poetry_115, R.drawable.poetry_116,
			R.drawable.poetry_117, R.drawable.poetry_118,
			R.drawable.poetry_119, R.drawable.poetry_120,
			R.drawable.poetry_121, R.drawable.poetry_122,
			R.drawable.poetry_123, R.drawable.poetry_124,
			R.drawable.poetry_125, R.drawable.poetry_126,
			R.drawable.poetry_127, R.drawable.poetry_128,
			R.drawable.poetry_129, R.drawable.poetry_130,
			R.drawable.poetry_131, R.drawable.poetry_132,
			R.drawable.poetry_133, R.drawable.poetry_134,
			R.drawable.poetry_135, R.drawable.poetry_136,
			R.drawable.poetry_137, R.drawable.poetry_138,
			R.drawable.poetry_139, R.drawable.poetry_140,
			R.drawable.poetry_141, R.drawable.poetry_142,
			R.drawable.poetry_143, R.drawable.poetry_144,
			R.drawable.poetry_145, R.drawable.poetry_146,
			R.drawable.poetry_147, R.drawable.poetry_148,
			R.drawable.poetry_149, R.drawable.poetry_150 };
	private AdView adView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 // Must run before setContentView, since window features cannot be requested after content
		 // is set.
		 this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		 this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.bg_category);
		// The banner is created in code and added to adlayout with the unit id from the banner_id
		// string resource; loadAd starts the request immediately.
		adView = new AdView(this);
    	adView.setAdSize(AdSize.SMART_BANNER);
    	adView.setAdUnitId(this.getResources().getString(R.string.banner_id));
    	LinearLayout linearLayout = findViewById(R.id.adlayout);
    	linearLayout.addView(adView);
	    AdRequest adRequest= new AdRequest.Builder().build();
	    adView.loadAd(adRequest);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		
		cellWidth = metrics.widthPixels /3;
		Bundle bundle = getIntent().getExtras();
		if(bundle != null) {
			bundle.getInt("Index");
		}
		gridView = findViewById(R.id.gridView);

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v,int position, long id) {
				Intent intent=new Intent();
				// Decodes the chosen drawable without the thumbnail options, so the caller gets a
				// full-size image, not the cached half-size one.
				Bitmap b=BitmapFactory.decodeResource(getResources(),poetryGallery[position]);
				Constant.insertBitmap(b);
				setResult(RESULT_OK, intent);
				finish();
			}
		});

		
		galleryAdapter = new ImageAdapter(this,cellWidth);
		gridView.setAdapter(galleryAdapter);

	}
	/**
	 * Serves one cell per poetryGallery entry; getItem and getItemId carry no data, so a click
	 * relies on its position alone.
	 */
	public class ImageAdapter extends BaseAdapter {
		private Context context;
		private LayoutInflater layoutInflater;
		private int width;

		public ImageAdapter(Context context) {
			this.context = context;
		}

		public ImageAdapter(Context context, int cellWidth) {
			this.context = context;
			this.width = cellWidth;
		}

		public int getCount() {
			return poetryGallery.length;
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		/**
		 * Each call inflates a fresh galleryadapter layout and adds a new ImageView to it without
		 * reusing convertView; only the bitmap comes from the cache.
		 */
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = layoutInflater.inflate(R.layout.galleryadapter, null);
			
			RelativeLayout relativeLayout = view.findViewById(R.id.galleryLayout);
	
			ImageView imageView = new  ImageView(context);
			// The image fills the cell width and is stretched to the fixed height by FIT_XY.
			relativeLayout.addView(imageView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,width));
			
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			// The cell spans its column and is width pixels tall; with cellWidth 360, every row is
			// 360 pixels high.
			relativeLayout.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,width));
			imageView.setImageBitmap(cacheImage(position));
			return view;
		}
	}
	/**
	 * Returns the cached thumbnail for a position, decoding and storing it on first use.
	 */
	private Bitmap cacheImage(Integer position) {
		Bitmap bit = null;
		try {
			if (cache.containsKey(position)) {
				return cache.get(position);
			}
			BitmapFactory.Options options = new BitmapFactory.Options ();
			options.inJustDecodeBounds = false;
			options.inPreferredConfig = Bitmap.Config.RGB_565;
			// inSampleSize 2 halves each dimension relative to a full decode, so an 800 by 1200
			// decode becomes 400 by 600. RGB_565 stores 2 bytes per pixel, about 480,000 bytes
			// instead of 960,000 at ARGB_8888.
			options.inSampleSize = 2;
			bit = BitmapFactory.decodeResource(getResources(),poetryGallery[position], options);
			bit = Bitmap.createScaledBitmap(bit, bit.getWidth(), bit.getHeight(), true);
			cache.put(position, bit);
		} catch (OutOfMemoryError e) {
			cache.clear();
		}
		return bit;
	}
	
	/**
	 * The ad is paused before the activity pauses, resumed after it resumes, and destroyed before
	 * super.onDestroy runs.
	 */
	@Override
    public void onPause() 
	{
	  if (adView != null) 
	    adView.pause();
	  super.onPause();
	}
	@Override
	public void onResume() {
		super.onResume();
		if (adView != null ) 
		adView.resume();
	}
	@Override
	public void onDestroy() {
		if (adView != null)
		adView.destroy();
		super.onDestroy();
	}
	}
