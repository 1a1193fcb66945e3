import java.applet.Applet;
import java.awt.event.KeyListener;

public class DDF2 extends Applet implements Runnable, KeyListener{
	
	private boolean PUSH;
	private boolean FOCUS_P;//注目
	private boolean TIMER;
	private float[] t_j={0,0};
	private int[] LOCK={1,1};
	private int SP=100;
	private int FightState;
	private int P=0;
	private int C=1;
	private int ACT_AREA_L;
	private int ACT_AREA_H;
	private int DIST_X;
	private int DIST_Y;
	private int DIST_MIN;
	private int[] CHAR=new int[2];
	private int[] STATE=new int[2];
	private int[] C_STATE=new int[2];
	private int[] REV=new int[2];
	private int[] ATSTOP=new int[2];
	private int[] life=new int[2];
	private int time;
	private int[] thcount=new int[2];
	private int[] stcount=new int[2];
	private int[] count=new int[2];
	private int[] atcount=new int[2];
	private int[] ccount=new int[2];
	private int[] ccount2=new int[2];
	private int[] gcount=new int[2];
	private int[] dmcount=new int[2];
	private int[] XSP=new int[2];
	private int[] YSP=new int[2];
	private int[] WSP=new int[2];
	private int[] DSP=new int[2];
	private int[] BJSP=new int[2];
	private int[] JXSP=new int[2];
	private int[] JYSP=new int[2];
	private int[] pos_x=new int[2];
	private int[] pos_y=new int[2];
	private int[] DEF_POS_Y=new int[2];
	private int[] imgn=new int[2];
	private int[] attype=new int[2];
	private int[] combo=new int[2];
	private int[] B_Tech3_Flag=new int[2];
	private int[][][] AT;
	
	
	public void jstate(){
		// Once the player is out or time ends, the CPU stops thinking and is only stood up from
		// walking or dashing.
		if(life[P]<=0||time<=0){
			STATE_Stop(C);
		}else{
			P=0;
			C=1;
			Cpu();
		}
		for(int i=0;i<=1;i++){
			// A nonzero ATSTOP freezes that fighter for exactly one tick and is then cleared.
			if(ATSTOP[i]==0){
				switch(STATE[i]){
					case 0:
						// At SP 50, idle frames advance only on even ticks.
						if(SP==50){
							if(stcount[i]%2==0) counter(i);
						}else counter(i);
						break;
					case 4:
						counter(i);
						// Integer math: XSP -8 gives -6.
						pos_x[i]+=XSP[i]*3/4;//後退のX速度を通常時の3/4にする
						break;
					case 6:
						counter(i);
						pos_x[i]+=XSP[i];
						break;
					case 8: STATE_jump(i);break;
					case 44: step(i); break;
					case 50:
						atcount[i]++;
						STATE_attack(i);
						break;
					case 51:
						atcount[i]++;
						STATE_attack(i);
						break;
					case 52:
						atcount[i]++;
						TYPE_tech(i);
						break;
					case 53:
						atcount[i]++;
						STATE_jattack(i);
						break;
					case 55:
						atcount[i]++;
						TYPE_tech(i);
						break;
					case 56:
						atcount[i]++;
						TYPE_tech(i);
						break;
					case 57:
						atcount[i]++;
						TYPE_tech(i);
						break;
					case 58:
						atcount[i]++;
						TYPE_tech(i);
						break;
					case 59:
						atcount[i]++;
						TYPE_tech(i);			
						break;
					case 60:
						atcount[i]++;
						TYPE_tech(i);
						break;
					case 66: STATE_Dash(i); break;
					case 72: STATE_guard(i); break;
					case 73: STATE_damage(i); break;
					case 74: STATE_damage_a(i); break;
					case 75: STATE_down(i,XSP[i],YSP[i],4); break;
					case 76: STATE_down(i,XSP[i],YSP[i],6); break;
					case 77: STATE_down_2(i); break;
					case 78: STATE_down_3(i); break;
					case 101: STATE_Win(i); break;
					case 102: STATE_Lose(i); break;
					default: break;
				}
			thcount[i]++;
			stcount[i]++;
			// Measured after each fighter moves, so fighter 1 sees fighter 0's new position.
			Measure();
			if(PUSH==true) Push();
			}else ATSTOP[i]=0;
		}
		if(TIMER==true) timer();
		Color_Gauge();//Gaugeの色の変化
		ccount[P]++;
		ccount2[P]++;
		Obs_Pos();
	}
	
