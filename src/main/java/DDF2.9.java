import java.applet.Applet;
import java.awt.event.KeyListener;

public class DDF2 extends Applet implements Runnable, KeyListener {
	// フィールドの宣言
	private boolean PUSH; // 壁際押し出し用
	private float[] t_j = { 0.0F, 0.0F }; // ジャンプ用t変数
	private int[] LOCK = { 1, 1 };
	private int BGY;
	private int ACT_AREA_L;
	private int ACT_AREA_H;
	private int DIST_X;
	private int[] CHAR = new int[2];
	private int[] STATE = new int[2];
	private int[] C_STATE = new int[2];
	private int[] REV = new int[2];
	private int[] ATSTOP = new int[2];
	private int[] stcount = new int[2];
	private int[] count = new int[2];
	private int[] atcount = new int[2];
	private int[] gcount = new int[2];
	private int[] XSP = new int[2];
	private int[] YSP = new int[2];
	private int[] DSP = new int[2];
	private int[] pos_x = new int[2];
	private int[] pos_y = new int[2];
	private int[] DEF_POS_Y = new int[2];
	private int[] CH = new int[2];
	private int[][] len;
	private int[] imgn = new int[2];
	private int[] attype = new int[2];
	private int[] B_Tech3_Flag = new int[2];
	private int[][][] AT;

	public void B_tech0(int ID) {
		// The two players are 0 and 1, so ID must be one of them.
		int OID = 1 - ID;
		switch (atcount[ID]) {
		case 1:
			pos_x[OID] = pos_x[ID] + REV[ID] * 20;

			GetEPos2(4, OID);// 浮かせる
			ATSTOP[ID] = 1;
			pos_y[OID] -= 5;
			break;

		case 7:
			count[ID]++;

			pos_x[OID] += 5 * REV[OID];
			break;
		case 9:
			GetEPos1(1, OID, ID, AT[CHAR[ID]][attype[ID]][12], AT[CHAR[ID]][attype[ID]][13]);
			Sub_Life(ID, OID, AT[CHAR[ID]][attype[ID]][0]);

			count[ID]++;

			// バックステップ
			pos_x[OID] -= 40 * REV[OID];
			pos_y[OID] = DEF_POS_Y[OID];
			ChState(OID, 77);
			break;
		case 10:
			count[ID]++;
			// 相手をやや引き離す
			pos_x[OID] -= 20 * REV[OID];
			break;
		case 14:
			count[ID]++;
			break;
		case 15:
			ChState(ID, C_STATE[ID]);

			PUSH = true;
			break;
		default:
			break;
		}
	}

