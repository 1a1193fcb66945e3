/*
 * Starts DDF2 through main, waits until it accepts keys and stops its loop. From then on the
 * caller runs every frame and key event on the event thread and awaits it, so assertions see the
 * game exactly as the last step left it. Private fields are read and written by name through
 * reflection. fight, holdCpu, walkTo and settle set the fighters up, and untilState and untilTrue
 * draw one frame per try. Once holdCpu is called, every later frame re-locks the standing CPU
 * until close.
 */
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.concurrent.Callable;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Starts the game the way main does (its frame, init, start and the run thread's setup), then
 * stops the run loop so that the test draws each frame itself through DrawImg and types keys
 * through the component's own key listener, both on the event thread.
 */
final class GameDriver {
	/**
	 * These are the AWT key codes of the letters E, F, J, K and S, which equal their upper-case
	 * ASCII codes.
	 */
	static final int E = 69, F = 70, J = 74, K = 75, S = 83;

	final DDF2 game;
	final JFrame frame;
	final RankingServer ranking;
	private boolean holding;

	private GameDriver(DDF2 game, JFrame frame, RankingServer ranking) {
		this.game = game;
		this.frame = frame;
		this.ranking = ranking;
	}

	/** A game that reaches a fresh ranking stand-in through the JVM's proxy settings. */
	static GameDriver start() throws Exception {
		// Port 0 lets the system pick a free port, which port() reads back.
		RankingServer ranking = new RankingServer(0);
		return start(ranking, ranking.port());
	}

	/** A game whose ranking server cannot be reached. */
	static GameDriver startWithoutRanking() throws Exception {
		RankingServer gone = new RankingServer(0);
		// A stopped server's port leaves nothing listening, so the game's requests through the
		// proxy fail.
		gone.stop();
		return start(null, gone.port());
	}

	private static GameDriver start(RankingServer ranking, int proxyPort) throws Exception {
		// Every HTTP URL the game opens goes to this proxy, so its requests reach the local
		// RankingServer whatever host they name.
		System.setProperty("http.proxyHost", "localhost");
		System.setProperty("http.proxyPort", "" + proxyPort);
		// Frames left from earlier tests are disposed first, so the search below finds only the
		// one main opens.
		for (Frame f : Frame.getFrames()) f.dispose();
		DDF2.main(new String[0]);
		JFrame frame = null;
		for (Frame f : Frame.getFrames()) {
			if (f.isDisplayable() && f instanceof JFrame) frame = (JFrame) f;
		}
		DDF2 game = (DDF2) frame.getContentPane().getComponent(0);
		long end = System.currentTimeMillis() + 20000;
		// A key listener on the game is the sign that run() has reached the title; the wait gives
		// up after 20 seconds.
		while (game.getKeyListeners().length == 0) {
			if (System.currentTimeMillis() > end) throw new AssertionError("run() never reached the title");
			Thread.sleep(10);
		}
		game.stop();
		Thread.sleep(300);
		// An empty invokeAndWait returns only after every event already queued has run, so nothing
		// posted before the stop is still pending.
		SwingUtilities.invokeAndWait(() -> { });
		return new GameDriver(game, frame, ranking);
	}

	void close() {
		frame.dispose();
		if (ranking != null) ranking.stop();
	}

	void frame() throws Exception {
		// The hold is put back before each frame whenever the CPU stands (STATE 0), so the CPU
		// never gets a free frame to choose a move.
		if (holding && i("STATE", 1) == 0) set("LOCK", 1, 1);
		SwingUtilities.invokeAndWait(game::DrawImg);
	}

	void frames(int n) throws Exception {
		for (int i = 0; i < n; i++) frame();
	}

	/** Draws frames until the screen is GameState gs; fails after max frames. */
	void untilState(int gs, int max) throws Exception {
		untilTrue(() -> i("GameState") == gs, max, "GameState " + gs);
	}

	/**
	 * The condition is checked before each frame and once more after the last. With max 2, it may
	 * pass after 0, 1 or 2 frames drawn.
	 */
	void untilTrue(Callable<Boolean> done, int max, String what) throws Exception {
		for (int n = 0; n < max; n++) {
			if (done.call()) return;
			frame();
		}
		if (!done.call()) throw new AssertionError(what + " not reached in " + max + " frames, GameState "
				+ i("GameState") + " FightState " + i("FightState") + " strcount " + i("strcount"));
	}

	void press(int code) throws Exception {
		send(KeyEvent.KEY_PRESSED, code);
	}

	void release(int code) throws Exception {
		send(KeyEvent.KEY_RELEASED, code);
	}

	/** A key pressed and released again, as a tap. */
	void tap(int code) throws Exception {
		press(code);
		release(code);
	}

	private void send(int id, int code) throws Exception {
		KeyEvent e = new KeyEvent(game, id, System.currentTimeMillis(), 0, code, (char) code);
		// The listeners are called directly rather than through the event queue, so the game's key
		// handling has finished when send returns.
		SwingUtilities.invokeAndWait(() -> {
			for (KeyListener l : game.getKeyListeners()) {
				if (id == KeyEvent.KEY_PRESSED) l.keyPressed(e);
				else l.keyReleased(e);
			}
		});
	}

	private static Field field(String name) {
		try {
			// Only fields declared in DDF2 itself are found; setAccessible opens the private ones.
			Field f = DDF2.class.getDeclaredField(name);
			f.setAccessible(true);
			return f;
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	Object get(String name) {
		try {
			return field(name).get(game);
		} catch (IllegalAccessException e) {
			throw new AssertionError(e);
		}
	}

	int i(String name) {
		return (Integer) get(name);
	}

	int i(String name, int index) {
		return ((int[]) get(name))[index];
	}

	/** Sets up a situation (never a result) by reflection. */
	void set(String name, Object value) {
		try {
			field(name).set(game, value);
		} catch (IllegalAccessException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * This writes into the game's own array, which Field.get returns by reference, so the change
	 * is live.
	 */
	void set(String name, int index, int value) {
		((int[]) get(name))[index] = value;
	}

	/** Title, J, level select with the given keys, J, until character select. */
	void toCharacterSelect(int... levelKeys) throws Exception {
		frame();
		tap(J);
		untilState(1, 5);
		for (int k : levelKeys) tap(k);
		tap(J);
		untilState(3, 40);
	}

	/** From character select: picks the fighter under the cursor and runs the VS screen into the fight. */
	void toFight() throws Exception {
		tap(J);
		// J reaches the VS screen within 2 frames; the fight screen follows within 200, and its GO
		// within 100 more.
		untilState(6, 2);
		untilState(5, 200);
		untilTrue(() -> i("FightState") == 2, 100, "the fight's GO");
	}

	/** Level keys, then the fighter (0 Danpo, 1 Ours, 2 Loup, 3 Gloom), into the first round's GO. */
	void fight(int fighter, int... levelKeys) throws Exception {
		toCharacterSelect(levelKeys);
		// The cursor starts on 0 and each F moves it one right, so fighters 0 to 2 take that many
		// taps. Gloom is K pressed on Loup, after two taps.
		for (int n = 0; n < Math.min(fighter, 2); n++) tap(F);
		if (fighter == 3) tap(K);
		toFight();
	}

	/**
	 * The CPU held as the round's intro holds it, so that it makes no choice of its own: from now
	 * on each frame holds it again whenever it stands.
	 */
	void holdCpu() {
		holding = true;
		if (i("STATE", 1) == 0) set("LOCK", 1, 1);
	}

	/** From a round's GO: walks up to the held CPU, whose life is set low, and knocks it out. */
	void winRoundByKo() throws Exception {
		int wins = i("Win", 0);
		holdCpu();
		walkTo(60);
		set("life", 1, 3);
		// 3 life is below a J hit at either level tested: 6, or 4 at level 4.
		tap(J);
		untilTrue(() -> i("Win", 0) == wins + 1, 200, "the KO's win");
	}

	/** From a round's GO: the held CPU has more life when the time runs out. */
	void loseRoundByTime() throws Exception {
		int wins = i("Win", 1);
		holdCpu();
		set("life", 0, 50);
		set("time", 20);
		// The player at 50 loses to the CPU's untouched life when the clock, set to 20, runs out.
		untilTrue(() -> i("Win", 1) == wins + 1, 200, "the time-up's win");
	}

	/** Holds the CPU and draws frames until both stand free. */
	void settle() throws Exception {
		holdCpu();
		for (int n = 0; n < 200; n++) {
			// Free means both STATEs are 0 and the player has no LOCK; the CPU's LOCK is the hold
			// itself, so it is not checked.
			if (i("STATE", 0) == 0 && i("LOCK", 0) == 0 && i("STATE", 1) == 0) return;
			frame();
		}
		throw new AssertionError("the fighters never stood free: STATE " + Arrays.toString((int[]) get("STATE"))
				+ " LOCK " + Arrays.toString((int[]) get("LOCK")));
	}

	/** Waits for the next round's GO, or fails. */
	void untilGo() throws Exception {
		untilTrue(() -> i("FightState") == 2 && i("GameState") == 5, 400, "the next GO");
	}

	/** Walks forward until the fighters are at most dist apart, then stops. */
	void walkTo(int dist) throws Exception {
		press(F);
		untilTrue(() -> i("DIST_X") <= dist, 40, "distance " + dist);
		release(F);
		frame();
	}
}