	public void ChState(int ID,int S){
		int OID=1-ID;
		switch(S){
			case 0:
				LOCK[ID]=0;
				XSP[ID]=0;
				YSP[ID]=0;
				t_j[ID]=0;
				imgn[ID]=0;
				combo[OID]=0;
				break;
			case 2:
				LOCK[ID]=1;
				XSP[ID]=0;
				imgn[ID]=7;
				break;
			case 4:
				LOCK[ID]=0;
				XSP[ID]=-WSP[ID];
				YSP[ID]=0;
				imgn[ID]=1;
				combo[OID]=0;
				break;
			case 6:
				LOCK[ID]=0;
				XSP[ID]=WSP[ID];
				YSP[ID]=0;
				imgn[ID]=1;
				combo[OID]=0;
				break;
			case 8:
				LOCK[ID]=1;
				imgn[ID]=3;
				break;
			case 44:
				LOCK[ID]=1;
				XSP[ID]=-BJSP[ID];
				imgn[ID]=4;
				break;
			case 50:
				LOCK[ID]=1;
				XSP[ID]=0;
				imgn[ID]=11;
				attype[ID]=0;
				gcount[OID]=0;
				Obs_Focus(ID,AT[CHAR[ID]][attype[ID]][6]);
				break;
			case 51:
				LOCK[ID]=1;
				XSP[ID]=0;
				imgn[ID]=12;
				attype[ID]=1;
				gcount[OID]=0;
				Obs_Focus(ID,AT[CHAR[ID]][attype[ID]][6]);
				break;
			case 52:
				LOCK[ID]=1;
				LOCK[OID]=1;
				PUSH=false;
				XSP[ID]=0;
				imgn[ID]=13;
				imgn[OID]=6;
				// -1 has no case, so this only sets the opponent's STATE and resets its counters;
				// imgn 6 from the line above stays.
				ChState(OID,-1);
				count[OID]=0;//OIDAt無視時アニメーション指定
				attype[ID]=2;
				Obs_Focus(ID,AT[CHAR[ID]][attype[ID]][6]);
				break;
			case 53:
				LOCK[ID]=1;
				imgn[ID]=14;
				attype[ID]=3;
				gcount[OID]=0;
				Obs_Focus(ID,AT[CHAR[ID]][attype[ID]][6]);
				break;
			case 55:
				LOCK[ID]=1;
				XSP[ID]=0;
				imgn[ID]=15;
				attype[ID]=4;
				gcount[OID]=0;
				Add_Gauge(ID,3);
				Obs_Focus(ID,AT[CHAR[ID]][attype[ID]][6]);
				break;
			case 56:
				LOCK[ID]=1;
				XSP[ID]=0;
				imgn[ID]=16;
				attype[ID]=5;
				gcount[OID]=0;
				Add_Gauge(ID,3);
				Obs_Focus(ID,AT[CHAR[ID]][attype[ID]][6]);
				break;
			case 57:
				LOCK[ID]=1;
				XSP[ID]=0;
				imgn[ID]=17;
				attype[ID]=6;
				gcount[OID]=0;
				Add_Gauge(ID,3);
				Obs_Focus(ID,AT[CHAR[ID]][attype[ID]][6]);
				break;
			case 58:
				LOCK[ID]=1;
				XSP[ID]=0;
				imgn[ID]=18;
				attype[ID]=7;
				gcount[OID]=0;
				Add_Gauge(ID,3);
				Obs_Focus(ID,AT[CHAR[ID]][attype[ID]][6]);
				break;
			case 59:
				LOCK[ID]=1;
				XSP[ID]=0;
				imgn[ID]=19;
				attype[ID]=8;
				gcount[OID]=0;
				Add_Gauge(ID,3);
				Obs_Focus(ID,AT[CHAR[ID]][attype[ID]][6]);
				break;
			case 60:
				LOCK[ID]=1;
				XSP[ID]=0;
				imgn[ID]=20;
				attype[ID]=9;
				gcount[OID]=0;
				Add_Gauge(ID,3);
				Obs_Focus(ID,AT[CHAR[ID]][attype[ID]][6]);
				break;
			case 66:
				LOCK[ID]=0;
				XSP[ID]=DSP[ID];
				imgn[ID]=2;
				break;
			case 72:
				LOCK[ID]=1;
				imgn[ID]=5;
				Add_Gauge(ID,5);
				Add_Gauge(OID,7);
				XSP[ID]=AT[CHAR[OID]][attype[OID]][9];
				break;
			case 73:
				LOCK[ID]=1;
				imgn[ID]=6;
				Add_Gauge(ID,5);
				Add_Gauge(OID,3);
				dmcount[ID]=AT[CHAR[OID]][attype[OID]][7];
				XSP[ID]=AT[CHAR[OID]][attype[OID]][8];
				break;
			case 74:
				LOCK[ID]=1;
				t_j[ID]=0;
				imgn[ID]=6;
				Add_Gauge(ID,5);
				Add_Gauge(OID,3);
				XSP[ID]=AT[CHAR[OID]][attype[OID]][8];
				break;
			case 75:
				LOCK[ID]=1;
				t_j[ID]=0;
				imgn[ID]=7;
				Add_Gauge(ID,5);
				Add_Gauge(OID,3);
				XSP[ID]=AT[CHAR[OID]][attype[OID]][10];
				YSP[ID]=AT[CHAR[OID]][attype[OID]][11];
				break;
			case 76:
				LOCK[ID]=1;
				t_j[ID]=0;
				imgn[ID]=7;
				Add_Gauge(ID,5);
				Add_Gauge(OID,3);
				XSP[ID]=AT[CHAR[OID]][attype[OID]][10];
				YSP[ID]=AT[CHAR[OID]][attype[OID]][11];
				break;
			case 77:
				LOCK[ID]=1;
				t_j[ID]=0;
				imgn[ID]=8;
				XSP[ID]=6;
				break;
			case 78:
				LOCK[ID]=1;
				t_j[ID]=0;
				imgn[ID]=9;
				break;
			case 101:
				LOCK[ID]=1;
				imgn[ID]=10;
				break;
			case 102:
				LOCK[ID]=1;
				imgn[ID]=8;
				TIMER=false;
				FightState=3;
				break;
			default:break;
		}
		// STATE is written only after the switch, so Def_Dir and Obs_Life below see the new state,
		// and each call resets atcount, stcount and count to 0.
		STATE[ID]=S;
		Def_Dir(ID);
		atcount[ID]=0;
		stcount[ID]=0;
		count[ID]=0;
		Obs_Life(ID);
	}
	