	public void B_tech1(int ID) {
		int OID = 1 - ID;
		// The rise per step is 30 - 7t², with t growing by 0.5 a step: t=0 gives 30, t=1 gives 23,
		// t=2 gives 2 and t=2.5 gives -13, so the pair slows, peaks and then drops.
		int Interval_Y = (int) (30 - 7 * t_j[ID] * t_j[ID]);

		switch (atcount[ID]) {
		case 1:
			// Wall push-out stays off for the whole move. The last step sets PUSH back to true.
			PUSH = false;

			LOCK[OID] = 1;
			STATE[OID] = 100;
			pos_x[OID] = pos_x[ID] + REV[ID] * 20;

			GetEPos2(4, OID);// 浮かせる
			ATSTOP[ID] = 1;

			Def_Dir(OID);
			Obs_Focus(ID, 1);
			break;
		case 2:
			// 浮かせる

			imgn[OID] = 7;
			count[OID] = 2;

			// 自分を舞い上がらせる
			pos_x[ID] += 10 * REV[ID];
			pos_y[ID] -= Interval_Y;
			pos_x[OID] = pos_x[ID] + REV[ID] * 20;
			pos_y[OID] = pos_y[ID];

			t_j[ID] += 0.5; // タイマーカウンタ
			break;

		case 9:
			pos_y[ID] = DEF_POS_Y[ID];
			pos_y[OID] = DEF_POS_Y[OID];
			break;
		case 10:
			BGY += 2;
			break;
		case 11:
			BGY = -10;

			LOCK[OID] = 1;
			if (OID == 1) {
				t_j[OID] = -1;
			} else {
				t_j[OID] = 0;
			}
			imgn[OID] = 8;
			count[OID] = 0;
			XSP[OID] = 6;

			STATE[OID] = 77;

			Sub_Life(ID, OID, AT[CHAR[ID]][attype[ID]][0]);

			break;
		case 12:
			imgn[ID] = 0;
			// This sets image 0 to its last frame.
			count[ID] = len[ID][imgn[ID]] - 1;
			pos_x[ID] -= 10 * REV[ID];
			pos_y[ID] -= 15;
			break;
		case 13:
			pos_x[ID] -= 10 * REV[ID];
			pos_y[ID] -= 7;
			break;
		case 14:
			pos_x[ID] -= 10 * REV[ID];
			break;
		case 15:
			pos_x[ID] -= 10 * REV[ID];
			pos_y[ID] += 7;
			break;
		case 16:
			pos_x[ID] -= 10 * REV[ID];
			pos_y[ID] = DEF_POS_Y[ID];
			PUSH = true;
			// Resetting t here makes the next jump start at the top of its curve.
			t_j[ID] = 0.0f; // 重力タイマーリセット
			ChState(ID, C_STATE[ID]);
			break;
		default:
			pos_x[ID] += 10 * REV[ID];
			pos_y[ID] -= Interval_Y;
			// 壁際押し出し
			if (pos_x[ID] < ACT_AREA_L + 20) {
				pos_x[ID] = ACT_AREA_L + 20;
			} else if (pos_x[ID] > ACT_AREA_H - 20) {
				pos_x[ID] = ACT_AREA_H - 20;
			}
			pos_x[OID] = pos_x[ID] + REV[ID] * 20;
			pos_y[OID] = pos_y[ID];
			t_j[ID] += 0.5;
			break;
		}
		// アニメの最後のコマを超えてカウントさせない
		if (count[ID] < len[ID][imgn[ID]] - 1) {
			count[ID]++;
		}
	}

	// 上方向への投げ技
	public void B_tech2(int ID) {
		// The rise per step is 35 - 15t²: t=0 gives 35, t=1 gives 20, t=1.5 gives 1 and t=2 gives
		// -25, a steeper arc than B_tech1.
		int Interval_Y = (int) (35 - 15 * t_j[ID] * t_j[ID]);
		int OID = 1 - ID;

		boolean Throw_ck; // 投げ技チェック用変数
		switch (atcount[ID]) {
		case 6:
			Throw_ck = Throw_tech(ID);
			if (Throw_ck) {
				LOCK[OID] = 1;
				imgn[OID] = 6;
				count[OID] = 0;
				STATE[OID] = 100;

				GetEPos2(7, OID);

				Obs_Focus(ID, 1);
				count[ID]++;
				pos_x[ID] = pos_x[OID];
				// This places self above the opponent by the opponent's CH.
				pos_y[ID] = DEF_POS_Y[OID] - CH[OID];
				// This break inside the if keeps a landed throw from also running the missed-jump
				// code below.
				break;
			}
			pos_x[ID] += 12 * REV[ID];
			pos_y[ID] -= Interval_Y;
			t_j[ID] += 0.5;
			// On a missed throw, jumping to 100 skips the grab steps 7-10. Case 101 then lands the
			// character, and every step in between uses the default arc.
			atcount[ID] = 100;
			break;
		case 7:
			count[ID]++;
			break;

		case 8:
			count[ID]++;
			pos_x[ID] = pos_x[OID] + 30 * REV[ID];
			pos_y[ID] += 10;
			break;
		case 9:
			count[ID]++;
			pos_y[ID] += 20;
			break;
		case 10:
			count[ID]++;
			pos_y[ID] = DEF_POS_Y[OID];
			ChState(ID, 0);
			ChState(OID, 73);
			count[OID] = 1;
			break;
		case 101: // 100から繰り上がるとき
			ChState(ID, 0);
			pos_y[ID] = DEF_POS_Y[OID];
			break;
		default:
			pos_x[ID] += 12 * REV[ID];
			pos_y[ID] -= Interval_Y;
			t_j[ID] += 0.5; // タイマーカウンタ
			break;
		}
	}

