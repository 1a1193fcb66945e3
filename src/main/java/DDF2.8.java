import java.applet.Applet;
import java.awt.event.KeyListener;

// This file is an excerpt of a larger class. It holds the fighting logic for two
// characters: state transitions, hit and reach checks, damage and guard handling,
// and the per-character technique routines. The members below are declared elsewhere
// in the class and are used here:
//   public void Sub_Life(int ID, int OID, int damage)
//   public void GetEPos1(int EID, int ID, int OID, int GAP_X, int GAP_Y)
//   public void GetEPos2(int EID, int ID)
//   public void ChState(int ID, int S)
//   public void Def_Dir(int ID)
//   public void Obs_Focus(int ID, int FID)
//   public void B_tech0(int ID)
//   public void B_tech1(int ID)
//   public void B_tech2(int ID)
//   public void B_tech_esc(int ID)
//   public void B_tech3(int ID)
//   public void B_tech4(int ID)
//   public void W_tech0(int ID)
//   public void W_tech1(int ID)
//   public void W_tech2(int ID)
//   public void W_tech3(int ID)
//   public void W_tech4(int ID)
//   public void G_tech0(int ID)
//   public void G_tech1(int ID)
//   public void G_tech2(int ID)
//   public void G_tech3(int ID)
public class DDF2 extends Applet implements Runnable,KeyListener
{
	/*ゲーム関連の変数*/
	private int FightState=0;
	private int[]life=new int[2];
	private int[]gauge=new int[2];
	private boolean PUSH;
	private float[]t_j={0,0};
	private int[]LOCK={1,1};
	private int BGY=0		/*背景用*/
	,DIST_X,DIST_Y	/*相手との距離*/
	,DIST_MIN	/*自分から相手の距離（最小）*/
	,ACT_AREA_L	/*舞台左の境界線*/
	,ACT_AREA_H;	/*舞台右の境界線*/
	/*プレイヤーの状態管理変数*/
	private int[]CHAR={0,0},STATE={0,0},C_STATE={0,0}	/*キャラ・状態・コモン状態*/
	,N_STATE={0,0},REV=new int[2],ATSTOP={0,0},stcount={0,0};
	//N_STATE=予約状態を表す.初期化はしない　REV=画像の反転	ATSTOP=攻撃中の相手の動きを停止するフラグ
	private int[]thcount={0,0},count={0,0},atcount={0,0}
	,gcount={0,0},dmcount={0,0};	/*thcount÷Think関数 count÷キャラ用 atcount÷攻撃 gcount÷ガード dmcount÷ダメージ*/
	private int[]XSP={0,0},YSP={0,0}/*X移動用速度、Y移動用速度*/;
	private int []pos_x={0,0},pos_y={0,0};
	private int[]DEF_POS_Y = new int[2];
	private int[][]len;	/*パターン分割*/
	private int[]imgn={0,0}	/*画像番号*/
	,attype={0,0};	/*攻撃のタイプ*/
	private int G_tech1_Flag[] = {0,0};
	private int W_Tech3_Flag[] = {0,0};
	private boolean G_tech3_Flag = false;
	private int[]ecount;
	private int[][][]AT;	/*キャラ・攻撃タイプ別の攻撃データ*/

