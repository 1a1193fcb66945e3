/*
 * Checks the ranking fetch, its display and the name entry against a local RankingServer that
 * GameDriver reaches through the proxy. After each fetch it reads the game's data_score, data_name
 * and data_char arrays.
 */
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Jobs 2 and 12: the ranking view and the name entry, against the ranking server's stand-in. */
class RankingTest {
	GameDriver d;

	@AfterEach
	void close() {
		d.close();
	}

	/** The clear screen as the last stage leaves it, with this score and fighter. */
	void toNameEntryOrTitle(int score, int fighter) throws Exception {
		// Jumps the game straight to the clear screen (7) with strcount 0 and waits for the story
		// (8). Four J taps, each followed by a frame, then end the story; what comes next depends
		// on the score and on whether the server answers.
		d.set("score", 0, score);
		d.set("CHAR_P", fighter);
		d.set("strcount", 0);
		d.set("GameState", 7);
		d.untilState(8, 280);
		for (int line = 0; line < 4; line++) {
			d.tap(GameDriver.J);
			d.frame();
		}
	}

	@Test
	void titleFetchesTheRankingAndTheRankingScreenShowsIt() throws Exception {
		d = GameDriver.start();
		// The title's first frame fetches the ranking.
		d.untilTrue(() -> d.i("strcount") >= 1, 2, "the title's first frame");
		String[] score = (String[]) d.get("data_score");
		String[] name = (String[]) d.get("data_name");
		String[] chr = (String[]) d.get("data_char");
		assertEquals("30000", score[0]);
		// The server sends 2000, and the game pads it to five digits.
		assertEquals("02000", score[9], "scores are padded to 5 digits");
		assertEquals("J J", name[8]);
		assertEquals("3", chr[0]);
		d.untilState(11, 215);
		d.frames(300);
		d.untilState(0, 260);
		assertEquals(1, d.i("strcount"));
		d.untilState(11, 215);
		d.frames(10);
		d.tap(GameDriver.J);
		assertEquals(0, d.i("GameState"));
		d.ranking.stop();
		d.set("strcount", 0);
		d.frame();
		assertEquals("", ((String[]) d.get("data_score"))[0], "a failed fetch leaves no old ranks");
	}

	@Test
	void aRankingScoreEntersANameThatTheNextFetchShows() throws Exception {
		d = GameDriver.start();
		d.frame();
		// 21000 falls between 25000 and 20000, so it ranks third, at index 2.
		toNameEntryOrTitle(21000, 2);
		d.untilState(10, 2);
		d.frames(20);
		d.tap(GameDriver.F);
		d.tap(GameDriver.F);
		d.tap(GameDriver.J);
		d.tap(GameDriver.S);
		d.tap(GameDriver.J);
		d.tap(GameDriver.F);
		d.tap(GameDriver.K);
		d.tap(GameDriver.F);
		d.tap(GameDriver.J);
		d.tap(GameDriver.J);
		// Wrapping: S below the space gives '.', F above '.' gives the space again.
		assertArrayEquals(new int[] {2, 0, 1}, (int[]) d.get("CharTarget"));
		d.untilState(0, 20);
		d.frame();
		assertTrue(d.ranking.data().contains(":21000:"));
		String[] name = (String[]) d.get("data_name");
		// The letters {2, 0, 1} read back as B, space, A: 0 is the space, 1 is A and 2 is B.
		assertEquals("B A", name[2]);
		assertEquals("21000", ((String[]) d.get("data_score"))[2]);
		assertEquals("2", ((String[]) d.get("data_char"))[2]);
		// J J moves from index 8 to 9, and the old tenth entry drops out.
		assertEquals("J J", name[9], "ten are kept");
		d.untilState(11, 215);
		d.frames(300);
	}

	@Test
	void aBlankNameIsSentAsQuestionMarksAndALowScoreSkipsTheEntry() throws Exception {
		d = GameDriver.start();
		d.frame();
		toNameEntryOrTitle(2000, 1);
		d.untilState(10, 2);
		d.frames(20);
		d.tap(GameDriver.J);
		d.tap(GameDriver.J);
		d.tap(GameDriver.J);
		d.untilState(0, 20);
		d.frame();
		// Three J taps on untouched letters send a blank name, stored as ???. The score of 2000
		// equals the lowest and still ranks, pushing out the old last entry.
		assertEquals("???", ((String[]) d.get("data_name"))[9], "a tie with the lowest still ranks");
		// 1990 is below every rank, so the story ends on the title with no name entry.
		toNameEntryOrTitle(1990, 1);
		d.untilTrue(() -> d.i("GameState") != 8, 2, "the end of the story");
		assertEquals(0, d.i("GameState"));
		assertEquals(0, ((int[]) d.get("score"))[0], "Init_Game starts a new game");
	}

	@Test
	void withoutTheServerTheGameRunsWithNoRanking() throws Exception {
		d = GameDriver.startWithoutRanking();
		// With no ranks fetched, 300 frames never leave the title for the ranking view.
		d.frames(300);
		assertEquals(0, d.i("GameState"));
		assertEquals("", ((String[]) d.get("data_score"))[0]);
		// Even 99999 skips name entry when the server cannot be reached.
		toNameEntryOrTitle(99999, 0);
		d.untilTrue(() -> d.i("GameState") != 8, 2, "the end of the story");
		assertEquals(0, d.i("GameState"));
	}
}