	// 緊急回避ESCAPE
	public void B_tech_esc(int ID) {
		// For image 18 the count moves to 1 and holds there until atcount reaches 5.
		if (imgn[ID] == 18) {
			if (count[ID] != 1) {
				count[ID]++;
			} else if (atcount[ID] == 5) {
				ChState(ID, 0);
			}
		} else if (count[ID] < len[ID][imgn[ID]] - 2) {
			count[ID]++;
		} else {
			ChState(ID, 0);
		}
	}

	public void B_tech3(int ID) {
		int OID = 1 - ID;
		switch (atcount[ID]) {
		case 9:
			count[ID] = 4;
			break;
		case 10:
			ChState(ID, C_STATE[ID]);
			break;

		// つかみ技
		case 48:
			pos_x[OID] = pos_x[ID] + REV[ID] * 35;
			pos_y[OID] = DEF_POS_Y[OID] - 30;
			count[ID] = 1;
			break;
		case 49:
			pos_y[OID] = DEF_POS_Y[OID] - 20;
			imgn[OID] = 7;
			count[OID] = 0;
			count[ID]++;
			break;
		case 50:
			Obs_Focus(ID, 1);
			count[OID] = 1;
			pos_x[ID] += 10 * REV[ID];
			pos_y[ID] -= 40;
			break;
		case 51:
			pos_x[ID] += 10 * REV[ID];
			pos_y[ID] -= 20;
			pos_y[OID] = DEF_POS_Y[OID] - 10;
			count[ID]++;
			break;
		case 52:
			pos_y[ID] += 15;
			break;
		case 53:
			pos_y[ID] += 20;
			pos_y[OID] += 10;
			count[OID]--;
			// BGY drops by 3 here and step 54 adds the 3 back.
			BGY -= 3;
			GetEPos1(1, ID, OID, AT[CHAR[ID]][attype[ID]][12], AT[CHAR[ID]][attype[ID]][13]);
			Sub_Life(ID, OID, AT[CHAR[ID]][attype[ID]][0]);
			break;
		case 54:
			pos_y[OID] -= 10;
			XSP[OID] = 15;
			YSP[OID] = 5;
			ChState(OID, 76);
			BGY += 3;

			count[ID]--;
			break;
		case 55:
			pos_x[ID] -= 6 * REV[ID];
			pos_y[ID] -= 3;
		case 56:
			pos_x[ID] -= 6 * REV[ID];
			imgn[ID] = 0;
			count[ID] = 0;
			break;
		case 57:
			pos_x[ID] -= 6 * REV[ID];
			pos_y[ID] += 5;
			break;
		case 58:
			pos_x[ID] -= 6 * REV[ID];
			pos_y[ID] = DEF_POS_Y[ID];
			PUSH = true;
			break;
		case 59:
			ChState(ID, C_STATE[ID]);
			break;

		default:
			if (B_Tech3_Flag[ID] == 1) {
				Obs_Focus(ID, 1);
				B_Tech3_Flag[ID] = 0;
				Def_Dir(ID);
				Def_Dir(OID); // 相手の方向転換
				PUSH = false;

				if (pos_x[ID] < ACT_AREA_L + 30) {
					pos_x[ID] = ACT_AREA_L + 30;
				} else if (pos_x[ID] > ACT_AREA_H - 30) {
					pos_x[ID] = ACT_AREA_H - 30;
				}

				// 定位置の位置を微調整する
				pos_x[OID] += 30 * REV[OID];
				GetEPos2(4, OID);
				pos_x[OID] -= 30 * REV[OID];

				// The flag is cleared above, so this entry into the grab steps (cases 48 on)
				// happens only once per use.
				atcount[ID] = 46;
			}
			break;
		}
	}