	public void Def_Dir(int ID){
		int OID=1-ID;
		// A losing fighter keeps its facing.
		if(STATE[ID]==102) return;
		if(pos_x[ID]<=pos_x[OID]){//ID<OID
			if(REV[ID]<0) Rev_Sp(ID,STATE[ID],C_STATE[ID]);
		}else{//ID>OID
			if(REV[ID]>0) Rev_Sp(ID,STATE[ID],C_STATE[ID]);
		}
	}
	
	/**
	 * Flips every signed speed so that "forward" always points at the opponent. Walking states
	 * swap 4 and 6, and a dash becomes a backward walk at walk speed.
	 */
	public void Rev_Sp(int ID,int TMP_STATE,int TMP_C_STATE){
		WSP[ID]*=-1;
		DSP[ID]*=-1;
		JXSP[ID]*=-1;
		BJSP[ID]*=-1;
		REV[ID]*=-1;
		switch(TMP_STATE){
			case 4:
				XSP[ID]=WSP[ID];
				imgn[ID]=1;
				STATE[ID]=6;
				break;
			case 6:
				XSP[ID]=-WSP[ID];
				imgn[ID]=1;
				STATE[ID]=4;
				break;
			case 66:
				XSP[ID]=-WSP[ID];
				imgn[ID]=1;
				STATE[ID]=4;
				break;
			default: break;
		}
		switch(TMP_C_STATE){
			case 4:
				C_STATE[ID]=6;
				break;
			case 6:
				C_STATE[ID]=4;
				break;
			default:break;
		}
	}
	
	public void Measure(){//2身の距離測定
		DIST_X=Math.abs(pos_x[P]-pos_x[C]);
		DIST_Y=Math.abs(pos_y[P]-pos_y[C]);
	}
	
	public void Obs_Pos(){
		for(int i=0;i<=1;i++){
			if(pos_x[i]<ACT_AREA_L){
				pos_x[i]=ACT_AREA_L;
			}else if(pos_x[i]>ACT_AREA_H) pos_x[i]=ACT_AREA_H;
		}
	}
	
	public void Push(){
		if(DIST_X<DIST_MIN&&DIST_Y<55){
			// Each side moves half the overlap; integer division leaves one pixel when it is odd.
			// DIST_MIN 40 and DIST_X 31 move each by 4.
			int GAP=(DIST_MIN-DIST_X)/2;
			if(pos_x[C]>pos_x[P]){
				pos_x[P]-=GAP;
				pos_x[C]+=GAP;
			}else{
				pos_x[P]+=GAP;
				pos_x[C]-=GAP;
			}
		}
	}
	
