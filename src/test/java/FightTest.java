/*
 * Plays whole fights through GameDriver and checks DDF2's own fields by reflection after each key
 * or frame. In every per-fighter array, index 0 is the player and 1 the CPU. Each test starts a
 * fresh game and disposes its frame afterwards, so nothing carries over between tests. Most tests
 * hold the CPU first, so only the keys typed here move the fight.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.util.HashSet;
import java.util.Set;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Jobs 6 and 8: a fight, from the keys to life, score, rounds and the results screen, and the CPU. */
class FightTest {
	/**
	 * These index the per-fighter int arrays such as STATE, life, score and gauge: 0 is the
	 * player, 1 the CPU.
	 */
	static final int P = 0, C = 1;
	GameDriver d;

	@BeforeEach
	void start() throws Exception {
		d = GameDriver.start();
	}

	@AfterEach
	void close() {
		d.close();
	}

	@Test
	void anAttackThatConnectsTakesLifeAndAddsScore() throws Exception {
		d.fight(0);
		d.holdCpu();
		d.walkTo(60);
		assertEquals(0, d.i("STATE", P));
		d.tap(GameDriver.J);
		// The key is handled at once on the event thread, so the attack state shows before any
		// frame is drawn.
		assertEquals(50, d.i("STATE", P));
		d.untilTrue(() -> d.i("life", C) < 100, 10, "the hit");
		// At the default level 1, J takes 6 life: 100 drops to 94.
		assertEquals(94, d.i("life", C));
		assertEquals(50, d.i("score", P));
		assertEquals(73, d.i("STATE", C));
		assertTrue(d.i("gauge", P) > 0);
		d.settle();
		d.walkTo(60);
		d.tap(GameDriver.J);
		d.tap(GameDriver.K);
		d.untilTrue(() -> d.i("combo", P) == 2, 10, "J then K: 2 hits");
		// J takes 6 and K takes 7, so the combo leaves 94 - 13 = 81.
		assertEquals(94 - 6 - 7, d.i("life", C));
	}

	@Test
	void aKoGivesTheRoundAndTwoRoundsGiveTheResults() throws Exception {
		d.fight(0);
		for (int round = 1; round <= 2; round++) {
			d.holdCpu();
			d.walkTo(60);
			// 3 life is below J's 6, so one hit ends the round.
			d.set("life", C, 3);
			d.tap(GameDriver.J);
			d.untilTrue(() -> d.i("FightState") == 3, 60, "KO");
			int wins = round;
			d.untilTrue(() -> d.i("Win", P) == wins, 60, "the round's win");
			if (round == 1) {
				d.untilTrue(() -> d.i("FightState") == 2, 200, "round 2's GO");
				assertEquals(100, d.i("life", C));
			}
		}
		d.untilState(9, 200);
		assertTrue(d.i("Rest_Life") > 0);
	}

	@Test
	void timeUpGivesTheRoundToMoreLifeAndATieToTheCpu() throws Exception {
		d.fight(0);
		d.holdCpu();
		// The player keeps 100, so the CPU's 60 loses when the clock runs down from 30.
		d.set("life", C, 60);
		d.set("time", 30);
		d.untilTrue(() -> d.i("FightState") == 4, 40, "time up");
		d.untilTrue(() -> d.i("FightState") != 4, 120, "the decision");
		assertEquals(1, d.i("Win", P));
		assertEquals(0, d.i("Win", C));
		d.untilTrue(() -> d.i("FightState") == 2, 200, "round 2's GO");
		d.holdCpu();
		// Nobody is hit this round, so both end level on life, the tie goes to the CPU, and
		// Full_Victory stays 0.
		d.set("time", 30);
		d.untilTrue(() -> d.i("FightState") != 2, 40, "time up");
		d.untilTrue(() -> d.i("Win", C) == 1, 120, "the tie's decision");
		assertEquals(0, d.i("Full_Victory"));
	}

