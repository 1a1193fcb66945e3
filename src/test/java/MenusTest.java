/*
 * Walks the menus with GameDriver's key taps on a fresh game per test, checking the screen number,
 * level, cursor and VS set-up fields at each step.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.image.PixelGrabber;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Jobs 1, 3, 4 and 5: the start, level select, character select and the VS screen. */
class MenusTest {
	GameDriver d;

	@BeforeEach
	void start() throws Exception {
		d = GameDriver.start();
	}

	@AfterEach
	void close() {
		d.close();
	}

	/**
	 * Reads the single pixel at (5, 5) in the default ARGB form, waiting up to five seconds for
	 * the image data.
	 */
	static int pixel(Image img) throws InterruptedException {
		int[] px = new int[1];
		PixelGrabber pg = new PixelGrabber(img, 5, 5, 1, 1, px, 0, 1);
		assertTrue(pg.grabPixels(5000));
		return px[0];
	}

	@Test
	void startLoadsEveryImageBuildsTheStagesAndShowsTheTitle() throws Exception {
		assertEquals(356, d.game.getWidth());
		assertEquals(250, d.game.getHeight());
		MediaTracker mt = (MediaTracker) d.get("mt");
		// Media tracker ID 0 has finished loading with no errors.
		assertTrue(mt.checkID(0));
		assertFalse(mt.isErrorID(0));
		Image[] bg = (Image[]) d.get("bgimg");
		int white = pixel(bg[0]);
		assertEquals(0xFFFFFFFF, white);
		// Generate_BG_IMG recolours white with row i-1 of color_1 for stage i+1.
		assertEquals(0xFFFBF7E1, pixel(bg[1]));
		assertEquals(0xFFFEF8E9, pixel(bg[2]));
		assertEquals(0xFF7D98CE, pixel(bg[3]));
		Image[][][] img = (Image[][][]) d.get("img");
		assertNotNull(img[3][0][11]);
		assertEquals(0, d.i("GameState"));
		assertEquals(1, d.i("LEVEL"));
		d.frames(50);
		assertEquals(0, d.i("GameState"));
	}

	@Test
	void levelSelectCyclesPicksExpertAndLeadsToCharacterSelect() throws Exception {
		d.tap(GameDriver.J);
		assertEquals(1, d.i("GameState"));
		// F counts the level up from 1 and wraps from 3 to 1; S then steps back from 1 to 3, and K
		// gives 4.
		int[] right = {2, 3, 1};
		for (int want : right) {
			d.tap(GameDriver.F);
			assertEquals(want, d.i("LEVEL"));
		}
		d.tap(GameDriver.S);
		assertEquals(3, d.i("LEVEL"));
		d.tap(GameDriver.K);
		assertEquals(4, d.i("LEVEL"));
		d.tap(GameDriver.J);
		d.frame();
		// Keys are ignored while the squares close in.
		d.tap(GameDriver.F);
		assertEquals(4, d.i("LEVEL"));
		d.untilState(3, 20);
		assertEquals(4, d.i("LEVEL"));
	}

	@Test
	void characterSelectCyclesUnlocksGloomOnLoupAndPicks() throws Exception {
		d.toCharacterSelect();
		assertEquals(0, d.i("target"));
		// The cursor wraps over 0 to 2 in both directions, and K moves it to 3 only from 2.
		d.tap(GameDriver.K);
		assertEquals(0, d.i("target"), "K unlocks Gloom only on Loup");
		d.tap(GameDriver.S);
		assertEquals(2, d.i("target"));
		d.tap(GameDriver.F);
		assertEquals(0, d.i("target"));
		d.tap(GameDriver.F);
		d.tap(GameDriver.F);
		assertEquals(2, d.i("target"));
		d.tap(GameDriver.K);
		assertEquals(3, d.i("target"));
		d.frames(30);
		d.tap(GameDriver.J);
		// J fixes the cursor's fighter as the player's CHAR and opens the VS screen, GameState 6.
		assertEquals(3, d.i("CHAR", 0));
		assertEquals(6, d.i("GameState"));
	}

	@Test
	void vsScreenSetsUpTheStageAndHandsOverToTheFight() throws Exception {
		// F on level select makes this level 2, and the F at character select picks fighter 1.
		d.toCharacterSelect(GameDriver.F);
		d.tap(GameDriver.F);
		d.tap(GameDriver.J);
		d.frame();
		int[] enemy = (int[]) d.get("enemy");
		// The first three entries sum to 3 with no neighbours alike, as any order of 0, 1 and 2
		// would, and enemy[0] is the stage 1 CPU.
		assertEquals(3, enemy[3], "Gloom is always last");
		assertEquals(3, enemy[0] + enemy[1] + enemy[2]);
		assertNotEquals(enemy[0], enemy[1]);
		assertNotEquals(enemy[1], enemy[2]);
		assertEquals(enemy[0], d.i("CHAR", 1));
		assertEquals(1, d.i("CHAR", 0));
		assertEquals(1, d.i("Stage"));
		// Level 2's CPU guards more than level 1's.
		assertTrue(d.i("Level_Guard") >= 40);
		assertEquals(100, d.i("life", 0));
		d.frames(5);
		d.tap(GameDriver.J);
		// J on the VS screen sets strcount to 135; the fight screen opens within 10 frames in
		// FightState 1, before its GO.
		assertEquals(135, d.i("strcount"));
		d.untilState(5, 10);
		assertEquals(1, d.i("FightState"));
		d.untilTrue(() -> d.i("FightState") == 2, 60, "GO");
		// By the GO the player is no longer locked.
		assertEquals(0, d.i("LOCK", 0));
	}
}