	/*------------------
	状態遷移（外部関数）
	------------------*/
public void STATE_down(int ID,int VX,int VY,int G){	/*落ちていく状態*/
int Interval_Y;
	// y grows downward. With VY 20 and G 5 at t_j 2, Interval_Y is 0. The ground test fires when
	// the next step would pass DEF_POS_Y.
	Interval_Y=(int)(VY-G*t_j[ID]*t_j[ID]);
	if(DEF_POS_Y[ID]-pos_y[ID]<=-Interval_Y){	/*ダウンしたとき*/
		t_j[ID]=0;
		pos_y[ID]=DEF_POS_Y[ID];
		if(C_STATE[ID]==4&&STATE[ID]==75){
			ChState(ID,78);
		
		}else{
			ChState(ID,77);
		
		}
	}else{		/*空中にいるとき*/
	
		// The first call only moves t_j off 0, then it goes 0.1, 0.6, 1.1, and so on.
		if(t_j[ID]==0){
			t_j[ID]+=0.1;	/*自由落下*/
		}else{
			pos_y[ID]-=Interval_Y;
			pos_x[ID]-=VX*REV[ID];
			t_j[ID]+=0.5;
			if(count[ID]<len[ID][imgn[ID]]-1)count[ID]++;
		}
	}
}

public void STATE_down_2(int ID){
	
	// t_j counts frames here: 0 and 1 rise 10 each, 2 and 3 drop 10 each, 4 and 5 pin to the
	// ground, 6 recovers.
	if(t_j[ID]>=6){	/*復帰状態*/
		// A knockdown with no life left while FightState is 2 leads to state 102 instead of the
		// common state.
		if(life[ID] <= 0 && FightState == 2){
			ChState(ID,102);
		}else{
			ChState(ID,C_STATE[ID]);
		}
		t_j[ID]	=0;
		thcount[ID] = 0;
		
	}else if(t_j[ID]>=4){
	
		pos_y[ID]=DEF_POS_Y[ID];
		t_j[ID]++;
		
	}else if(t_j[ID]>=2){
	
		pos_x[ID]-=XSP[ID]*REV[ID];
		pos_y[ID]+=10;
		t_j[ID]++;
		
	}else if(t_j[ID]<2){
	
		if(t_j[ID]==0){
			BGY++;		/*ヒットストップ*/
			GetEPos2(3, ID);
			pos_x[ID]-=XSP[ID]*REV[ID];
			pos_y[ID]-=10;
			
		}else if(t_j[ID]==1){
			BGY=-10;
			pos_x[ID]-=XSP[ID]*REV[ID];
			pos_y[ID]-=10;
		}
		t_j[ID]++;
	}

}

public void STATE_down_3(int ID){
	/*打撃投げ時の演出*/
	if(count[ID] == len[ID][imgn[ID]] -1){
		ChState(ID,C_STATE[ID]);
		thcount[ID] = 0;
	}else{
		pos_x[ID]-=18*REV[ID];
		count[ID]++;
	}
}

public boolean Obs_Connect(int ID,int state){
	/*キャラ別状態遷移割り込み制約*/
	switch(CHAR[ID]){
	case 0:/*Dicky*/
		/*同じ技の最中なら予約だけする*/
		if(state==58 && STATE[ID]==58){
		N_STATE[ID] = state;
		return false;
		}
		/*ゲージが足りないときは出せない*/
		if(state==56&&gauge[ID]<70)return false;
		break;
	case 1:/*Berad*/
		/*ゲージチェック*/
		if(state==58&&gauge[ID]<70)return false;
		break;
	case 2:/*Weincher*/
		/*打撃投げをした後は、不可能*/
		if(state==57&&W_Tech3_Flag[ID] == 1)return false;
		/*ゲージチェック*/
		if(state==58&&gauge[ID]<70)return false;
		break;
	case 3:/*Gurara*/
		/*ゲージとフラグのチェック*/
		if(state==57&&(gauge[ID]<70||G_tech3_Flag))return false;
		/*ゲージ満タンのチェック*/
		if(STATE[ID] == 55){
			if(state == 56)return true;
			// In state 55, Gurara may go to 56 at any time, and to 57 only with gauge exactly 70
			// and the flag clear.
			if(state == 57&&gauge[ID] == 70&&!G_tech3_Flag)return true;
		}
		break;
	default:
		break;
	}
	// The character rules above run before this check, so gauge and flag limits hold even when
	// LOCK is 0.
	if(LOCK[ID]==0)return true;
	if(STATE[ID]==state)return false;	/*既に同じ状態のときは無効*/
	if(STATE[ID]>=55)return false; 	/*攻撃とダメージ系をする場合は中断は不可能*/
	
	if(state == 50){
		if(STATE[ID] == 51)return false;	
	}else if(state == 51){
		// A 50 to 51 chain is only queued while still inside attack 0's window and within its X
		// and Y reach. Outside those, the request is dropped.
		if(STATE[ID] == 50 && stcount[ID] <= AT[CHAR[ID]][0][2] &&
		   DIST_X <= AT[CHAR[ID]][0][4] && DIST_Y <= AT[CHAR[ID]][0][5]){	/*攻撃範囲の時だけ*/

			if(N_STATE[ID] < 55){	/*攻撃状態以上の移行を認めない*/
				N_STATE[ID] = state;
				return false;
			}
		}
	}else if(state >= 55){
		if(STATE[ID] == 50){
			if(stcount[ID] <= AT[CHAR[ID]][0][2]){
				N_STATE[ID] = state;
				return false;
			}
		}else if(STATE[ID] == 51){
			if(stcount[ID] <= AT[CHAR[ID]][1][2]){
				N_STATE[ID] = state;
				return false;
			}
		}
	}
	// Except for the unlocked and Gurara cases above, a request is never applied here: it returns
	// false and may only be stored in N_STATE for STATE_attack or a technique to pick up.
	return false;
}

/*--------
   判定
--------*/
    
public boolean Reach(int ID){/*判定チェック*/
//攻撃範囲の判定

	int OID=1-ID;
		    
	// AT fields used: [1] and [2] are the active frames (end excluded), [4] and [5] are the X and
	// Y reach. The attacker must also face the opponent.
	if(atcount[ID]>=AT[CHAR[ID]][attype[ID]][1]&&atcount[ID]<AT[CHAR[ID]][attype[ID]][2]
	&&DIST_X<=AT[CHAR[ID]][attype[ID]][4]&&DIST_Y<=AT[CHAR[ID]][attype[ID]][5]
	&&((REV[ID]==1&&pos_x[ID]<=pos_x[OID])||(REV[ID]==-1&&pos_x[ID]>=pos_x[OID]))){
		// Jumping atcount to the window end makes every later Reach fail, so each attack lands at
		// most once.
		atcount[ID]=AT[CHAR[ID]][attype[ID]][2];
		return true;
	}
	return false;				/*範囲外ならfalse*/
}

public void Hit(int ID,boolean hit,int OSTATE){
/*ヒット時に相手に与えるダメージとガードされた時の処理*/
	int OID=1-ID;
	if(hit){	/*命中したエフェクト*/
		GetEPos1(1,ID,OID,AT[CHAR[ID]][attype[ID]][12],AT[CHAR[ID]][attype[ID]][13]);
		Sub_Life(ID,OID,AT[CHAR[ID]][attype[ID]][0]);
	}else{
		gcount[OID]=0;
		GetEPos1(2,ID,OID,AT[CHAR[ID]][attype[ID]][12],AT[CHAR[ID]][attype[ID]][13]);
	}
	ChState(OID,OSTATE);
	Obs_Focus(ID,AT[CHAR[ID]][attype[ID]][6]);
}

public void STATE_attack(int ID){
	/*アタック連続技*/
	int OID=1-ID;
	// A queued state only fires after frame [1] and up to frame [2] of the current attack.
	if(N_STATE[ID]>=1&&stcount[ID]>AT[CHAR[ID]][attype[ID]][1]&&
	stcount[ID]<=AT[CHAR[ID]][attype[ID]][2]){	/*予約状態がある時*/
		ChState(ID,N_STATE[ID]);
		N_STATE[ID]=0;
		gcount[OID]=0;	/*ヒットしなかった場合も*/
	}else if(count[ID]++==len[ID][imgn[ID]]-1)ChState(ID,C_STATE[ID]);
	else		/*モーション共通部分*/
	OtherState(ID,OID,73,74);
}

public void OtherState(int ID,int OID,int StandDamState,int AirDamState){
	/*攻撃時の判定、相手の動きパターン*/
		switch(STATE[OID]){
		case 4:
			if(Reach(ID))Hit(ID,false,72);
			break;
		case 72: /*地上ガード*/
			if(Reach(ID))Hit(ID,false,72);
			break;
		case 74:	/*空中のけぞり*/
		case 76:	/*ふっとび*/
		case 77:	/*ダウン*/
		case 78:
		case 102:
			break; /*共に判定はなし*/
		default:	/*他の状態*/
			if(pos_y[OID]!=DEF_POS_Y[OID]){	/*空中にいるとき*/
				if(Reach(ID))Hit(ID,true,AirDamState);
			}else{	/*地上*/	
				if(Reach(ID))Hit(ID,true,StandDamState); 
			}
			break;
		}
	
}

public void STATE_guard(int ID){	/*ガード状態*/
	int OID=1-ID;
	// At a stage edge the guarder cannot slide, so the attacker is pushed back 8 instead. This
	// only happens during a plain 50, 51 or 53 and with no technique flag set.
	if(ecount[1] >= 1){
		if(pos_x[ID] > ACT_AREA_L&&pos_x[ID] < ACT_AREA_H)pos_x[ID]-=XSP[ID]*REV[ID];
		else if(G_tech1_Flag[OID] == 0&&G_tech3_Flag == false&&W_Tech3_Flag[OID] == 0&&
			(STATE[OID] == 50||STATE[OID] == 51||STATE[OID] == 53))pos_x[OID] += REV[ID] * 8;
	}
	// Post-increment: with AT[..][3] equal to 5, guard ends on the sixth call after gcount was
	// reset.
	if(gcount[ID]++>=AT[CHAR[OID]][attype[OID]][3]){
		thcount[ID]=0;
		ChState(ID,C_STATE[ID]);
	}
}

public void STATE_damage(int ID){	/*ダメージあり状態*/
	int OID=1-ID;
	if(stcount[ID]==dmcount[ID]){
		thcount[ID]=0;
		XSP[ID]=0;
		ChState(ID,C_STATE[ID]);
	}else if(stcount[ID]==dmcount[ID]-1)count[ID]=0;
	else if(stcount[ID]==1)count[ID]=1;
	if(stcount[ID]==2){
		if(pos_x[ID] > ACT_AREA_L&&pos_x[ID] < ACT_AREA_H)pos_x[ID]-=XSP[ID]*REV[ID];
		else if(G_tech3_Flag == false&&W_Tech3_Flag[OID] == 0&&
			(STATE[OID] == 50||STATE[OID] == 51||STATE[OID] == 53))pos_x[OID] += REV[ID] * 6;
	}
}

