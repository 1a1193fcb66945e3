import java.applet.Applet;
import java.awt.Color;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

public class DDF2 extends Applet implements Runnable, KeyListener{
	
	// ゲージ色用
	Color GaugeColor_Max = new Color(160,20,0);
	Color GaugeColor_Gen = new Color(180,30,0);
	Color GaugeColor_P;
	Color GaugeColor_C;
	
	// エフェクト停止中の判定
	private boolean STOP;
	
	//メニュープレイヤー時選択キャラクタ
	private int target=0;
	//敵番号ロック
	private int LOCK[]={1,1};
	//エフェクト
	private int EFECT[]=new int[2];
	
	// ゲーム状態移行時のフラグ管理	
	// =0:START =1=SELECT LEVEL
	// =3=SELECT CHARACTER =4=PRESS CONTINUE KEY
	// =5=NOW PLAY =6=DISPLAY ENEMY =8=BIT DISPLAY
	// =9=DISPLAY SCORE =10=INPUT YOUR NAME =11=DISPLAY RANKING
	private int GameState;
	// スコア値
	private int score[] = new int[2];
	//ステージスコア
	private int Rest_Life;
	private int Rest_Time;
	private int Perfect;
	private int FightState;
	private boolean Level_Selected=false;
	private boolean Continue_Selected=false;
	
	//ビットデット時
	private int Bit_count=0;
	
	private int Continue_Key=0;
	

	// 画面表示用カウンタ
	private int strcount=0;
	
	//プレイヤーと敵の番号
	private int P=0,C=1;
	// 押下キー
	private int keycode;
	
	// キャラクタ,キャラ番号
	private int[] CHAR = new int[2];
	
	private int CHAR_P=0;
	
	// 状態
	private int[] STATE = new int[2];
	// 関連状態
	private int[] C_STATE = new int[2];
	// 使用できる技の遷移
	private int[] N_STATE = new int[2];
	
	// リバースフラグ
	private int[] REV = new int[2];
	//攻撃フラグ
	private int ATSTOP[] = new int[2];
	
	private int life[] = new int[2];
	private int gauge[] = new int[2];
	
	// timer
	private int time;
	private int color_t;
	
	// 各キャラカウンタ
	private int count[] = new int[2];
	private int ccount[] = new int[2];
	private int ccount2[] = new int[2];
	
	// 各キャラ座標
	private int pos_x[] = new int[2];
	private int pos_y[] = new int[2];
	
	// 各キャラエフェクト座標
	private int Epos_x[] = new int[2];
	private int Epos_y[] = new int[2];
	
	// キャラ横幅
	private int CW[] = new int[2];
	// 各キャラパターン数テーブル
	private int len[] [];
	private int COM_LEN;
	
	private int COMMAND[] = new int[4];
	private int COMMAND2[] = new int[3];
	private int ALLCOMMAND2;
	
	// 各キャラ画像NO.
	private int imgn[] = new int[2];
	private int combo[] = new int[2];
	//テカ専用
	private int Pos_W_Tech4_Efect_X[] = new int[10];
	final int[] Pos_W_Tech4_Efect_X_Way_L;
	final int[] Pos_W_Tech4_Efect_X_Way_R;
	private int Pos_W_Tech4_Efect_Y[] = new int[10];
	final int[] Pos_W_Tech4_Efect_Y_Way;
	
	// レベル
	private int LEVEL;// =1-easy 2-normal 3-hard 4-extra
	
	// ランキングネーム表示文字
	char[] CharAlpha;
	// 一文字毎の文字テーブル
	int[] CharTarget;
	// cursor
	int PosCharTarget;
	
	// エフェクト毎の画像名テーブル
	String[][] efectname;
	
	private int[] ecount;
	
	// 技コマンドテーブル
	private int[][] TECH;
	
    public void timer()
    {
    	// time is tested before the decrement, so the blink phase starts on the call that takes it
    	// from 110 to 109.
    	if((time--<=110)){
    		if(time%10==9){	// 点滅開始
    			// On a call where time ends in 9, color_t is set to 50 and cut to 25 in the same
    			// call. The next call takes it to 0, where it stays until the next 9.
    			color_t=50;	// 50が点灯色で下がっていく
    		}
    		
    		if(color_t>=25) color_t-=25; // 25が消灯色
    	}
    	// time out
    	if(time<=0){
    		// At time out both sides are locked, and the states 4, 6 and 66 drop back to 0.
    		for(int i=0;i<=1;i++){
    			LOCK[i]=1;
    			switch(STATE[i]){
    				case 4:
    				case 6:
    				case 66:
    					ChState(i,0);
    				default:
    			}
    		}
    		// Only the call that reaches -1 forces the fight result, so this happens once.
    		if(time==-1){
    			if(FightState==2) FightState=4;	//time upで強制的に決着
    		}
    	}
    }
    