	/**
	 * FOCUS_P is true when ID 0 passes 1 or ID 1 passes 0; any other FID leaves it unchanged.
	 */
	public void Obs_Focus(int ID,int FID){
		switch(ID){
			case 0:
				switch(FID){
					case 0: FOCUS_P=false; break;
					case 1: FOCUS_P=true; break;
					default: break;
				}
				break;
			case 1:
				switch(FID){
					case 0: FOCUS_P=true; break;
					case 1: FOCUS_P=false; break;
					default: break;
				}
				break;
		}
	}
	
	public void step(int ID){
		// Short hop: 7 at t=0, 4 at t=0.5, -3 at t=1.
		int Interval_Y=(int)(7-10*t_j[ID]*t_j[ID]);
		pos_x[ID]+=XSP[ID];
		if(DEF_POS_Y[ID]-pos_y[ID]<=-Interval_Y){
			pos_y[ID]=DEF_POS_Y[ID];
			t_j[ID]=0;
			ChState(ID,C_STATE[ID]);
		}else{
			pos_y[ID]-=Interval_Y;
			t_j[ID]+=0.5;
		}
	}
	
	public void Obs_Life(int ID){
		// The STATE<76 test stops the recursion, because ChState calls Obs_Life again after STATE
		// has already become 76.
		if(life[ID]<=0&&time>0&&STATE[ID]<76){
			ChState(ID,76);
			// These values replace the speeds ChState just read from the attacker's AT row, so a
			// KO always launches with 15 and 20.
			XSP[ID]=15;
			YSP[ID]=20;
		}
	}
	
	public void STATE_Win(int ID){
		if(SP==50&&stcount[ID]%2==0) return;
		switch(CHAR[ID]){
			case 0:
				if(count[ID]<2) count[ID]++;
				break;
			case 1:
				if(stcount[ID]%3==0) counter(ID);
				break;
			case 2:
				counter(ID);
				break;
			case 3:
				if(count[ID]<8) count[ID]++;
				break;
			default: break;
		}
	}
	
	public void STATE_Lose(int ID){
		int OID=1-ID;
		switch(STATE[OID]){
			case 4:
				ChState(OID,0);
				break;
			case 6:
				ChState(OID,0);
				break;
			case 66:
				ChState(OID,0);
				break;
			default: break;
		}
		// Clears both combos and locks the winner, with C_STATE 0 so no walk resumes.
		combo[OID]=combo[ID]=0;
		LOCK[OID]=1;
		C_STATE[OID]=0;
	}
	
	public void STATE_Stop(int ID){//まっすぐ立つ
		switch(STATE[ID]){
			case 4:
				ChState(ID,0);
				break;
			case 6:
				ChState(ID,0);
				break;
			case 66:
				ChState(ID,0);
				break;
			default: break;
		}
	}
	
	public void STATE_Dash(int ID){
		counter(ID);
		pos_x[ID]+=XSP[ID];
	}
	
	public void J_jump(int ID){
		switch(STATE[ID]){
			case 0:
				XSP[ID]=0;
				B_jump(ID);
				break;
			case 4:
				XSP[ID]=-JXSP[ID];
				B_jump(ID);
				break;
			case 6:
				XSP[ID]=JXSP[ID];
				B_jump(ID);
				break;
			case 66:
				// A dash jump carries twice the jump X speed.
				XSP[ID]=JXSP[ID]*2;
				B_jump(ID);
				break;
			default: break;
		}
	}
	
	public void B_jump(int ID){//ジャンプのとき
		// On landing, a dash jump returns to forward walk (6) rather than to the dash.
		if(STATE[ID]==66){
			C_STATE[ID]=6;
		}else C_STATE[ID]=STATE[ID];
		ChState(ID,8);
	}
	
