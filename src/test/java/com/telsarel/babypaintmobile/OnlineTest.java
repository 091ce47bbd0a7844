/*
 * Exercises the online groups scene (1008) and online pictures scene (1009) against ContentServer.
 * It covers the listing, pictures stored with their new flags cleared, packs downloaded into the
 * local tables, a cancelled download, and the failures when the server is gone or a pack will not
 * unzip. openOnlinePictures builds on openOnlineGroups, and stored looks in group 101's local
 * rows.
 */
package com.telsarel.babypaintmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.telsarel.babypaintmobile.Scenes.RefreshPicScene;
import com.telsarel.babypaintmobile.data.GroupData;
import com.telsarel.babypaintmobile.data.PictureData;
import com.telsarel.babypaintmobile.kpsql.KCGroupSql;
import com.telsarel.babypaintmobile.kpsql.KCPicturesSql;
import com.telsarel.babypaintmobile.kpsql.RefreshPicturesSql;
import com.telsarel.babypaintmobile.utils.DrawingImage;
import com.telsarel.hdkbabypaintmobile.R;

import contentserver.ContentServer;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class OnlineTest extends AppTest {
	/**
	 * Waits for both the scene and the server's two groups, because the list fills in only after
	 * the request returns.
	 */
	void openOnlineGroups() throws Exception {
		tap(790, 580);
		waitFor(() -> sceneId() == 1008 && aty.getRefreshedGroups().size() == 2);
	}

	/** Opens the online pictures of the first online group (101). */
	void openOnlinePictures() throws Exception {
		openOnlineGroups();
		tap(160, 400);
		waitFor(() -> sceneId() == 1009 && aty.getRefreshedPictures().size() == 2);
	}

	boolean stored(int pictureId) {
		for (Object p : KCPicturesSql.getInstance().queryByGroup(101)) {
			if (((PictureData) p).id == pictureId) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void theOnlineGroupsListTheServersGroupsAndBackReturns() throws Exception {
		openOnlineGroups();
		assertEquals("animals", ((GroupData) aty.getRefreshedGroups().get(0)).name);
		tap(50, 600);
		assertEquals(1007, sceneId());
	}

	@Test
	public void aGroupsOnlinePicturesAreStoredWithTheirNewFlagsCleared() throws Exception {
		openOnlinePictures();
		waitFor(() -> ((PictureData) RefreshPicturesSql.getInstance().queryByGroup(101).get(0)).isNew == 0);
		assertEquals(1013, ((PictureData) aty.getRefreshedPictures().get(0)).id);
		assertEquals(0, ((PictureData) RefreshPicturesSql.getInstance().queryByGroup(101).get(1)).isNew);
		tap(50, 600);
		assertEquals(1008, sceneId());
	}

	@Test
	public void twoPicturesDownloadAndOnePaints() throws Exception {
		openOnlinePictures();
		// Downloads the first online picture. downloading turns false when the download ends, and
		// the group's new flag is then cleared.
		tap(140, 380);
		waitFor(() -> !RefreshPicScene.downloading);
		assertEquals(aty.getString(R.string.download_completed), ShadowToast.getTextOfLatestToast());
		assertTrue(stored(1013));
		assertEquals(0, ((GroupData) KCGroupSql.getInstance().queryAll().get(0)).newFlag);
		tap(370, 380);
		waitFor(() -> !RefreshPicScene.downloading);
		assertTrue(stored(1014));
		back();
		back();
		assertEquals(1007, sceneId());
		tap(160, 400);
		// The group lists its two seeded pictures plus the two downloaded ones, and position 2
		// opens in the paint scene.
		assertEquals(4, aty.getPicturesList().size());
		aty.coverFlow.performItemClick(null, 2, 0);
		idle(50);
		assertEquals(1003, sceneId());
		tap(479, 320);
		// filled with the starting colour, slot 11 of the colour board
		assertEquals(0xFF555555, DrawingImage.getInstance().getBitmap().getPixel(360, 280));
	}

	@Test
	public void aTapWhileDownloadingOffersToCancelAndCancelSavesNothing() throws Exception {
		openOnlinePictures();
		// Keeps the server's four workers busy, so that the download waits for an answer.
		List<Socket> stalls = new ArrayList<Socket>();
		for (int i = 0; i < 4; i++) {
			Socket s = new Socket("127.0.0.1", 18610);
			OutputStream out = s.getOutputStream();
			// Each request announces a 9-byte body but sends none. The server's body read blocks,
			// so one worker stays taken until its socket closes.
			out.write("POST /feedback HTTP/1.1\r\nHost: x\r\nContent-Length: 9\r\n\r\n".getBytes());
			out.flush();
			stalls.add(s);
		}
		Thread.sleep(100);
		// The first tap starts the download. The second tap, made while it waits, asks whether to
		// cancel, and the negative button lets it go on.
		tap(140, 380);
		tap(140, 380);
		click(R.id.dialog_frame_btnnagative);
		assertTrue(RefreshPicScene.downloading);
		tap(140, 380);
		click(R.id.dialog_frame_btnposition);
		assertFalse(RefreshPicScene.downloading);
		for (Socket s : stalls) {
			s.close();
		}
		// Once the workers are freed, the late answer is given time to arrive, and still no row or
		// zip file may remain.
		Thread.sleep(500);
		idle(100);
		assertFalse(stored(1013));
		assertFalse(new File(aty.getFilesDir(), "101/p1013.zip").exists());
	}

	@Test
	public void withTheServerStoppedFailuresAreShown() throws Exception {
		openOnlinePictures();
		// With the server down, a download ends in the net_error toast, and the second group's
		// pictures scene opens empty.
		ContentServer.stop();
		tap(140, 380);
		waitFor(() -> aty.getString(R.string.net_error).equals(ShadowToast.getTextOfLatestToast()));
		back();
		tap(370, 400);
		waitFor(() -> sceneId() == 1009);
		Thread.sleep(200);
		idle(100);
		assertEquals(0, aty.getRefreshedPictures().size());
	}

	@Test
	public void aDownloadThatDoesNotUnzipIsDeletedAndTheUserTold() throws Exception {
		File data = Files.createTempDirectory("server").toFile();
		Files.writeString(new File(data, "bad.zip").toPath(), "not a zip");
		ContentServer.stop();
		ContentServer.start(18610, data);
		PictureData bad = new PictureData();
		bad.id = 1018;
		bad.groupId = 101;
		bad.zipUrl = "http://127.0.0.1:18610/file/bad.zip";
		// downloading is set first so that the wait below lasts until message 1805's download has
		// ended.
		RefreshPicScene.downloading = true;
		message(1805, 0, 0, bad);
		waitFor(() -> !RefreshPicScene.downloading);
		assertEquals("\u8d44\u6e90\u5305\u89e3\u538b\u5931\u8d25\uff01", ShadowToast.getTextOfLatestToast());
		assertFalse(new File(aty.getFilesDir(), "101/bad.zip").exists());
		assertFalse(stored(1018));
	}
}