	public void counter(int ID){
		// コマ送りカウンタ
		if(count[ID]>=len[ID][imgn[ID]]-1) count[ID]=0;
		else count[ID]++;
	}
    
	public void Add_Gauge(int ID,int quantity){
		gauge[ID]+=quantity;
		// Only the top is clamped at 70. A negative quantity is not bounded.
		if(gauge[ID]>70) gauge[ID]=70;
	}
	
	public void Sub_Life(int ID,int OID,int damage){
		if(life[ID]>0){		// 既にＫＯ状態じゃないときのみ
			// The else pairs with the inner if and the second else with the outer one. In extra
			// mode ID 0 deals two thirds, e.g. 10 becomes 6, and the other side deals half again,
			// e.g. 10 becomes 15.
			if(LEVEL==4) if(ID==0) life[OID]-=damage*2/3;
				else life[OID]-=damage*3/2;	// extra modeのダメージ
			else life[OID]-=damage;
			// ダメージスコア
			if(damage>20) score[ID]+=500;
			else if(damage>10) score[ID]+=150;
			else if(damage>7) score[ID]+=100;
			else score[ID]+=50;
		}
	}
	
	public void Add_Score(){
		switch(LEVEL){
			case 1:
				if(life[P]==100) Perfect+=1000;
				Rest_Life+=6*life[P];
				Rest_Time+=6*(time/10);
				break;
			case 2:
				if(life[P]==100) Perfect+=1000;
				Rest_Life+=8*life[P];
				Rest_Time+=8*(time/10);
				break;
			case 3:
				if(life[P]==100) Perfect+=1000;
				Rest_Life+=10*life[P];
				Rest_Time+=10*(time/10);
				break;
			case 4:
				if(life[P]==100) Perfect+=1000;
				Rest_Life+=12*life[P];
				Rest_Time+=12*(time/10);
				break;
		}
		// Rounds each bonus up to a multiple of 10, e.g. 6*57=342 becomes 350. The bonuses add up
		// across calls until DispScore_Key folds them in.
		if(Rest_Life%10!=0) Rest_Life+=10-(Rest_Life%10);
		if(Rest_Time%10!=0) Rest_Time+=10-(Rest_Time%10);
	}
	
	public void Color_Gauge(){
		// A full gauge alternates its two colours each tick. Below 70 the colour is left as it
		// was.
		if(gauge[P]>=70){
			if(time%2==0) GaugeColor_P=GaugeColor_Max;
			else GaugeColor_P=GaugeColor_Gen;
		}
		if(gauge[C]>=70){
			if(time%2==0) GaugeColor_C=GaugeColor_Max;
			else GaugeColor_C=GaugeColor_Gen;
		}
	}
	
	// エフェクトのコマ送り、最後のコマで終了
	public void EfectCounter(int ID,int ENUM){
		// ecount is kept per effect, not per side. After the last frame the side's effect is
		// cleared.
		if(ecount[ENUM]==efectname[ENUM].length-1){
			ecount[ENUM]=0;
			EFECT[ID]=0;
		}else ecount[ENUM]++;
	}
	
	// グラフィックエフェクト（相手キャラ用）の座標指定
	public void GetEPos1(int EID,int ID,int OID,int GAP_X,int GAP_Y){
		// While STOP is set, no new effect starts, but the position is still moved and the combo
		// check uses the effect already running.
		if(!STOP){
			EFECT[OID]=EID;	// 相手キャラ用なのでOID
			ecount[EID]=0;
		}
		switch(REV[ID]){
			// Any REV other than -1 or 1 leaves the x position unchanged.
			case -1: Epos_x[OID]=pos_x[ID]+60-GAP_X; break;	// L
			case 1: Epos_x[OID]=pos_x[ID]+GAP_X; break;		// R
		}
		Epos_y[OID]=pos_y[ID]+GAP_Y;
		ATSTOP[ID]=1;
		if(EFECT[OID]==1) combo[ID]++;
	}
	