	public void STATE_jump(int ID){
		int OID=1-ID;
		int Interval_Y=(int)(JYSP[ID]-10*t_j[ID]*t_j[ID]);
		// A grounded opponent re-faces during the jump, so crossing over turns it around.
		if(STATE[OID]<40){
			if(pos_y[OID]==DEF_POS_Y[OID]) Def_Dir(OID);
		}
		// Lands when the next step would carry the fighter below DEF_POS_Y, then snaps to the
		// ground. With JYSP 20, the rise per tick is 20, 17, 10, -2 as t_j goes 0, 0.5, 1, 1.5.
		if(DEF_POS_Y[ID]-pos_y[ID]<=-Interval_Y){
			Def_Dir(ID);
			t_j[ID]=0;
			pos_y[ID]=DEF_POS_Y[ID];
			ChState(ID,C_STATE[ID]);
		}else{
			pos_x[ID]+=XSP[ID];
			pos_y[ID]-=Interval_Y;
			t_j[ID]+=0.5;
		}
	}
	
	public void STATE_jattack(int ID){//空中at
		int OID=1-ID;
		int Interval_Y=(int)(JYSP[ID]-10*t_j[ID]*t_j[ID]);
		if(STATE[OID]<40){
			if(pos_y[OID]==DEF_POS_Y[OID]) Def_Dir(OID);
		}
		if(DEF_POS_Y[ID]-pos_y[ID]<=-Interval_Y){
			Def_Dir(ID);
			t_j[ID]=0;
			pos_y[ID]=DEF_POS_Y[ID];
			ChState(ID,C_STATE[ID]);
		}else{
			pos_x[ID]+=XSP[ID];
			pos_y[ID]-=Interval_Y;
			t_j[ID]+=0.5;
			if(stcount[ID]==AT[CHAR[ID]][attype[ID]][2]) count[ID]++;
			if(pos_y[ID]<=pos_y[OID]+40){
				switch(STATE[OID]){
					case 4:
						if(Reach_J(ID)){
							gcount[OID]=0;
							GetEPos2(2,OID);
							ChState(OID,72);
						}
						break;
					case 57:
						if(Reach_J(ID)){
							if(CHAR[OID]==1&&atcount[OID]<8){
								B_Tech3_Flag[OID]=1;
								LOCK[OID]=1;
								// 100 has no case in jstate, so the attacker stops updating until
								// something else sets its state.
								STATE[ID]=100;
							}else Hit(ID,true,73);//シールド発動しない場合
						}
						break;
					case 72:
						if(Reach_J(ID)){
							gcount[OID]=0;
							GetEPos2(2,OID);
							ChState(OID,72);
						}
						break;
					case 74:break;
					case 76:break;
					case 77:break;
					case 78:break;
					case 102:break;
					default:
						if(pos_y[OID]==DEF_POS_Y[OID]){//地上にいるとき
							if(Reach_J(ID)){
								GetEPos2(1,OID);
								Sub_Life(ID,OID,AT[CHAR[ID]][attype[ID]][0]);
								ChState(OID,73);
							}
						}else{//空中にいるとき
							if(Reach_J(ID)){
								GetEPos2(1,OID);
								Sub_Life(ID,OID,AT[CHAR[ID]][attype[ID]][0]);
								ChState(OID,74);
							}
						}
						break;
				}
			}
		}
	}
	
	public boolean Reach_J(int ID){
		// AT columns 1 and 2 bound the active ticks as [start, end), and columns 4 and 5 give the
		// X and Y reach.
		if(atcount[ID]>=AT[CHAR[ID]][attype[ID]][1]&&atcount[ID]<AT[CHAR[ID]][attype[ID]][2]){//有効範囲チェック
			if(DIST_X<=AT[CHAR[ID]][attype[ID]][4]&&DIST_Y<=AT[CHAR[ID]][attype[ID]][5]){//距離チェック
				// Pushing atcount to the end of the active window makes this attack connect at
				// most once, however many ticks the opponent stays in reach.
				atcount[ID]=AT[CHAR[ID]][attype[ID]][2];//二重ヒット阻止のため
				return true;
			}
		}
		return false;
	}
	
	public void STATE_damage_a(int ID){//空中Damage
		// Knocked-up arc: 10, then 7 at t=0.7. pos_x moves against REV, away from the side the
		// fighter faces.
		int Interval_Y=(int)(10-5*t_j[ID]*t_j[ID]);
		if(DEF_POS_Y[ID]-pos_y[ID]<=-Interval_Y){
			t_j[ID]=0;
			thcount[ID]=0;
			pos_y[ID]=DEF_POS_Y[ID];
			ChState(ID,C_STATE[ID]);
		}else{
			pos_y[ID]-=Interval_Y;
			pos_x[ID]-=XSP[ID]*REV[ID];
			t_j[ID]+=0.7;
			if(stcount[ID]==1) count[ID]=1;
			else if(stcount[ID]==dmcount[ID]-1) count[ID]=0;
		}
	}
}