	/*--------------------------------------
	  投げ技（関連)
	--------------------------------------*/

public boolean Throw(int ID){	/*投げが成立するか*/
	int OID=1-ID;
	if(STATE[ID]==6&&pos_y[OID]==DEF_POS_Y[OID]&&STATE[OID]<72&&DIST_X<DIST_MIN+10
	&&thcount[OID]>=3){
		return true;
	}
	return false;
}

public boolean Throw_tech(int ID){	/*投げ技が成立するか*/
	int OID=1-ID;
	if(pos_y[OID]==DEF_POS_Y[OID]&&STATE[OID]!=72&&STATE[OID]<74
	&&(DIST_X<=AT[CHAR[ID]][attype[ID]][4]||STATE[OID]==73)&&thcount[OID]>=3){
		return true;
	}
	return false;
}

/*----------
必殺技処理
----------*/

public void TYPE_tech(int ID){	/*タイプ共通技関連*/
int OID=1-ID;
	switch(STATE[ID]){
		case 52:
			switch(CHAR[ID]){
			case 0:D_tech0(ID);break;
			case 1:B_tech0(ID);break;
			case 2:W_tech0(ID);break;
			case 3:G_tech0(ID);break;
			}
			break;
		case 55:
			switch(CHAR[ID]){
			case 0:D_tech1(ID);break;
			case 1:
				if(!(atcount[ID]>1||Throw_tech(ID))){
					// STATE is set directly rather than through ChState. A guarding opponent is
					// put into 72 again.
					STATE[ID] = 59;
					if(STATE[OID]==72)ChState(OID,72);
				}
				else B_tech1(ID);
				break;
			case 2:W_tech1(ID);break;
			case 3:G_tech1(ID);break;
			}
			break;
		case 56:
			switch(CHAR[ID]){
			case 0:D_tech2(ID);break;
			case 1:B_tech2(ID);break;
			case 2:W_tech2(ID);break;
			case 3:G_tech2(ID);break;
			}
			break;
		case 57:
			switch(CHAR[ID]){
			case 1:B_tech3(ID);break;
			case 2:W_tech3(ID);break;
			case 3:G_tech3(ID);break;
			}
			break;
		case 58:
			switch(CHAR[ID]){
			case 0:D_tech3_1(ID);break;
			case 1:
			if(atcount[ID] == 1)GetEPos2(5,ID);
			if(!(atcount[ID]>1||Throw_tech(ID))){
				STATE[ID] = 59;
				if(STATE[OID]==72)ChState(OID,72);
			}
			else B_tech4(ID);
			break;
			case 2:W_tech4(ID);
				break;
			}
			break;
		case 59:
			switch(CHAR[ID]){
			case 0:D_tech3_2(ID);break;
			case 1:B_tech_esc(ID);break;
			}
			break;
		case 60:
			switch(CHAR[ID]){
			case 0:D_tech4(ID);break;
			}
			break;

		}
}