	// グラフィックエフェクト（自キャラ用）の座標指定
	public void GetEPos2(int EID,int ID){
		int OID=1-ID;
		if(!STOP){
			EFECT[ID]=EID;
			ecount[EID]=0;
		}
		// This switches on EFECT[ID], not EID, so during STOP the running effect is repositioned.
		switch(EFECT[ID]){
			case 1: // 剣振り
				switch(REV[ID]){
					case -1: Epos_x[ID]=pos_x[ID]+CW[ID]; break;
					case 1: Epos_x[ID]=pos_x[ID]+50; break;
				}
				Epos_y[ID]=pos_y[ID]+40;
				ATSTOP[OID]=1;
				combo[OID]++;
				break;
			case 2: // 胸像
				switch(REV[ID]){
					case -1: Epos_x[ID]=pos_x[ID]+CW[ID]; break;
					case 1: Epos_x[ID]=pos_x[ID]+50; break;
				}
				Epos_y[ID]=pos_y[ID]+40;
				ATSTOP[OID]=1;
				break;
			case 3: // パンチウェーブ
				switch(REV[ID]){
					case -1: Epos_x[ID]=pos_x[ID]+10; break;
					case 1: Epos_x[ID]=pos_x[ID]-10; break;
				}
				Epos_y[ID]=190;
				break;
				
			case 4: // 一閃
				switch(REV[ID]){
					case -1: Epos_x[ID]=pos_x[ID]+40; break;
					case 1: Epos_x[ID]=pos_x[ID]+30; break;
				}
				Epos_y[ID]=pos_y[ID]+40;
				break;
			case 5: // 月牙斬、ゲージを使い切って停止
				switch(REV[ID]){
					case -1: Epos_x[ID]=pos_x[ID]+CW[ID]-60; break;
					case 1: Epos_x[ID]=pos_x[ID]-50; break;
				}
				Epos_y[ID]=pos_y[ID]-80;
				// Sets STOP, which blocks every later GetEPos1/GetEPos2 from starting an effect.
				STOP=true;gauge[ID]=0;
				break;
			case 6:
				switch(REV[ID]){
					case -1: Epos_x[ID]=pos_x[ID]-80; break;
					case 1: Epos_x[ID]=pos_x[ID]+60; break;
				}
				Epos_y[ID]=70;
				break;
			case 7: // 高さは相手基準
				switch(REV[ID]){
					case -1: Epos_x[ID]=pos_x[ID]+CW[ID]; break;
					case 1: Epos_x[ID]=pos_x[ID]+40; break;
				}
				Epos_y[ID]=pos_y[OID]+60;
				break;
			case 8: // テカ専用ウェーブ
				switch(REV[ID]){
					case -1: Epos_x[ID]=pos_x[ID]; break;
					case 1: Epos_x[ID]=pos_x[ID]+70; break;
				}
				Epos_y[ID]=pos_y[ID];
				// The offset tables need at least 10 entries.
				for(int i=0;i<10;i++){
					if(REV[ID]==1) Pos_W_Tech4_Efect_X[i]=Epos_x[ID]+Pos_W_Tech4_Efect_X_Way_L[i];
					else Pos_W_Tech4_Efect_X[i]=Epos_x[ID]+Pos_W_Tech4_Efect_X_Way_R[i];
					Pos_W_Tech4_Efect_Y[i]=Epos_y[ID]+Pos_W_Tech4_Efect_Y_Way[i];
				}
				break;
		}
	}
	
	// キー入力系
	// モードごとに異なるキー入力のインターフェイス
	// スタート画面、キータイプ
	
	public void Start_Key(int code){
		
		switch(code){
			case 74: GameState=1; break;
			default:
		}
	}
	
	// セレクトレベル、キータイプ
	public void Level_Key(int code){
		
		switch(code){
			// right
			case 70:
				switch(LEVEL){
					case 1: LEVEL=2; break;
					case 2: LEVEL=3; break;
					case 3: LEVEL=1; break;
					// Level 4 is reached only through code 75. Stepping away from it never returns
					// to it.
					case 4: LEVEL=1; break;
				}
				break;
			case 75: LEVEL=4; break;
			case 74: Level_Selected=true; break;
			case 83:
				switch(LEVEL){
					case 1: LEVEL=3; break;
					case 2: LEVEL=1; break;
					case 3: LEVEL=2; break;
					case 4: LEVEL=3; break;
				}
				break;
			default:
		}
	}
	
