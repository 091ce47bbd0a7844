/*
 * Checks the state right after start-up (main scene, seeded groups, started promotion service),
 * and that the music starts again when the activity resumes.
 */
package com.telsarel.babypaintmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.telsarel.babypaintmobile.data.GroupData;
import com.telsarel.babypaintmobile.message.PromotionService;
import com.telsarel.hdkbabypaintmobile.R;

import org.cocos2d.sound.SoundEngine;
import org.junit.Test;

public class StartTest extends AppTest {
	@Test
	public void startShowsTheMainSceneWithTheSeededGroups() {
		assertEquals(1007, sceneId());
		assertEquals(2, aty.getGroupList().size());
		assertEquals(101, ((GroupData) aty.getGroupList().get(0)).id);
		assertEquals(PromotionService.class.getName(),
				shadowOf(aty).getNextStartedService().getComponent().getClassName());
		assertTrue(aty.isFinishing());
		// Back on the main scene, its music starts again.
		SoundEngine.sharedEngine().currentSound = 0;
		controller.pause().resume();
		assertEquals(R.raw.music, SoundEngine.sharedEngine().currentSound);
	}
}
