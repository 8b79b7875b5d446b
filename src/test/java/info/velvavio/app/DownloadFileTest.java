/*
 * Tests the downloadFile activity under Robolectric. Each test launches it with a fixed
 * DownloadUrl and a chosen Name extra. It then checks one result: the prompt text, the intent
 * started by a dialog button, the enqueued download request, the "Ads" log, or the failure when
 * Name is absent. The start and click helpers wrap launching the activity and pressing a dialog
 * button.
 */
package info.velvavio.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DownloadFileTest {
	static final String URL = "http://example.org/v/my%20clip.mp4";

	/**
	 * Adds the fixed URL and runs setup, which takes the activity through create, start and resume
	 * so its dialog is already showing when this returns.
	 */
	downloadFile start(Intent intent) {
		return Robolectric.buildActivity(downloadFile.class, intent.putExtra("DownloadUrl", URL)).setup().get();
	}

	void click(int which) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(which).performClick();
		// Drains the main looper so work posted by the button handler runs before the test asserts
		// on started intents or requests.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void promptShowsCleanedName() {
		start(new Intent().putExtra("Name", "my%20clip&1?.mp4"));
		// The expected text shows each of "%20", "&" and "?" in the name replaced by one
		// underscore.
		assertEquals("Download : my_clip_1_.mp4", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	@Test
	public void playOpensRawUrlAsVideo() {
		downloadFile activity = start(new Intent().putExtra("Name", "a"));
		click(DialogInterface.BUTTON_POSITIVE);
		Intent play = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, play.getAction());
		assertEquals(URL, play.getDataString());
		assertEquals("video/mp4", play.getType());
	}

	@Test
	public void downloadEnqueuesAndOpensList() {
		downloadFile activity = start(new Intent().putExtra("Name", "my%20clip&1.mp4"));
		click(DialogInterface.BUTTON_NEGATIVE);
		ShadowDownloadManager manager = shadowOf(activity.getSystemService(DownloadManager.class));
		assertEquals(1, manager.getRequestCount());
		DownloadManager.Request request = manager.getRequest(0);
		assertEquals(URL, shadowOf(request).getUri().toString());
		// Without the "?", "my%20clip&1.mp4" becomes "my_clip_1.mp4" under a VelvaVio folder.
		assertTrue(shadowOf(request).getDestination().getPath().endsWith("/VelvaVio/my_clip_1.mp4"));
		assertEquals(DownloadManager.ACTION_VIEW_DOWNLOADS, shadowOf(activity).getNextStartedActivity().getAction());
	}

	@Test
	public void interstitialShownOnceLoaded() {
		start(new Intent().putExtra("Name", "a"));
		List<ShadowLog.LogItem> shown = ShadowLog.getLogsForTag("Ads");
		// The "Ads" entry is written by show() only after the ad has loaded, so exactly one entry
		// means it was shown once.
		assertEquals(1, shown.size());
		assertTrue(shown.get(0).msg.endsWith("ca-app-pub-0000000000000000/0000000000"));
	}

	@Test
	public void missingNameThrowsBeforeDialog() {
		assertThrows(NullPointerException.class, () -> start(new Intent()));
		// The exception comes before any dialog is built, so none was ever recorded.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