	//コンティニュー、キータイプ
	public void Continue_Key(int code){
		
		switch(code){
			case 70:
				if(Continue_Key==0) Continue_Key=1;
				break;
			case 74:
				Continue_Selected=true;
				break;
			case 83:
				if(Continue_Key==1) Continue_Key=0;
				break;
			default:
		}
	}
	
	//select、キータイプ
	public void Select_Key(int code){
		
		switch(code){
			case 70:
				switch(target){
					case 0: target=1;break;
					case 1: target=2;break;
					case 2: target=0;break;
					// Target 3 is reached only from 2 through code 75.
					case 3: target=0;break;
					default:
				}
				break;
			case 74:
				CHAR[P]=target;
				strcount=0;
				GameState=6;
				break;
			case 75:
				switch(target){
					case 2: target=3;break;
					default:
				}
				break;
			case 83:
				switch(target){
					case 0: target=2;break;
					case 1: target=0;break;
					case 2: target=1;break;
					case 3: target=2;break;
					default:
				}
				break;
			default:
		}
	}
	
	//disp enemy、キータイプ
	public void DispEnemy_Key(int code){
		
		switch(code){
			case 74:
				// 表示を早送り
				if(strcount>1&&strcount<135) strcount=135;
				break;
			default:
		}
	}
	
	//disp bit、キータイプ
	public void DispBit_Key(int code){
		
		switch(code){
			case 74:
				Bit_count++;
				strcount=2;
				break;
			default:
		}
	}
	
	//disp score、キータイプ
	public void DispScore_Key(int code){
		
		switch(code){
			case 74:
				// 表示を早送り
				if(strcount<10010){	
					// Adds the bonuses once. Zeroing them and jumping strcount past 10010 stops a
					// second press from adding them again.
					score[P]+=Rest_Life+Rest_Time+Perfect;		// add to score
					Perfect=0;Rest_Time=0;Rest_Life=0;
					strcount=10010;}
				break;
			default:
		}
	}
	
	//rank in、キータイプ
	public void RankIn_Key(int code){
		// Input is ignored for the first 20 counts of the name screen.
		if(strcount<20) return;
		switch(code){
			// up
			case 70:
				// Compares the value before the increment: at the last letter it wraps to 0. For
				// example, with 26 letters, 25 becomes 0.
				if(CharTarget[PosCharTarget]++==CharAlpha.length-1)	CharTarget[PosCharTarget]=0;
				break;
			case 74:
				switch(PosCharTarget){
					case 0: PosCharTarget=1;break;
					case 1: PosCharTarget=2;break;
					// 9999 finishes entry. keyPressed stops calling this method from then on.
					case 2: strcount=9999;break;
					default:
				}
				break;
			case 75:
				switch(PosCharTarget){
					case 1: PosCharTarget=0;break;
					case 2: PosCharTarget=1;break;
					default:
				}
				break;
			case 83:
				// down
				if(CharTarget[PosCharTarget]--==0) CharTarget[PosCharTarget]=CharAlpha.length-1;
				break;
			default:
		}
	}
	
	//display ranking、キータイプ
	public void DispRanking_Key(int code){
		
		switch(code){
			case 74:
				GameState=0;
				strcount=1;
				break;
			default:
		}
	}
	
	// 入力コマンド履歴初期化メソッド（最後のキーだけ残す）
	public void Clear_Command(){
		for(int tmp=0;tmp<=2;tmp++) COMMAND[tmp] = 0;
		COMMAND[3] = keycode;
	}
	
	// 入力コマンド履歴メソッド
	// 技テーブルは後ろから照合する
	public void Log_Command(){
		int com1,com2;
		// Keys count as one chain only when pressed within 2 ticks of the previous one. Otherwise
		// the history restarts with just this key.
		if(ccount[P]<=2){
			// コマンドログを１つシフト
			for(int tmp=0;tmp<=2;tmp++) COMMAND[tmp]=COMMAND[tmp+1] ;
			// 最新のキーを登録
			COMMAND[3]=keycode;
			// 直近3キーと直近4キーのコマンド
			com1 = COMMAND[1]*10000+COMMAND[2]*100+COMMAND[3];
			com2 = com1+COMMAND[0]*1000000;
			
			// Runs from the highest table index down, and a match moves to state 55+i.
			for(int i=COM_LEN;i>=0;i--){
				if(com1==TECH[CHAR_P][i]||com2==TECH[CHAR_P][i]){
					if(Obs_Connect(P,55+i)){
						ChState(P,55+i);
						// 直前の自由意思を許可しない
						N_STATE[P]=0;
						keycode=0;
					}else{
						// 技に移行できない場合は履歴をクリアする
						Clear_Command();
						com1=com2=0;
					}
				}
			}
		}else Clear_Command();
		// 入力間隔カウンタをリセット
		ccount[P]=0;
	}
	