	/*-----------
	  心像魔獣
	-----------*/
public void D_tech0(int ID){	/*挑発*/
	int OID=1-ID,Interval_Y;
	Interval_Y=(int)(20-5*t_j[OID]*t_j[OID]); /*自由落下*/

	if(atcount[ID]==1){
		pos_x[OID]=pos_x[ID]+REV[ID]*35;
		pos_y[OID]=pos_y[OID]-5;
		GetEPos2(4,OID);
		ATSTOP[ID]=1;
	}else if(atcount[ID]<=3){
		pos_x[OID]+=3*REV[OID];
	}else if(atcount[ID]==4){
		imgn[OID]=7;
	}else{
		if(DEF_POS_Y[OID] - pos_y[OID] <= -Interval_Y){
			PUSH=true;
			pos_y[OID]=DEF_POS_Y[OID];
			LOCK[OID]=1;
			// The two sides restart with different t_j values.
			if(OID==1)t_j[OID]= -1; else t_j[OID]=0;
			imgn[OID]=8;
			count[OID]=0;
			XSP[OID]= -6;
			STATE[OID]=77;
			// Damage is only applied once the thrown opponent lands.
			Sub_Life(ID,OID,AT[CHAR[ID]][attype[ID]][0]);
			ChState(ID,C_STATE[ID]);
		}else{
			if(t_j[OID]==0)t_j[OID]+=0.1; /*空中にいるとき自由落下*/
			else{
				pos_y[OID]-=Interval_Y;
				pos_x[OID]+=20*REV[OID];
				t_j[OID]+=0.5;
				if(count[OID]<len[OID][imgn[OID]]-1)count[OID]++;
			}
		}
	}
	if(count[ID]<len[ID][imgn[ID]]-1)count[ID]++;
}


public void D_tech1(int ID){	/*幻槍*/
	int OID=1-ID;
	switch(stcount[ID]){
	case 1:
		count[ID]++;
		pos_x[ID]+=10*REV[ID];
		break;
	case 2:
		count[ID]++;
		break;
	case 3:count[ID]++;
		OtherState(ID,OID,76,76);
		// Keeps the opponent's guard timer from expiring mid-technique.
		gcount[OID]=0; /*相手がガード中でも中断しない*/
		break;
	case 4:	/*Hstop*/
		BGY+=3;
		pos_x[ID]=pos_x[ID]+20*REV[ID];
		GetEPos2(3,ID);
		count[ID]++;
		break;
	case 5:BGY= -10; 
		break;
	case 10:count[ID]++;
		break;
	case 11:ChState(ID,C_STATE[ID]);
		break;
	}
}


/*S撃：沸豎雷*/
public void D_tech4(int ID){
int OID=1-ID;
	switch(STATE[OID]){
		case 4:
			if(Reach(ID))Hit(ID,false,72);
			break;
		case 72:
			if(Reach(ID))Hit(ID,false,72); /*地上ガードと同じ*/
			break;
		case 74:	/*空中のけぞり*/
		case 76:	/*ふっとび*/
		case 77:	/*ダウン*/
		case 78:
		case 102:
			break; /*共に判定はなし*/
		default:	/*他の状態*/
		// An opponent whose YSP is 30 is not hit.
		if(YSP[OID]!=30)
			if(Reach(ID))Hit(ID,true,75);
			break;
		}
		switch(stcount[ID]){
		case 1://step up
		pos_x[ID]+=15*REV[ID];
		break;
		case 2://jump
		count[ID]++;
		break;
		case 5://fall
		count[ID]--;
		break;
		}
		if(stcount[ID]>=2)jump(ID,25,REV[ID]*7,20);
}

public void jump(int ID,int V,int VX,int VY){
int Interval_Y;
	// t_j starts at 0 with no 0.1 step. With V 25 and VY 20 the moves are 25, 20, 5 up, then 20,
	// 55 down.
	Interval_Y=(int)(V-VY*t_j[ID]*t_j[ID]);
	if(DEF_POS_Y[ID] - pos_y[ID] <= -Interval_Y){	/*着地したとき*/
		t_j[ID]= 0;
		pos_y[ID]=DEF_POS_Y[ID];
		Def_Dir(ID);
		ChState(ID,C_STATE[ID]);
	}else{
		pos_x[ID]+=VX;
		pos_y[ID]-=Interval_Y;
		t_j[ID]+=0.5;
	}
}

