/*
 * Drives the saved-photo gallery and the detail screen under Robolectric, using real files written
 * into the app's Pictures save folder. Each test saves copies of one bundled drawable with save,
 * builds the gallery, then waits with awaitGrid until every adapter item has a laid-out cell,
 * because images load on background threads and reach the views only once the main looper runs
 * their posted results. Items are compared only after sortedItems sorts them, so no check depends
 * on the order the gallery lists files in; placeholder cells appear as the item "empty.png".
 */
package com.welronia.photoeditor.texteditor.writeurduonphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.welronia.photoeditor.texteditor.writeurduonphoto.constant.SaveToStorageUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class UrduPeotryGalleryTest {
	/** Each test starts, as the app does, with an image loader that the gallery has to init. */
	@After
	public void tearDown() {
		ImageLoader.getInstance().destroy();
	}

	@Test
	public void galleryListsSavedImagesAndOpensOnlyImages() throws Exception {
		List<String> saved = save("a.png", "b.png");
		UrduPeotryGallery gallery = Robolectric.buildActivity(UrduPeotryGallery.class).setup().get();
		GridView gridView = awaitGrid(gallery);
		assertEquals(Arrays.asList("empty.png", saved.get(0), saved.get(1)), sortedItems(gridView));
		// Waits for a real image in the first cell so the background loads have settled before
		// clicks are made.
		await(() -> image(gridView.getChildAt(0)).getDrawable() != null);

		ShadowActivity shadow = shadowOf(gallery);
		// Position 2 is expected to hold the placeholder, so clicking it must start no screen at
		// all.
		gridView.performItemClick(gridView.getChildAt(2), 2, 2);
		assertNull(shadow.getNextStartedActivity());

		gridView.performItemClick(gridView.getChildAt(1), 1, 1);
		ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
		assertEquals(UrduImageDetail.class.getName(), started.intent.getComponent().getClassName());
		assertEquals(45, started.requestCode);
		// The detail screen must receive the URL of exactly the clicked item.
		assertEquals(gridView.getAdapter().getItem(1), started.intent.getStringExtra("ImgUrl"));
	}

	@Test
	public void deletingInDetailRemovesTheFileAndTheGalleryReloads() throws Exception {
		List<String> saved = save("a.png", "b.png");
		UrduPeotryGallery gallery = Robolectric.buildActivity(UrduPeotryGallery.class).setup().get();
		GridView gridView = awaitGrid(gallery);
		gridView.performItemClick(gridView.getChildAt(0), 0, 0);
		Intent open = shadowOf(gallery).getNextStartedActivity();
		String url = open.getStringExtra("ImgUrl");

		UrduImageDetail detail = Robolectric.buildActivity(UrduImageDetail.class, open).setup().get();
		await(() -> ((ImageView) detail.findViewById(R.id.imgDetail)).getDrawable() != null);
		detail.findViewById(R.id.btnDelete).performClick();
		assertFalse(new File(Uri.parse(url).getPath()).exists());
		assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
		assertTrue(detail.isFinishing());

		// Feeds the detail's RESULT_OK back to the gallery, as the framework would once the detail
		// finishes.
		shadowOf(gallery).receiveResult(open, Activity.RESULT_OK, null);
		// Two saved files minus the deleted one leaves one photo, so two placeholders fill the row
		// of three. The list is built already sorted, since "empty.png" sorts before the file URLs
		// and the saved URLs are in name order.
		List<String> remaining = new ArrayList<String>(Arrays.asList("empty.png", "empty.png"));
		remaining.addAll(saved);
		remaining.remove(url);
		assertEquals(remaining, sortedItems(awaitGrid(gallery)));
	}

	@Test
	public void placeholdersFillTheLastRow() throws Exception {
		UrduPeotryGallery empty = Robolectric.buildActivity(UrduPeotryGallery.class).setup().get();
		assertEquals(Arrays.asList("empty.png", "empty.png", "empty.png"), sortedItems(awaitGrid(empty)));

		List<String> saved = save("a.png", "b.png", "c.png");
		UrduPeotryGallery full = Robolectric.buildActivity(UrduPeotryGallery.class).setup().get();
		assertEquals(saved, sortedItems(awaitGrid(full)));
	}

	@Test
	public void recycledCellShowsOnlyItsOwnPosition() throws Exception {
		save("a.png", "b.png");
		UrduPeotryGallery gallery = Robolectric.buildActivity(UrduPeotryGallery.class).setup().get();
		GridView gridView = awaitGrid(gallery);
		BaseAdapter adapter = (BaseAdapter) gridView.getAdapter();
		// Positions 0 to 2 sum to 3, so once the placeholder and one photo are picked, other is
		// the remaining photo; for example placeholder 2, photo 0 gives other 1.
		int placeholder = 0;
		while (!adapter.getItem(placeholder).equals("empty.png")) {
			placeholder++;
		}
		int photo = placeholder == 0 ? 1 : 0;
		int other = 3 - placeholder - photo;
		await(() -> image(gridView.getChildAt(photo)).getDrawable() != null
				&& image(gridView.getChildAt(other)).getDrawable() != null);

		// a cell that showed a photo, bound to a placeholder
		View shown = adapter.getView(photo, null, gridView);
		assertNotNull(image(shown).getDrawable());
		// Rebinding a cell to a placeholder must clear the photo it showed before.
		adapter.getView(placeholder, shown, gridView);
		assertNull(image(shown).getDrawable());

		// a cell reused before its photo has loaded; waits until the load posts its result
		ImageLoader.getInstance().clearMemoryCache();
		// With the memory cache cleared this load cannot complete at once, so its result is still
		// pending when the cell is rebound.
		View loading = adapter.getView(other, null, gridView);
		adapter.getView(placeholder, loading, gridView);
		// Sleeps while the main looper has nothing queued, for at most about 5 seconds, so the
		// pending load has posted its result before idle runs it.
		for (int i = 0; i < 500 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
			Thread.sleep(10);
		}
		shadowOf(Looper.getMainLooper()).idle();
		// The late result for the old position must not land in the cell now bound to the
		// placeholder.
		assertNull(image(loading).getDrawable());
	}

	private static ImageView image(View cell) {
		return cell.findViewById(R.id.imglesson);
	}

	/** Saves a copy of a poetry image under each name in the app's save folder. */
	private static List<String> save(String... names) throws Exception {
		File folder = SaveToStorageUtil.getRealFolderFile();
		folder.mkdirs();
		List<String> urls = new ArrayList<String>();
		for (String name : names) {
			try (InputStream in = RuntimeEnvironment.getApplication().getResources()
					.openRawResource(R.drawable.poetry_01);
					OutputStream out = new FileOutputStream(new File(folder, name))) {
				// Copies the raw bytes of the drawable, so each saved file is a real decodable
				// image.
				in.transferTo(out);
			}
			// Builds the URL in the same file-URI form that the gallery's items are compared
			// against.
			urls.add(Uri.fromFile(folder) + "/" + name);
		}
		return urls;
	}

	private static GridView awaitGrid(Activity activity) throws Exception {
		GridView gridView = activity.findViewById(R.id.gridView);
		// A child per adapter item means every cell has been laid out, including after a reload.
		await(() -> gridView.getAdapter() != null && gridView.getChildCount() == gridView.getAdapter().getCount());
		return gridView;
	}

	private static List<String> sortedItems(GridView gridView) {
		List<String> items = new ArrayList<String>();
		for (int i = 0; i < gridView.getAdapter().getCount(); i++) {
			items.add((String) gridView.getAdapter().getItem(i));
		}
		items.sort(null);
		return items;
	}

	/** Runs the main looper until the background work has made the condition true. */
	private static void await(BooleanSupplier condition) throws Exception {
		// Polls up to 500 times at 10 ms apart, about 5 seconds, before failing.
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			Thread.sleep(10);
		}
		fail("timed out");
	}
}