	// 入力コマンド履歴メソッド２
	public void Log_Command2(int code){
		if(ccount2[P]<=2){
		// コマンドログを１つシフト
			COMMAND2[0]=COMMAND2[1];
			COMMAND2[1]=COMMAND2[2];
			// 最新のキーを登録
			COMMAND2[2]=code;
			// CHK CON
			ALLCOMMAND2 = COMMAND2[0]*10000+COMMAND2[1]*100+COMMAND2[2];
			if(LOCK[P]==0){
				if(ALLCOMMAND2==701070)ChState(P,66);
				else if(ALLCOMMAND2==831183) ChState(P,44);
			}
		}else{
			COMMAND2[0]=0;COMMAND2[1]=0;COMMAND2[2]=code;
		}
		ccount2[P]=0;
	}
	
	
	// キーの左右反転
	public int Def_Key(int code){
		if(REV[P]==-1){
			// When REV is -1 the codes 70 and 83 are swapped, so both the moves and the command
			// tables act relative to facing.
			switch(code){
				case 70:return 83;
				case 83:return 70;
				default:return code;
			}
		}else return code;
	}
	
	//プレイ中のキー入力
	public void Key_Play(){
		
		switch(keycode){
			case 69:
				if(LOCK[P]==0) J_jump(P);
				break;
				
				
			case 70:
				Log_Command();
				Log_Command2(keycode);
				if(LOCK[P]==0){
					switch(STATE[P]){
						case 6: case 66: return;
						default:ChState(P,6); return;
					}
				}else C_STATE[P]=6;
				break;
			
			case 74:
				//throw
				Log_Command();
				// A throw is tried before the normal attack.
				if(Throw(P)){
					ChState(P,52);break;
				}
				if(Obs_Connect(P,50)) {
					ChState(P,50);
					N_STATE[P]=0;
				}
				break;
			
			case 75:
				Log_Command();
				if(STATE[P]==8){
					ChState(P,53);break;
				}
				if(Obs_Connect(P,51)){
					ChState(P,51);
					// 直前の自由意思を許可しない
					N_STATE[P]=0;
				}
				break;
				
				
			case 83:
				Log_Command();
				Log_Command2(keycode);
				if(LOCK[P]==0){
					switch(STATE[P]){
						case 4: case 44: return;
						default:ChState(P,4); return;
					}
				}else C_STATE[P]=4;
				break;
			default:
		}
	}
	
	public void keyTyped(KeyEvent key) {
	}
	
	public void keyPressed(KeyEvent key) {
		
		switch(GameState){
			case 0: Start_Key(key.getKeyCode()); break;
			// After a level is chosen, further level keys are ignored.
			case 1: if(!Level_Selected) Level_Key(key.getKeyCode()); break;
			case 3: Select_Key(key.getKeyCode()); break;
			case 4: Continue_Key(key.getKeyCode()); break;
			case 5: keycode=Def_Key(key.getKeyCode());Key_Play(); break;
			case 6: DispEnemy_Key(key.getKeyCode()); break;
			case 8: DispBit_Key(key.getKeyCode()); break;
			case 9: DispScore_Key(key.getKeyCode()); break;
			case 10: if(strcount<9999) RankIn_Key(key.getKeyCode()); break;
			case 11: DispRanking_Key(key.getKeyCode()); break;
			default:
		}
	}
	
	public void keyReleased(KeyEvent key) {
		switch(STATE[P]){
			case 4: ChState(P,0);C_STATE[P]=0;break;
			case 6: ChState(P,0);C_STATE[P]=0;break;
			case 66: ChState(P,0);C_STATE[P]=0;break;
			case 8: switch(key.getKeyCode()){
				case 70: C_STATE[P]=0;break;
				case 83: C_STATE[P]=0;break;
				default:
			} ;break;
			case 53: switch(key.getKeyCode()){
				case 70: C_STATE[P]=0;break;
				case 83: C_STATE[P]=0;break;
				default:
			} ;break;
			default: C_STATE[P]=0;
		}
		// キーを離したこともコマンド履歴に残す
		switch(Def_Key(key.getKeyCode())){
			case 70:Log_Command2(10);break;
			case 83:Log_Command2(11);break;
			default:
		}
	}
	
	
}