   //S撃：天雷痛
   public void D_tech3_1(int ID){
   int OID=1-ID;
	OtherState(ID,OID,73,74);
	switch(stcount[ID]){
        case 1:count[ID]++;
	   pos_x[ID]+=REV[ID]*20;       
	   break;
	case 2:count[ID]++;
	   pos_x[ID]+=REV[ID]*20;
	   break;
	case 3:
	   // Frames 3 to 6 turn a queued 58 into the follow-up 59. Obs_Connect queues it when 58 is
	   // pressed again.
	   if(N_STATE[ID]==58){
	   	ChState(ID,59);		/*このときのみ必殺技の続き*/
	   	N_STATE[ID] = 0;
	   }else{
	   pos_x[ID]+=REV[ID]*10;
	   }
	   break;
	case 4:
	   if(N_STATE[ID]==58){
	   	ChState(ID,59);
	   	N_STATE[ID] = 0;
	   }
	   break;
	case 5:
	   if(N_STATE[ID]==58){
	   	ChState(ID,59);
	   	N_STATE[ID] = 0;
	   }
	   break;
	case 6:
	   if(N_STATE[ID]==58){
	   	ChState(ID,59);
	   	N_STATE[ID] = 0;
	   }else{
	   count[ID]--;
	   }
	   break;
        case 7:
        ChState(ID,C_STATE[ID]); 
	   break;
	}
	}
	
