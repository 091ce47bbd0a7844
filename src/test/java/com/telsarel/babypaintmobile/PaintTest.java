/*
 * Paints pictures of the first seeded group through taps at fixed screen points, and checks the
 * DrawingImage pixels, the files written and the dialogs shown. The helpers map targets to points:
 * openGroup(1) taps (390, 400), pickColour(6) taps (920, 345), and fillCentre taps the screen at
 * (479, 320), which lands on picture pixel (360, 280), the pixel read by centre().
 */
package com.telsarel.babypaintmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.widget.TextView;

import com.telsarel.babypaintmobile.Scenes.GroupScene;
import com.telsarel.babypaintmobile.Scenes.PaintScene;
import com.telsarel.babypaintmobile.data.PictureData;
import com.telsarel.babypaintmobile.kpsql.KCPicturesSql;
import com.telsarel.babypaintmobile.utils.DrawingImage;
import com.telsarel.hdkbabypaintmobile.R;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PaintTest extends AppTest {
	static final int WHITE = 0xFFFFFFFF;
	// colorBoard.png: slot 0 and slot 6
	static final int RED = 0xFFE53935;
	static final int SKY = 0xFF4FC3F7;

	void openGroup(int index) {
		tap(160 + index * 230, 400);
	}

	void openPicture(int position) {
		aty.coverFlow.performItemClick(null, position, 0);
		idle(50);
	}

	void pickColour(int slot) {
		tap(920, 45 + slot * 50);
	}

	/** The painted picture's pixel at the centre of its shape. */
	int centre() {
		return DrawingImage.getInstance().getBitmap().getPixel(360, 280);
	}

	void fillCentre() {
		tap(479, 320);
	}

	File savedEdit(String group, String picture) {
		return new File(aty.getFilesDir(), group + "/" + picture + ".png");
	}

	@Test
	public void aGroupOpensItsCoverFlowReloadedOnlyWhenTheGroupChanges() {
		openGroup(0);
		assertEquals(1002, sceneId());
		assertEquals("animals", GroupScene.groupName);
		assertEquals(2, aty.getCoverFlowAdapter().getCount());
		List animals = aty.getPicturesList();
		back();
		assertEquals(1007, sceneId());
		openGroup(0);
		assertSame(animals, aty.getPicturesList());
		back();
		openGroup(1);
		assertEquals("plants", GroupScene.groupName);
		assertEquals(1021, ((PictureData) aty.getPicturesList().get(0)).id);
		assertEquals(1, aty.coverFlow.getCount());
	}

	@Test
	public void aPictureOpensToPaintAndAPictureWhoseFilesAreGoneIsRemoved() {
		// A row for picture 1019 whose files are not on disk; its sortIndex of 9 puts it third in
		// the cover flow.
		PictureData gone = new PictureData();
		gone.id = 1019;
		gone.groupId = 101;
		gone.zipUrl = "http://127.0.0.1/pack/p1019.zip";
		gone.baseImage = "base.png";
		gone.iconPath = "icon.png";
		gone.sortIndex = 9;
		KCPicturesSql.getInstance().save(gone);
		openGroup(0);
		openPicture(1);
		assertEquals(1003, sceneId());
		assertEquals(WHITE, centre());
		back();
		// Opening it stays on the group scene, removes the row from both the list and the table,
		// and tells the user in a dialog.
		openPicture(2);
		assertEquals(1002, sceneId());
		assertEquals(2, aty.getPicturesList().size());
		assertEquals(2, KCPicturesSql.getInstance().queryByGroup(101).size());
		assertEquals(aty.getString(R.string.download_file_deletion),
				((TextView) dialog().findViewById(R.id.dialog_frame_tvInfo)).getText());
		click(R.id.dialog_frame_btnposition);
		assertNull(dialog());
		openPicture(1);
		assertEquals(1003, sceneId());
	}

	@Test
	public void theColourBarChoosesTheFillColourAndTheModeButtonSwapsBars() {
		openGroup(0);
		openPicture(0);
		pickColour(0);
		fillCentre();
		assertEquals(RED, centre());
		// The wait lets the next fill count, because a fill within half a second of the last one
		// is dropped.
		idle(600);
		pickColour(6);
		fillCentre();
		assertEquals(SKY, centre());
		boolean mode = PaintScene.traditionalMode;
		tap(810, 600);
		assertNotEquals(mode, PaintScene.traditionalMode);
		tap(810, 600);
		assertEquals(mode, PaintScene.traditionalMode);
	}

	@Test
	public void aSecondTapWithinHalfASecondIsDropped() {
		openGroup(0);
		openPicture(0);
		pickColour(0);
		fillCentre();
		// The colour pick is taken but this fill is dropped; after half a second the same tap
		// fills with SKY.
		pickColour(6);
		fillCentre();
		assertEquals(RED, centre());
		idle(500);
		fillCentre();
		assertEquals(SKY, centre());
	}

	@Test
	public void saveWritesThePrivateCopyAndTheAlbumCopy() {
		openGroup(0);
		openPicture(0);
		pickColour(0);
		fillCentre();
		// The save button writes the edit to animals/p1011.png in the app's files folder and a
		// copy under Pictures/BabyPaint.
		tap(50, 310);
		assertEquals(aty.getString(R.string.save_succeed), ShadowToast.getTextOfLatestToast());
		Bitmap saved = BitmapFactory.decodeFile(savedEdit("animals", "p1011").getPath());
		assertEquals(RED, saved.getPixel(360, 280));
		assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				"BabyPaint/p1011.png").exists());
		assertFalse(PaintScene.busy);
	}

	@Test
	public void cleanDeletesTheSavedEditOnOkAndKeepsItOnCancel() {
		openGroup(0);
		openPicture(0);
		pickColour(0);
		fillCentre();
		tap(50, 310);
		tap(50, 204);
		// Cancel keeps both the saved edit and the paint. OK empties the saved file, and the
		// picture goes back to white.
		click(R.id.dialog_frame_btnnagative);
		assertFalse(PaintScene.busy);
		assertTrue(savedEdit("animals", "p1011").exists());
		assertEquals(RED, centre());
		tap(50, 204);
		click(R.id.dialog_frame_btnposition);
		assertFalse(PaintScene.busy);
		// gone (Robolectric's decodeFile leaves an empty file where it looked)
		assertEquals(0, savedEdit("animals", "p1011").length());
		assertEquals(WHITE, centre());
	}

	@Test
	public void showOpensTheFinishedPictureAndClosingItFreesTheMenu() {
		openGroup(0);
		openPicture(0);
		// The show button opens a dialog and keeps the scene busy until that dialog is dismissed.
		tap(50, 416);
		assertTrue(PaintScene.busy);
		assertNotNull(dialog().getWindow().getDecorView().findViewById(android.R.id.content));
		dialog().dismiss();
		idle(50);
		assertFalse(PaintScene.busy);
	}

	@Test
	public void backLeavesEachSceneAndSavesTheEditAndTheMainSceneAsksBeforeExit() {
		openGroup(0);
		openPicture(0);
		pickColour(0);
		fillCentre();
		// The on-screen back button saves the edit on leaving, so reopening the picture shows the
		// red fill again.
		tap(50, 600);
		assertEquals(1002, sceneId());
		assertTrue(savedEdit("animals", "p1011").exists());
		openPicture(0);
		assertEquals(RED, centre());
		back();
		tap(50, 600);
		assertEquals(1007, sceneId());
		// On the main scene both the back key and the back button ask before exit, and only the
		// positive button finishes the activity.
		back();
		assertNotNull(dialog());
		click(R.id.dialog_frame_btnnagative);
		assertNull(dialog());
		tap(50, 600);
		assertNotNull(dialog());
		click(R.id.dialog_frame_btnposition);
		assertNull(dialog());
		assertTrue(aty.isFinishing());
	}
}