	public void B_tech4(int ID) {
		int OID = 1 - ID;

		// 壁際押し出し
		if (atcount[ID] <= 35) {
			if (pos_x[ID] < ACT_AREA_L + 30) {
				pos_x[ID] = ACT_AREA_L + 30;
			} else if (pos_x[ID] > ACT_AREA_H - 30) {
				pos_x[ID] = ACT_AREA_H - 30;
			}
		}
		switch (atcount[ID]) {
		case 1:
			imgn[OID] = 6;
			count[OID] = 0;
			PUSH = false;

			Obs_Focus(ID, 1);

			// 相手を空中に持ち上げる
			LOCK[OID] = 1;
			STATE[OID] = 100;
			if (pos_x[ID] < ACT_AREA_L + 30) {
				pos_x[ID] = ACT_AREA_L + 30;
			} else if (pos_x[ID] > ACT_AREA_H - 30) {
				pos_x[ID] = ACT_AREA_H - 30;
			}
			pos_x[OID] = pos_x[ID] + REV[ID] * 30;
			break;

		case 3:
			GetEPos2(4, OID);// 浮かせる
			ATSTOP[ID] = 1;

			imgn[OID] = 7;
			count[OID] = 0;

			Def_Dir(OID);
			// Def_Dir turns the opponent first, and the flip then makes them face the other way.
			REV[OID] *= -1;
			break;

		case 5:
			pos_x[OID] -= 10 * REV[OID];
			pos_y[OID] -= 50;
			count[OID] = 1;
			count[ID]++;
			break;

		case 6:
			REV[ID] *= -1;
			pos_x[OID] -= 25 * REV[OID];
			pos_y[OID] -= 25;

			count[ID] = 2;
			break;
		case 7:
			pos_x[OID] -= 25 * REV[OID];
			pos_y[OID] += 25;
			count[OID] = 2;
			break;
		case 8:
			pos_x[OID] -= 10 * REV[OID];
			pos_y[OID] = DEF_POS_Y[OID];
			// BGY is raised only for this step. The next step sets it back to -10.
			BGY += 3;

			// Fixed damage: 6 here and at step 14, and 20 at step 35.
			Sub_Life(ID, OID, 6);

			GetEPos2(3, OID);

			count[ID]--;
			break;
		case 9:
			BGY = -10;
			break;

		case 11:
			REV[OID] *= -1;
			pos_x[OID] -= 15 * REV[OID];
			pos_y[OID] -= 50;
			count[OID] = 1;
			count[ID]++;
			break;

		case 12:
			REV[ID] *= -1;
			pos_x[OID] -= 25 * REV[OID];
			pos_y[OID] -= 25;
			break;
		case 13:
			pos_x[OID] -= 25 * REV[OID];
			pos_y[OID] += 25;
			count[OID] = 2;

			break;
		case 14:
			pos_x[OID] -= 10 * REV[OID];
			pos_y[OID] = DEF_POS_Y[OID];
			BGY += 3;
			Sub_Life(ID, OID, 6);
			GetEPos2(3, OID);

			count[ID]--;
			break;
		case 15:
			BGY = -10;
			break;

		case 18:
			count[ID]++;

			pos_x[OID] = pos_x[ID];
			pos_y[OID] -= 55;
			break;

		case 19:
			// REV[OID] flips at steps 19, 21, 23, 25, 27 and 29. That is an even count, so the
			// opponent ends these steps facing as before step 19.
			REV[OID] *= -1;
			pos_y[OID] -= 50;

			break;
		case 20:
			pos_y[OID] -= 45;
			break;
		case 21:
			REV[OID] *= -1;
			pos_y[OID] -= 38;

			break;
		case 22:
			pos_y[OID] -= 30;
			break;
		case 23:
			REV[OID] *= -1;
			pos_y[OID] -= 20;

			count[ID]++;
			break;
		case 24:
			pos_y[OID] -= 10;
			break;
		case 25:
			REV[OID] *= -1;
			pos_y[ID] -= 40;

			count[ID]++;
			break;
		case 26:
			pos_y[ID] -= 33;
			pos_y[OID] += 10;
			break;
		case 27:
			REV[OID] *= -1;
			pos_y[ID] -= 20;
			pos_y[OID] += 20;
			break;
		case 28:
			pos_y[ID] -= 10;
			pos_y[OID] += 30;
			break;
		case 29:
			REV[OID] *= -1;
			pos_y[ID] -= 7;
			pos_y[OID] = pos_y[ID];
			GetEPos2(4, OID);
			ATSTOP[ID] = 1;
			count[ID]++;
			break;
		case 30:
			count[ID]++;
			pos_y[ID] -= 2;
			pos_y[OID] -= 2;
			break;

		case 31:
			count[OID]--;
			pos_y[OID] = pos_y[ID] + 30;
			break;
		case 32:
			pos_y[ID] += 10;
			pos_y[OID] += 10;
			break;
		case 33:
			pos_y[ID] += 20;
			pos_y[OID] += 20;
			break;
		case 34:
			pos_y[ID] += 32;
			pos_y[OID] += 32;
			break;
		case 35:
			pos_y[ID] += 22;
			pos_y[OID] = DEF_POS_Y[OID];
			Sub_Life(ID, OID, 20);
			BGY += 3;
			break;
		case 36:
			BGY = -10;
			break;

		case 38:
			pos_y[ID] -= 15;

			// 空中状態
			imgn[OID] = 8;
			count[OID] = 0;
			XSP[OID] = 6;
			STATE[OID] = 77;

			imgn[ID] = 0;
			count[ID] = len[ID][imgn[ID]] - 1;
			pos_x[ID] -= 15 * REV[ID];
			break;
		case 39:
			pos_x[ID] -= 15 * REV[ID];
			pos_y[ID] -= 7;
			break;
		case 40:
			pos_x[ID] -= 15 * REV[ID];
			pos_y[ID] += 7;
			break;
		case 41:
			pos_x[ID] -= 10 * REV[ID];
			pos_y[ID] += 15;
			break;
		case 42:
			pos_x[ID] -= 10 * REV[ID];
			pos_y[ID] = DEF_POS_Y[ID];
			PUSH = true;

			t_j[ID] = 0.0f; // 重力タイマーリセット
			ChState(ID, C_STATE[ID]);
			break;
		default:
			break;
		}
	}

