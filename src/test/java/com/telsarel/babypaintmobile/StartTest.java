package com.telsarel.babypaintmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.telsarel.babypaintmobile.data.GroupData;
import com.telsarel.babypaintmobile.message.PromotionService;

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
	}
}
