/*
 * Drives the menu, feedback, share, splash and promotion jobs of BabyPaintAty through the AppTest
 * helpers, and checks what reaches ContentServer, whose feedback and shares lists record the
 * requests it accepted. Some tests change the server's data by stopping it and starting it again
 * on the same port over a temporary folder, because start does nothing while a server is running.
 * setNetwork(false) must come before setNetwork(true), since the field network keeps the
 * connection that was taken away so that it can be put back.
 */
package com.telsarel.babypaintmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.telsarel.babypaintmobile.data.SplashData;
import com.telsarel.babypaintmobile.kpsql.KCSplashSql;
import com.telsarel.babypaintmobile.message.PromotionService;
import com.telsarel.babypaintmobile.netcontrol.NetReceiver;
import com.telsarel.babypaintmobile.utils.MenuDialog;
import com.telsarel.hdkbabypaintmobile.R;

import contentserver.ContentServer;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MoreJobsTest extends AppTest {
	/** Taps item i of the main scene's menu. */
	void menuItem(int i) {
		tap(900, 580);
		ViewGroup content = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
		((ViewGroup) content.getChildAt(0)).getChildAt(i).performClick();
		idle(50);
	}

	/**
	 * Connection saved when the network is taken down; while it is still null, setNetwork(true)
	 * leaves the shadow with no network at all.
	 */
	NetworkInfo network;

	void setNetwork(boolean up) {
		ConnectivityManager cm = (ConnectivityManager) aty.getSystemService(Context.CONNECTIVITY_SERVICE);
		network = up ? network : cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(up ? network : null);
		// The broadcast is limited to this package so that the app's receiver hears it; the
		// feedback test checks that NetReceiver.isNetworkAvailable follows the change.
		aty.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).setPackage(aty.getPackageName()));
		idle(50);
	}

	@Test
	public void theMenuChecksForUpdateAndTheBackKeyHidesItFirst() throws Exception {
		tap(900, 580);
		// While the menu is open, the back key only closes the menu: no dialog appears, unlike
		// back on the bare main scene, which asks before exit.
		back();
		assertFalse(MenuDialog.getInstance().isMenuShowing());
		assertNull(dialog());
		menuItem(0);
		waitFor(() -> dialog() != null);
		assertEquals("Version 1.1 brings new pictures to colour.",
				((TextView) dialog().findViewById(R.id.dialog_frame_tvInfo)).getText().toString());
		click(R.id.dialog_frame_btnposition);
		assertEquals("https://example.com/babypaint-1.1.apk",
				shadowOf(aty).getNextStartedActivity().getData().toString());
	}

	@Test
	public void withNoNewerVersionOnlyTheAskedForCheckSaysSo() throws Exception {
		File data = Files.createTempDirectory("server").toFile();
		Files.writeString(new File(data, "version.json").toPath(), "{\"version\": \"1.0\"}");
		ContentServer.stop();
		ContentServer.start(18610, data);
		// Message 1400 starts a check that the user did not ask for. The sleep gives the server
		// time to answer on its own threads before idle delivers the result, and that result must
		// show no dialog.
		message(1400, 0, 0, null);
		Thread.sleep(300);
		idle(50);
		assertNull(dialog());
		menuItem(0);
		waitFor(() -> dialog() != null);
		assertEquals(android.view.View.VISIBLE, dialog().findViewById(R.id.dialog_frame_ivInfo).getVisibility());
		click(R.id.dialog_frame_btnposition);
		assertNull(dialog());
	}

	void submitFeedback(String text, String contact) {
		EditText input = (EditText) dialog().findViewById(R.id.feedback_edit_input);
		input.setText(text);
		((EditText) dialog().findViewById(R.id.feedback_edit_qq)).setText(contact);
		// Only a down event is sent to the submit button, and the requests stored below depend on
		// the button acting on it.
		MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0);
		dialog().findViewById(R.id.feedback_button_submit).dispatchTouchEvent(down);
		idle(50);
	}

	@Test
	public void feedbackIsSentWithTheContactAsQqOrEmail() throws Exception {
		ContentServer.feedback.clear();
		menuItem(1);
		// Empty text stores nothing, and the server also refuses a request whose text is empty, so
		// three of the four submissions are expected.
		submitFeedback("", "12345");
		submitFeedback("More animals please", "12345");
		submitFeedback("Bigger buttons", "mum@example.com");
		submitFeedback("Hi", "12ab");
		waitFor(() -> ContentServer.feedback.size() == 3);
		assertEquals("12345", ContentServer.feedback.get(0).getString("qq"));
		assertEquals("mum@example.com", ContentServer.feedback.get(1).getString("email"));
		// getString throws on a missing key, so both fields must be present and empty for the
		// joined string to be empty.
		assertEquals("", ContentServer.feedback.get(2).getString("qq") + ContentServer.feedback.get(2).getString("email"));
		setNetwork(false);
		assertFalse(NetReceiver.isNetworkAvailable);
		submitFeedback("Offline", "");
		assertEquals(aty.getString(R.string.net_error), ShadowToast.getTextOfLatestToast());
		click(R.id.feeddialog_btnreturn);
		assertNull(dialog());
		setNetwork(true);
		assertTrue(NetReceiver.isNetworkAvailable);
	}

	@Test
	public void aSavedPictureIsSharedToQqAndSinaAndAnUnsavedOneIsNot() throws Exception {
		ContentServer.shares.clear();
		tap(160, 400);
		aty.coverFlow.performItemClick(null, 0, 0);
		idle(50);
		tap(50, 98);
		click(R.id.weibo_btn_qq);
		assertEquals(aty.getString(R.string.weibo_picture_broken), ShadowToast.getTextOfLatestToast());
		tap(50, 310);
		for (int id : new int[] { R.id.weibo_btn_qq, R.id.weibo_btn_sina }) {
			// Each round waits for the success toast. reset clears it so that the next round
			// cannot pass on the previous round's toast.
			controller.pause().resume();
			tap(50, 98);
			click(id);
			waitFor(() -> aty.getString(R.string.weibo_publish_success).equals(ShadowToast.getTextOfLatestToast()));
			ShadowToast.reset();
		}
		// The server accepts only types 1 and 2 with a non-empty image, so both shares were
		// recorded in button order: QQ as type 1, then Sina as type 2.
		assertEquals(1, ContentServer.shares.get(0).getInt("type"));
		assertEquals(2, ContentServer.shares.get(1).getInt("type"));
	}

	@Test
	public void theNetworkCheckBeforeAShareGoesOnOrTellsTheUser() throws Exception {
		Bundle data = new Bundle();
		data.putString("url", "/nowhere.png");
		setNetwork(false);
		android.os.Message msg = aty.getHandler().obtainMessage(1314, "1");
		msg.setData(data);
		msg.sendToTarget();
		waitFor(() -> aty.getString(R.string.weibo_network_unavaiable).equals(ShadowToast.getTextOfLatestToast()));
		setNetwork(true);
		// The progress dialog left by the first try is closed. The second try passes the network
		// check and, for this url, ends in the failure toast.
		aty.weiboProgressDialog.dismiss();
		msg = aty.getHandler().obtainMessage(1314, "2");
		msg.setData(data);
		msg.sendToTarget();
		waitFor(() -> aty.getString(R.string.weibo_publish_fail).equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void theFetchedSplashIsStoredAndShownAtTheNextStart() throws Exception {
		waitFor(() -> KCSplashSql.getInstance().queryAll().size() == 1);
		assertTrue(new File(((SplashData) KCSplashSql.getInstance().queryAll().get(0)).imagePath).exists());
		aty = Robolectric.buildActivity(BabyPaintAty.class).setup().get();
		assertEquals(1001, sceneId());
		Bitmap screen = Bitmap.createBitmap(960, 640, Bitmap.Config.ARGB_8888);
		aty.glSurfaceView.draw(new Canvas(screen));
		assertEquals(0xFF80DEEA, screen.getPixel(480, 320));
	}

	@Test
	public void promotionMessagesNewerThanTheLastAreNotifiedOnce() throws Exception {
		NotificationManager nm = (NotificationManager) aty.getSystemService(Context.NOTIFICATION_SERVICE);
		// The service runs twice, and the notification count stays at 2 because the second run
		// asks only for messages newer than the stored lastTime.
		for (int run = 0; run < 2; run++) {
			Robolectric.buildService(PromotionService.class).create().startCommand(0, 1);
			Thread.sleep(500);
			assertEquals(2, shadowOf(nm).size());
		}
		SharedPreferences push = aty.getSharedPreferences("com.telsarel.push", Context.MODE_PRIVATE);
		// The server returns messages oldest first, so lastTime ends up holding the newest
		// message's time.
		assertEquals("2026-03-01 08:00:00", push.getString("lastTime", ""));
		push.edit().putBoolean("isAccept", false).commit();
		aty = Robolectric.buildActivity(BabyPaintAty.class).setup().get();
		assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService());
	}
}