	@Test
	void walkDashBackStepAndJump() throws Exception {
		d.fight(0);
		d.holdCpu();
		d.press(GameDriver.F);
		d.frames(2);
		assertEquals(6, d.i("STATE", P));
		// Walking moves 9 per frame: from x 30, two frames give 48.
		assertEquals(30 + 2 * 9, d.i("pos_x", P));
		d.release(GameDriver.F);
		assertEquals(0, d.i("STATE", P));
		d.tap(GameDriver.F);
		d.press(GameDriver.F);
		assertEquals(66, d.i("STATE", P), "F, release, F dashes");
		d.frame();
		// A dash moves 18 in one frame, taking x from 48 to 66.
		assertEquals(48 + 18, d.i("pos_x", P));
		d.release(GameDriver.F);
		d.tap(GameDriver.S);
		d.tap(GameDriver.S);
		assertEquals(44, d.i("STATE", P), "S, release, S steps back");
		d.untilTrue(() -> d.i("STATE", P) == 0, 10, "the step's landing");
		assertTrue(d.i("pos_x", P) < 66);
		d.tap(GameDriver.E);
		assertEquals(8, d.i("STATE", P));
		d.frames(2);
		assertTrue(d.i("pos_y", P) < 120, "in the air");
		d.tap(GameDriver.K);
		assertEquals(53, d.i("STATE", P), "K in the air is the jump attack");
		d.untilTrue(() -> d.i("STATE", P) == 0 && d.i("pos_y", P) == 120, 20, "the landing");
	}

	/** The CPU's attack, as Cpu starts it. */
	void cpuAttacks() throws Exception {
		// ChState runs on the event thread, like the keys and frames, and puts the CPU straight
		// into state 50.
		SwingUtilities.invokeAndWait(() -> d.game.ChState(C, 50));
	}

	@Test
	void guardTakesNoLifeAndFillsBothGaugesUpToTheCap() throws Exception {
		d.fight(0);
		d.holdCpu();
		d.walkTo(60);
		d.set("gauge", P, 68);
		// F walks toward the CPU, so holding S, away from it, guards while the CPU attacks.
		d.press(GameDriver.S);
		cpuAttacks();
		d.untilTrue(() -> d.i("STATE", P) == 72, 10, "the guard");
		assertEquals(100, d.i("life", P));
		assertEquals(70, d.i("gauge", P), "68 + 5 stops at 70");
		assertEquals(7, d.i("gauge", C));
		Color max = (Color) d.get("GaugeColor_Max");
		Color gen = (Color) d.get("GaugeColor_Gen");
		Set<Color> seen = new HashSet<>();
		for (int n = 0; n < 4; n++) {
			d.frame();
			seen.add((Color) d.get("GaugeColor_P"));
		}
		assertEquals(Set.of(max, gen), seen, "a full gauge flashes");
		d.release(GameDriver.S);
		d.settle();
		d.walkTo(60);
		cpuAttacks();
		d.untilTrue(() -> d.i("life", P) < 100, 10, "an unguarded hit");
	}

	@Test
	void expertDealsTwoThirdsAndTakesHalfAgain() throws Exception {
		d.fight(0, GameDriver.K);
		assertEquals(4, d.i("LEVEL"));
		d.holdCpu();
		d.walkTo(60);
		d.tap(GameDriver.J);
		d.untilTrue(() -> d.i("life", C) < 100, 10, "the player's hit");
		// At level 4 the player deals two thirds, 6 * 2 / 3 = 4, so the CPU drops to 96.
		assertEquals(100 - 6 * 2 / 3, d.i("life", C));
		d.settle();
		d.walkTo(60);
		cpuAttacks();
		d.untilTrue(() -> d.i("life", P) < 100, 10, "the CPU's hit");
		int[][][] at = (int[][][]) d.get("AT");
		// The CPU's hit is its AT entry times 3 / 2 in integer arithmetic; an entry of 7 would
		// take 10.
		assertEquals(100 - at[d.i("CHAR", C)][0][0] * 3 / 2, d.i("life", P));
	}

	@Test
	void theCpuActsOnItsOwnAtItsLevel() throws Exception {
		for (int level = 1; level <= 3; level += 2) {
			if (level == 3) {
				d.close();
				// The level 1 fight may still be running, so level 3 gets a game of its own; S on
				// level select goes from 1 back to 3.
				d = GameDriver.start();
			}
			d.fight(0, level == 3 ? new int[] {GameDriver.S} : new int[0]);
			assertEquals(level, d.i("LEVEL"));
			Set<Integer> states = new HashSet<>();
			for (int n = 0; n < 600 && d.i("GameState") == 5; n++) {
				d.frame();
				states.add(d.i("STATE", C));
			}
			assertTrue(states.contains(6) || states.contains(66), "it walks or dashes: " + states);
			// States 50 to 60 cover the attacks, the throw and the specials seen in SpecialsTest.
			if (level == 3) assertTrue(states.stream().anyMatch(s -> s >= 50 && s <= 60), "it attacks: " + states);
		}
	}
}