	   public void D_tech3_2(int ID){
	   int OID=1-ID;
 	switch(STATE[OID]) {    
          case 4:
			if(Reach(ID))Hit(ID,false,72);
			break;
		case 72:
			if(Reach(ID))Hit(ID,false,72); /*地上ガードと同じ*/
			break;
		case 74:	/*空中のけぞり*/
		case 76:	/*ふっとび*/
		case 77:	/*ダウン*/
		case 78:
		case 102:	
			break;
            default:
			   if(Reach(ID))Hit(ID,true,75);
			break;
            }
	switch(stcount[ID]){
	case 1:count[ID]=1;
		break;
	case 2:count[ID]=2;
		break;
	case 4:count[ID]=3;
		break;
	case 5:count[ID]=0;
		imgn[ID]=0;
		break;
	}
	jump(ID,10,REV[ID]*15,5);
	}
   
/*逆鱗*/
public void D_tech2(int ID){
int OID=1-ID,px=20*REV[OID];
	switch(STATE[OID]){ 
		case 4:
			if(Reach(ID)){
				pos_x[OID]=pos_x[OID]-px;
				// Resetting gcount keeps the guard from running out while the hits continue.
				gcount[OID]=0;	/*カウントアップさせない*/
				GetEPos2(2,OID);
				ChState(OID,72);
			}
			break;
		case 72:
			if(Reach(ID)){
				pos_x[OID]=pos_x[OID]-px;
				gcount[OID]=0;
				GetEPos2(2,OID);
				ChState(OID,72);
			}
			break;
		case 74:
		case 76:
		case 77:
		case 78:
		case 102:
			break;
		default:
			// Only on the first active frame, a fixed 130 by 70 range is used, with no facing
			// test.
			if(atcount[ID] == AT[CHAR[ID]][attype[ID]][1]){
				if(DIST_X <= 130 && DIST_Y <= 70){
					atcount[ID] = AT[CHAR[ID]][attype[ID]][2] ;
					GetEPos2(1,OID);
					Sub_Life(ID,OID,AT[CHAR[ID]][attype[ID]][0]);
					ChState(OID,76);
				}
			}else{
			if(Reach(ID)){
				GetEPos2(1,OID);
				Sub_Life(ID,OID,AT[CHAR[ID]][attype[ID]][0]);
				ChState(OID,76);
			}
			}
			break;
		}

	switch(stcount[ID]){
		case 1:
	GetEPos2(5,ID);
		break;
		case 2:
	count[ID]=2;
	GetEPos2(6,ID);
		break;
		case 10:
	// This ends in state 0, not C_STATE.
	ChState(ID,0);
		break;
	}
}
}
