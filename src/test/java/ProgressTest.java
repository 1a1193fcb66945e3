/*
 * Plays through stage ends with GameDriver's winRoundByKo and loseRoundByTime, checking the score,
 * stage and screen that follow each result.
 */
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Jobs 9, 10 and 11: the results, continue and game over, and the clear after stage 4. */
class ProgressTest {
	static final int P = 0;
	GameDriver d;

	@AfterEach
	void close() {
		d.close();
	}

	@Test
	void resultsTallyIntoTheScoreAndJSkips() throws Exception {
		d = GameDriver.start();
		d.fight(0);
		d.winRoundByKo();
		d.untilGo();
		d.winRoundByKo();
		d.untilState(9, 200);
		// The bonus is read on the results screen, before it is added to the score.
		int bonus = d.i("Rest_Life") + d.i("Rest_Time") + d.i("Perfect");
		int before = d.i("score", P);
		assertTrue(d.i("Perfect") == 2000 && d.i("Rest_Life") == 1200, "two perfect rounds at level 1");
		d.untilState(6, 600);
		// Left alone, the results screen has added the whole bonus by the time the stage 2 VS
		// screen (6) opens.
		assertEquals(before + bonus, d.i("score", P));
		assertEquals(2, d.i("Stage"));
		d.untilGo();
		d.winRoundByKo();
		d.untilGo();
		d.winRoundByKo();
		d.untilState(9, 200);
		bonus = d.i("Rest_Life") + d.i("Rest_Time") + d.i("Perfect");
		before = d.i("score", P);
		d.frames(3);
		// J after three frames adds the rest at once; the second J finds nothing left to add.
		d.tap(GameDriver.J);
		assertEquals(before + bonus, d.i("score", P));
		d.tap(GameDriver.J);
		assertEquals(before + bonus, d.i("score", P), "a second J adds nothing");
		d.untilState(6, 45);
		assertEquals(3, d.i("Stage"));
	}

	@Test
	void aLostStageLeadsToContinueAndGameOver() throws Exception {
		d = GameDriver.start();
		// With no hits in either round the score stays 0; the cursor starts on yes, so J returns
		// to character select.
		d.fight(2);
		d.loseRoundByTime();
		d.untilGo();
		d.loseRoundByTime();
		d.untilState(4, 200);
		assertEquals(0, d.i("score", P));
		d.frames(2);
		d.tap(GameDriver.J);
		d.frame();
		assertEquals(3, d.i("GameState"), "yes: character select");
		assertEquals(1, d.i("Continue"));
		d.toFight();
		assertEquals(1, d.i("Stage"), "the same stage again");
		d.loseRoundByTime();
		d.untilGo();
		d.loseRoundByTime();
		d.untilState(4, 200);
		// F moves the cursor to no. GAME OVER stays on screen 4 for at least 50 frames, then the
		// title resets Continue and Stage.
		d.tap(GameDriver.F);
		d.tap(GameDriver.J);
		d.frames(50);
		assertEquals(4, d.i("GameState"), "GAME OVER shows");
		d.untilState(0, 60);
		assertEquals(0, d.i("Continue"));
		assertEquals(1, d.i("Stage"));
	}

	@Test
	void clearingStageFourLeadsThroughBonusAndClearToTheStoryAndTheTitle() throws Exception {
		// With no server, the end of the story goes straight to the title without name entry.
		d = GameDriver.startWithoutRanking();
		// F twice on level select gives level 3.
		d.fight(0, GameDriver.F, GameDriver.F);
		assertEquals(3, d.i("LEVEL"));
		for (int stage = 1; stage <= 4; stage++) {
			assertEquals(stage, d.i("Stage"));
			d.winRoundByKo();
			d.untilGo();
			d.winRoundByKo();
			d.untilState(9, 200);
			d.frames(2);
			d.tap(GameDriver.J);
			if (stage < 4) {
				d.untilState(6, 60);
				d.untilGo();
			}
		}
		d.untilState(12, 60);
		int score = d.i("score", P);
		// The clear screen, 7, adds the 5000 after screen 12 ends.
		d.untilState(7, 400);
		assertEquals(score + 5000, d.i("score", P), "the full-victory bonus");
		d.untilState(8, 280);
		// Level 3 after a full victory has four lines (seven without it): three pass by time, J the last.
		for (int line = 0; line < 3; line++) {
			assertEquals(line, d.i("Bit_count"));
			// Each line stays 50 frames, and Bit_count counts the lines shown so far.
			d.frames(50);
		}
		assertEquals(8, d.i("GameState"));
		d.tap(GameDriver.J);
		d.frame();
		assertEquals(0, d.i("GameState"));
		assertEquals(0, d.i("score", P));
	}
}