	public void W_tech0(int ID) {
		int OID = 1 - ID;
		switch (atcount[ID]) {
		case 1:
			pos_x[OID] = pos_x[ID] + REV[ID] * 20;
			GetEPos2(4, OID);// 浮かせる
			pos_y[OID] -= 5;
			break;

		case 5:
			count[ID]++;
			break;
		case 6:
			GetEPos1(1, ID, OID, AT[CHAR[ID]][attype[ID]][12], AT[CHAR[ID]][attype[ID]][13]);
			Sub_Life(ID, OID, AT[CHAR[ID]][attype[ID]][0]);

			// 距離を近づける
			pos_x[OID] -= 10 * REV[OID];

			count[ID]++;
			count[OID] = 1;
			break;
		case 10:
			GetEPos1(1, ID, OID, AT[CHAR[ID]][attype[ID]][12], AT[CHAR[ID]][attype[ID]][13]);
			Sub_Life(ID, OID, AT[CHAR[ID]][attype[ID]][0]);

			count[ID]++;

			imgn[OID] = 7;
			count[OID] = 0;

			pos_x[OID] -= 30 * REV[OID];

			break;
		case 11:
			count[ID]++;
			// 相手を浮かせ状態にする
			ChState(OID, 77);
			break;

		case 12:
			imgn[ID] = 0;
			count[ID] = 0;
			break;
		case 15:
			ChState(ID, C_STATE[ID]);

			PUSH = true;

			break;
		default:
			break;
		}
	}

