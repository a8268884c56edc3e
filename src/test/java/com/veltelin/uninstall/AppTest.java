/*
 * Robolectric tests check that the launcher intent opens MainActivity with its action bar title
 * view, and that MyReceiver toasts and logs package broadcasts. The send helper finds the
 * receivers declared for an action, delivers the intent to each one, then runs the main looper so
 * their effects can be checked.
 */
package com.veltelin.uninstall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.util.Log;

import com.pushok.test.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void launcherStartsMainActivity() {
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		// setup() takes the activity through its start-up stages, so the layout exists before the
		// view lookup.
		Activity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		assertNotNull(activity.findViewById(R.id.action_bar_title));
	}

	// Resolves the broadcast through the manifest, then delivers it to each receiver found.
	private List<ResolveInfo> send(String action, String packageName) {
		Intent intent = new Intent(action, Uri.parse("package:" + packageName));
		List<ResolveInfo> found = context.getPackageManager().queryBroadcastReceivers(intent, 0);
		for (ResolveInfo info : found) {
			// setClassName makes the intent explicit and reuses the same Intent object for each
			// receiver found.
			context.sendBroadcast(intent.setClassName(context, info.activityInfo.name));
		}
		// Broadcasts are queued, so without idling the looper no toast or log would exist yet.
		shadowOf(Looper.getMainLooper()).idle();
		return found;
	}

	@Test
	public void receiverToastsAndLogsEachPackageBroadcast() {
		PackageInfo info = new PackageInfo();
		info.packageName = "a.b";
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.nonLocalizedLabel = "Label";
		// Installing the package gives the label lookup a hit; the toast joins data and label with
		// no separator, e.g. "PACKAGE_ADDED: package:a.bLabel".
		shadowOf(context.getPackageManager()).installPackage(info);
		for (String name : new String[] {"PACKAGE_INSTALL", "FIRST_TIME_LAUNCH", "PACKAGE_ADDED", "PACKAGE_REMOVED", "PACKAGE_REPLACED"}) {
			assertEquals(MyReceiver.class.getName(), send("android.intent.action." + name, "a.b").get(0).activityInfo.name);
			String toast = name + ": package:a.bLabel";
			assertEquals(toast, ShadowToast.getTextOfLatestToast());
			// Each action logs under its own padded tag, so get(0) is that action's single entry.
			ShadowLog.LogItem logged = ShadowLog.getLogsForTag(" " + name + "::::: ").get(0);
			assertEquals(Log.ERROR, logged.type);
			assertEquals(toast, logged.msg);
		}
		// One toast for each of the five actions.
		assertEquals(5, ShadowToast.shownToastCount());
	}

	@Test
	public void receiverNamesUnknownPackagesAndSkipsUnlistedActions() {
		// x.y is never installed, so "(unknown)" takes the label's place.
		send(Intent.ACTION_PACKAGE_REMOVED, "x.y");
		assertEquals("PACKAGE_REMOVED: package:x.y(unknown)", ShadowToast.getTextOfLatestToast());
		// An empty list means no receiver resolved for PACKAGE_CHANGED, so nothing was delivered.
		assertTrue(send(Intent.ACTION_PACKAGE_CHANGED, "a.b").isEmpty());
	}
}
