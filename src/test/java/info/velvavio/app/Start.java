/*
 * Launches downloadFile by hand from the command line. It reads the DownloadUrl and Name extras
 * from -D system properties, runs the activity through setup, and prints the message of the prompt
 * it shows.
 */
package info.velvavio.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Starts downloadFile with the DownloadUrl and Name given as -D properties; prints its prompt. */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() {
		// If a property is unset, its extra is null.
		Intent intent = new Intent().putExtra("DownloadUrl", System.getProperty("DownloadUrl")).putExtra("Name", System.getProperty("Name"));
		Robolectric.buildActivity(downloadFile.class, intent).setup();
		System.out.println(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}
}