	public void W_tech1(int ID) {
		int OID = 1 - ID;
		switch (stcount[ID]) {
		case 1:
			OtherState(ID, OID, 73, 74);
			count[ID]++;
			atcount[ID] = 1;

			pos_x[ID] += 10 * REV[ID];
			break;
		case 2:
			count[ID]++;
			gcount[OID] = 0;
			break;
		case 3:
			OtherState(ID, OID, 73, 74);
			count[ID]++;
			atcount[ID] = 3;

			pos_x[ID] += 10 * REV[ID];
			break;
		case 4:
			count[ID]++;
			break;
		case 5:
			count[ID]++;
			gcount[OID] = -1;
			break;
		case 6:
			// 距離をつける
			pos_x[ID] += 20 * REV[ID];
			// States 4 and 72 take Hit with 72 and no knockback. States 74, 76, 77, 78 and 102 are
			// not hit at all. Every other state is knocked into 75 with XSP 20 and YSP 12.
			switch (STATE[OID]) {
			case 4:
				if (Reach(ID))
					Hit(ID, false, 72);
				break;
			case 72:
				if (Reach(ID))
					Hit(ID, false, 72);
				break;
			case 74:
			case 76:
			case 77:
			case 78:
			case 102:
				break;
			default:
				if (Reach(ID)) {
					Hit(ID, true, 75);
					XSP[OID] = 20;
					YSP[OID] = 12;
					// ATSTOP[OID] is set only here and is cleared at step 7.
					ATSTOP[OID] = 1;
				}
				break;
			}
			count[ID]++;
			atcount[ID] = 6;

			pos_x[ID] -= 10 * REV[ID];

			Def_Dir(OID);
			break;
		case 7:
			if (ATSTOP[OID] == 1)
				ATSTOP[OID] = 0;
			count[ID]++;
			break;
		case 8:
			count[ID]++;
			break;
		case 9:
			count[ID]++;
			break;
		case 10:
			imgn[ID] = 0;
			count[ID] = 0;
			break;
		case 11:
			ChState(ID, C_STATE[ID]);
			break;
		default:
			break;
		}
	}

	public void W_tech2(int ID) {
		int OID = 1 - ID;
		switch (atcount[ID]) {
		case 1:
			XSP[ID] = DSP[ID];
			imgn[ID] = 2;
			pos_x[ID] += XSP[ID];
			break;
		case 10:
			ChState(ID, 0);
			break;

		case 22:
			count[ID]++;
			break;
		case 23:
			pos_x[ID] = pos_x[OID] - 15 * REV[OID];
			// 壁際押し出し
			if (pos_x[OID] <= ACT_AREA_L + 10) {
				pos_x[OID] = ACT_AREA_L + 10;
			} else if (pos_x[OID] >= ACT_AREA_H - 10) {
				pos_x[OID] = ACT_AREA_H - 10;
			}
			// A locked opponent keeps its facing.
			if (LOCK[OID] == 0)
				Def_Dir(OID);
			Def_Dir(ID);
			break;
		case 24:
			count[ID]++;
			break;
		case 25:
			count[ID]++;
			gcount[OID] = 0;
			OtherState(ID, OID, 73, 75);
			atcount[ID] = 25;
			break;
		case 26:
			count[ID]++;
			break;
		case 27:
			ChState(ID, C_STATE[ID]);
			break;
		default:
			// 相手に近づいたら停止する
			if (DIST_X <= 60) {
				imgn[ID] = 16;
				count[ID] = 1;
				atcount[ID] = 21;
			} else {
				counter(ID);

				pos_x[ID] += XSP[ID];
				// The speed grows by 3 each step in the facing direction. Starting at DSP 4 facing
				// +1, the steps are 4, 7, 10 and so on.
				XSP[ID] += 3 * REV[ID];
			}
			break;
		}
	}

	public void W_tech3(int ID) {
		switch (stcount[ID]) {
		case 1:
			count[ID]++;
			break;
		case 2:
			W_tech3_efect_defpos(ID);
			count[ID]++;
			break;

		case 3:
			count[ID]++;
			break;
		case 4:
			count[ID]++;
			break;
		case 5:
			count[ID]++;
			break;
		case 6:
			count[ID]++;
			break;
		case 7:
			imgn[ID] = 0;
			count[ID] = 3;

			break;
		case 8:
			ChState(ID, C_STATE[ID]);
			break;

		default:

			break;
		}
	}


}
