/*
 * Types each fighter's commands through type, which settles both fighters and holds the CPU before
 * each command. It checks the player's STATE straight after the last key, since the keys are
 * handled synchronously.
 */
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Job 7: each fighter's specials typed as their commands, the throw, and the MAX moves' gauge. */
class SpecialsTest {
	static final int P = 0, C = 1;
	/**
	 * These are negative, so they never match a key code; type turns them into F or S according to
	 * facing.
	 */
	static final int FWD = -1, BACK = -2;
	GameDriver d;

	@AfterEach
	void close() {
		d.close();
	}

	/** Waits until both stand free again, holds the CPU, then types the keys; FWD and BACK face the CPU. */
	int type(int... keys) throws Exception {
		d.settle();
		for (int k : keys) {
			// With REV 1, F points at the CPU, otherwise S does; facing is read again for every
			// key.
			int right = d.i("REV", P) == 1 ? GameDriver.F : GameDriver.S;
			int left = right == GameDriver.F ? GameDriver.S : GameDriver.F;
			d.tap(k == FWD ? right : k == BACK ? left : k);
		}
		return d.i("STATE", P);
	}

	@Test
	void danpo() throws Exception {
		d = GameDriver.start();
		d.fight(0);
		d.holdCpu();
		d.walkTo(80);
		assertEquals(55, type(BACK, FWD, GameDriver.J));
		// The gauge counts as full at 70, the cap seen in FightTest.
		assertEquals(50, type(FWD, BACK, FWD, GameDriver.J), "MAX without a full gauge is a plain attack");
		d.set("gauge", P, 70);
		assertEquals(56, type(FWD, BACK, FWD, GameDriver.J));
		d.frames(2);
		assertEquals(0, d.i("gauge", P), "the MAX move spends the gauge");
		assertEquals(58, type(FWD, BACK, GameDriver.J));
		d.frames(3);
		// The follow-up is typed as plain F, S, J a few frames into move 58, whatever the facing.
		d.tap(GameDriver.F);
		d.tap(GameDriver.S);
		d.tap(GameDriver.J);
		d.untilTrue(() -> d.i("STATE", P) != 58, 10, "the follow-up");
		assertEquals(59, d.i("STATE", P));
		assertEquals(60, type(BACK, FWD, GameDriver.K));
	}

	@Test
	void ours() throws Exception {
		d = GameDriver.start();
		d.fight(1);
		d.holdCpu();
		assertEquals(55, type(BACK, FWD, GameDriver.K));
		d.frame();
		assertEquals(59, d.i("STATE", P), "nothing to grab: the escape");
		// With no keys, this only waits for both fighters to stand free again.
		type();
		d.walkTo(50);
		assertEquals(56, type(FWD, BACK, GameDriver.J));
		assertEquals(57, type(BACK, FWD, GameDriver.J));
		assertEquals(50, type(FWD, BACK, FWD, GameDriver.J));
		d.set("gauge", P, 70);
		assertEquals(58, type(FWD, BACK, FWD, GameDriver.J));
	}

	@Test
	void loup() throws Exception {
		d = GameDriver.start();
		d.fight(2);
		d.holdCpu();
		// This is typed from the starting distance, so the projectile crosses to the CPU before it
		// hits.
		assertEquals(57, type(BACK, FWD, GameDriver.K));
		d.frames(3);
		assertEquals(1, d.i("W_Tech3_Flag", P), "the projectile flies");
		d.untilTrue(() -> d.i("life", C) < 100, 20, "the projectile's hit");
		assertEquals(55, type(BACK, FWD, GameDriver.J));
		assertEquals(56, type(FWD, BACK, GameDriver.J));
		assertEquals(50, type(FWD, BACK, FWD, GameDriver.J));
		d.set("gauge", P, 70);
		assertEquals(58, type(FWD, BACK, FWD, GameDriver.J));
	}

	@Test
	void gloom() throws Exception {
		d = GameDriver.start();
		d.fight(3);
		d.holdCpu();
		assertEquals(55, type(BACK, FWD, GameDriver.J));
		d.frames(3);
		assertEquals(1, d.i("G_tech1_Flag", P), "the waves roll");
		assertEquals(56, type(FWD, BACK, FWD, GameDriver.K));
		// Without a full gauge, this command does not give move 57.
		assertNotEquals(57, type(FWD, BACK, FWD, FWD));
		d.set("gauge", P, 70);
		assertEquals(57, type(FWD, BACK, FWD, FWD));
		d.frames(2);
		// G_tech3_Flag is a boolean, unlike the int[] flags of the other moves.
		assertTrue((Boolean) d.get("G_tech3_Flag"), "the meteors fall");
	}

	@Test
	void throwWalkingForwardClose() throws Exception {
		d = GameDriver.start();
		d.fight(2);
		d.holdCpu();
		d.frames(3);
		d.press(GameDriver.F);
		// F stays held, and J is pressed mid-walk, within 10 of DIST_MIN.
		d.untilTrue(() -> d.i("DIST_X") < d.i("DIST_MIN") + 10, 40, "close");
		d.press(GameDriver.J);
		assertEquals(52, d.i("STATE", P));
		d.release(GameDriver.J);
		d.release(GameDriver.F);
		d.untilTrue(() -> d.i("life", C) < 100, 20, "the throw's damage");
	}
}
