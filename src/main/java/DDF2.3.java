import java.applet.Applet;
import java.awt.Color;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.event.KeyListener;

/**
 * Applet running a two-character fighting game. Per-character arrays of length 2 use index P
 * (player) and C (opponent).
 */
public class DDF2 extends Applet implements Runnable,KeyListener{
	//ゲームの状態
	private int GameState;

	Thread th=null;
	MediaTracker mt;
	
	//演出関係
	private boolean STOP;
	private boolean FLASH;
	private boolean PUSH; 
	private boolean FOCUS_P; 	//フォーカス（自機にあってるか敵にあってるか）
	private float[] t_j={0,0};    //補間媒介変数ベクトル
	private int target=0;
	private int[] LOCK ={1,1}; //移動を許可するか
	private int[] EFECT = new int[2]; //各キャラの点滅状態（被ダメージ時）
	
	
	private int SP=100;			//ループごとの待機時間（ms）
	private int[] Win = new int[2];	//勝敗
	private int time;				//残り時間
	private int[] score = new int[2];				//得点
	private int Rest_Life;			//残りライフ率（最終結果用）
	private int Rest_Time;			//残り時間（最終結果用）
	private int Perfect;			//パーフェクト
	private int Full_Victory;
	
	private int Stage=0;
	private int Continue;
	/**
	 * P and C index every two-element per-character array.
	 */
	private int P=0; 				//前の人(自機)
	private int C=1; 				//後ろの人(相手)
	
	Image img[][][];				//画像格納領域
	
	private int BGX;				//背景画像のX座標
	private int BGY;				//背景画像のY座標
	private int XM;				    //背景画像（スクロールイメージ）の最大値（X値）
	private int ACT_AREA_L; 		//行動禁止エリア（初期値）
	private int ACT_AREA_H;			//行動禁止エリア（更新後）
	
	private int DIST_X;				//2機の相対位置
	private int DIST_MIN;			//最短距離
	
	private int CHAR[] =new int[2];//キャラクタ選択値 0:danpo 1:bear 2:wolf 3:gloom
	/**
	 * Opponent character for each stage, in order. The last entry is filled by Init_Game.
	 */
	private int[] enemy=new int[4] ;
	private int CHAR_P=0;
	private int CHAR_C=0;
	
	private int STATE[] =new int[2]; //状態
	private int C_STATE[] =new int[2];	//初期状態（攻撃による打撃とかする前の状態）
	private int REV[] =new int[2]; 	//反転
	private int life[] =new int[2];	//生命
	private int life_c[] =new int[2];
	private int gauge[] =new int[2];	//ゲージ
	
	private int thcount[] =new int[2]; //打撃系モーションのカウント
	private int count[] =new int[2];	//ダッシュのカウント
	private int atcount[] =new int[2];//キックのカウント
	private int gcount[] =new int[2];	//特殊攻撃のカウント
	private int XSP[] =new int[2];		//スピード（X方向）
	private int YSP[] =new int[2];		//スピード（Y方向）
	private int WSP[] =new int[2];		//歩きスピード
	private int DSP[] =new int[2];		//ダッシュスピード
	private int BJSP[] =new int[2];		//バックジャンプ
	private int JXSP[] =new int[2];	//ジャンプ移動スピード（X方向）
	private int JYSP[] =new int[2];   //ジャンプ移動スピード（Y方向）
	private int pos_x[] =new int[2];	//座標（X方向）
	private int pos_y[] =new int[2];	//座標（Y方向）
	private int DEF_POS_Y[] =new int[2]; //地面（足元）の座標
	private int CW[] =new int[2];		//当たりのｘ幅
	private int CH[] =new int[2];		//当たりのY幅
	private int[][] len;			//各技のコマ数
	private int COM_LEN;		
	private int imgn[] =new int[2];	//表示する配列番号
	private int combo[] =new int[2]; 	//コンボカウント値
	
	//ゲージ技の解放条件フラグ
	private int B_Tech3_Flag[] =new int[2];
	private int W_Tech3_Flag[] =new int[2];
	private int G_tech1_Flag[] =new int[2];
	private boolean G_tech3_Flag;
	
	private int G_tech3_Efect_Flag[] =new int[5]; 		//効果フラグ
	
	private int LEVEL;
	private final int IMG_NUM[][];				//通常時のモーションごとの画像枚数
	
	String PlayerName;
	
	private int ecount[]; 
	private int TECH[][];	//各キャラクタの必殺技のコマ数格納テーブル
	Image danpo[];
	Image bear[];
	Image wolf[];
	Image gloom[];
	
	//ゲージの色
	Color GaugeColor_P;
	Color GaugeColor_C;
	Color GaugeColor_Gen = new Color(180,30,0);
	
	
	/**
	 * 画像配列（各キャラ、モーション、コマ）の作成関数.
	 */
	public void Generate_Image(){
		
		// 4 characters, 21 motions and up to 12 frames each. Gloom's JA1 uses all 12. Slots not
		// assigned below stay null: danpo fills motions 0 to 20, bear and wolf 0 to 18, gloom 0 to
		// 17.
		img =new Image[4][21][12];
		
		// A frame image listed twice keeps the same picture across two consecutive frame indices.
		img[0][0][0] =danpo[19];	//JA1
		img[0][0][1] =danpo[19];
		img[0][0][2] =danpo[20];
		img[0][0][3] =danpo[20];
		img[0][0][4] =danpo[21];
		img[0][0][5] =danpo[21];
		img[0][0][6] =danpo[21];
		
		img[0][1][0] =danpo[21];	//JA2
		img[0][1][1] =danpo[21];
		img[0][1][2] =danpo[51];
		img[0][1][3] =danpo[51];
		img[0][1][4] =danpo[52];
		img[0][1][5] =danpo[52];
		
		img[0][2][0] =danpo[8];	//JA3
		img[0][2][1] =danpo[8];
		img[0][2][2] =danpo[9];
		img[0][2][3] =danpo[9];
		img[0][2][4] =danpo[10];
		img[0][2][5] =danpo[10];

		img[0][3][0] =danpo[18];
		img[0][3][1] =danpo[20];

		//ジャンプ動作（JAは攻撃）
		img[0][4][0] =danpo[22];	
		
		//しゃがみ動作（CA、戦闘開始時も同じ）
		img[0][5][0] =danpo[16];	
		
		//歩き動作（CA2）
		img[0][6][0] =danpo[6];	
		img[0][6][1] =danpo[7];	
		
		//Dash（CA3）
		img[0][7][0] =danpo[11];	
		img[0][7][1] =danpo[12];
		img[0][7][2] =danpo[13];
		
		//Dash Back
		img[0][8][0] =danpo[12];
		
		//ジャンプ中
		img[0][9][0] =danpo[14];	//両足
		img[0][9][1] =danpo[15];	//片足
				
		img[0][10][0] =danpo[53];	//よろけ
		img[0][10][1] =danpo[54];
		img[0][10][2] =danpo[55];
		
		//sa
		img[0][11][0] =danpo[0];	//sa1
		img[0][11][1] =danpo[2];
		img[0][11][2] =danpo[2];
		img[0][11][3] =danpo[1];
		img[0][11][4] =danpo[0];
		img[0][11][5] =danpo[19];
		
		img[0][12][0] =danpo[3];
		img[0][12][1] =danpo[4];
		img[0][12][2] =danpo[5];
		img[0][12][3] =danpo[5];
		img[0][12][4] =danpo[4];
		img[0][12][5] =danpo[3];
		img[0][12][6] =danpo[19];
		
		img[0][13][0] =danpo[2];
		img[0][13][1] =danpo[45];
		img[0][13][2] =danpo[46];
		img[0][13][3] =danpo[47];
		img[0][13][4] =danpo[48];
		img[0][13][5] =danpo[49];
		img[0][13][6] =danpo[1];
		img[0][13][7] =danpo[0];
		img[0][13][8] =danpo[19];
		
		img[0][14][0] =danpo[17];
		img[0][14][1] =danpo[18];
		
		img[0][15][0] =danpo[39];
		img[0][15][1] =danpo[40];
		img[0][15][2] =danpo[41];
		img[0][15][3] =danpo[42];
		img[0][15][4] =danpo[43];
		img[0][15][5] =danpo[44];
		
		img[0][16][0] =danpo[29];
		img[0][16][1] =danpo[30];
		img[0][16][2] =danpo[31];
		
		img[0][17][0] =danpo[23];
		img[0][17][1] =danpo[24];
		img[0][17][2] =danpo[25];
		img[0][17][3] =danpo[26];
		
		img[0][18][0] =danpo[32];
		img[0][18][1] =danpo[33];
		img[0][18][2] =danpo[34];
		
		img[0][19][0] =danpo[35];
		img[0][19][1] =danpo[36];
		img[0][19][2] =danpo[37];
		img[0][19][3] =danpo[38];
		
		img[0][20][0] =danpo[27];
		img[0][20][1] =danpo[28];
		
		//-------------------------------bear--------------------------------
		img[1][0][0] =bear[21];	//JA1
		img[1][0][1] =bear[21];
		img[1][0][2] =bear[22];
		img[1][0][3] =bear[22];
		img[1][0][4] =bear[23];
		img[1][0][5] =bear[23];
		img[1][0][6] =bear[22];
		img[1][0][7] =bear[22];
		
		img[1][1][0] =bear[49];	//JA2
		img[1][1][1] =bear[49];
		img[1][1][2] =bear[50];
		img[1][1][3] =bear[50];
		img[1][1][4] =bear[51];
		img[1][1][5] =bear[51];
		img[1][1][6] =bear[50];
		img[1][1][7] =bear[50];
		
		img[1][2][0] =bear[9];	//JA3
		img[1][2][1] =bear[9];
		img[1][2][2] =bear[10];
		img[1][2][3] =bear[10];
		img[1][2][4] =bear[11];
		img[1][2][5] =bear[11];
		img[1][2][6] =bear[12];
		img[1][2][7] =bear[12];

		img[1][3][0] =bear[20];
		img[1][3][1] =bear[22];

		//ジャンプ動作（JAは攻撃）
		img[1][4][0] =bear[24];	
		//しゃがみ動作（CA）
		img[1][5][0] =bear[18];
		
		//歩き動作（CA2）
		img[1][6][0] =bear[7];	
		img[1][6][1] =bear[8];
		
		//Dash（CA3）
		img[1][7][0] =bear[13];	
		img[1][7][1] =bear[14];
		img[1][7][2] =bear[15];
		
		//Dash Back
		img[1][8][0] =bear[14];
		
		//ジャンプ中
		img[1][9][0] =bear[16];	//両足
		img[1][9][1] =bear[17];	//片足
		
		img[1][10][0] =bear[52];	//よろけ
		img[1][10][1] =bear[34];
		img[1][10][2] =bear[53];
		img[1][10][3] =bear[34];
		
		img[1][11][0] =bear[0];	//sa1
		img[1][11][1] =bear[0];
		img[1][11][2] =bear[1];
		img[1][11][3] =bear[2];
		img[1][11][4] =bear[2];
		img[1][11][5] =bear[1];
		img[1][11][6] =bear[21];
		
		img[1][12][0] =bear[3];
		img[1][12][1] =bear[4];
		img[1][12][2] =bear[6];
		img[1][12][3] =bear[6];
		img[1][12][4] =bear[5];
		img[1][12][5] =bear[4];
		img[1][12][6] =bear[3];
		img[1][12][7] =bear[21];
		
		img[1][13][0] =bear[45];
		img[1][13][1] =bear[46];
		img[1][13][2] =bear[47];
		img[1][13][3] =bear[48];
		img[1][13][4] =bear[21];
		
		img[1][14][0] =bear[19];
		img[1][14][1] =bear[20];
		
		img[1][15][0] =bear[25];
		img[1][15][1] =bear[26];
		img[1][15][2] =bear[26];
		img[1][15][3] =bear[27];
		
		img[1][16][0] =bear[35];
		img[1][16][1] =bear[36];
		img[1][16][2] =bear[37];
		img[1][16][3] =bear[38];
		img[1][16][4] =bear[39];
		img[1][16][5] =bear[21];
		
		img[1][17][0] =bear[40];
		img[1][17][1] =bear[41];
		img[1][17][2] =bear[42];
		img[1][17][3] =bear[43];
		img[1][17][4] =bear[44];
		
		img[1][18][0] =bear[28];
		img[1][18][1] =bear[29];
		img[1][18][2] =bear[30];
		img[1][18][3] =bear[31];
		img[1][18][4] =bear[32];
		img[1][18][5] =bear[33];
		img[1][18][6] =bear[34];

		//-------------------------------wolf----------------------------------
		img[2][0][0] =wolf[19];	//JA1
		img[2][0][1] =wolf[20];
		img[2][0][2] =wolf[21];
		img[2][0][3] =wolf[22];
		img[2][0][4] =wolf[21];
		img[2][0][5] =wolf[20];
		
		img[2][1][0] =wolf[44];	//JA2
		img[2][1][1] =wolf[44];
		img[2][1][2] =wolf[45];
		img[2][1][3] =wolf[45];
		img[2][1][4] =wolf[46];
		img[2][1][5] =wolf[46];
		img[2][1][6] =wolf[47];
		img[2][1][7] =wolf[47];
		img[2][1][8] =wolf[48];
		img[2][1][9] =wolf[48];
		
		img[2][2][0] =wolf[7];	//JA3
		img[2][2][1] =wolf[8];
		img[2][2][2] =wolf[9];
		img[2][2][3] =wolf[10];

		img[2][3][0] =wolf[18];
		img[2][3][1] =wolf[20];

		//ジャンプ動作（JAは攻撃）
		img[2][4][0] =wolf[23];	
		
		//しゃがみ動作（CA）
		img[2][5][0] =wolf[16];	
		
		//歩き動作（CA2）
		img[2][6][0] =wolf[5];	
		img[2][6][1] =wolf[6];	
		
		//Dash（CA3）
		img[2][7][0] =wolf[11];	
		img[2][7][1] =wolf[12];
		img[2][7][2] =wolf[13];
		
		//Dash Back
		img[2][8][0] =wolf[12];
		
		//ジャンプ中
		img[2][9][0] =wolf[14];	//両足
		img[2][9][1] =wolf[15];	//片足
		
		img[2][10][0] =wolf[49];	//よろけ
		img[2][10][1] =wolf[50];
		
		//sa
		img[2][11][0] =wolf[0];	//sa1
		img[2][11][1] =wolf[0];
		img[2][11][2] =wolf[0];
		img[2][11][3] =wolf[1];
		img[2][11][4] =wolf[2];
		
		img[2][12][0] =wolf[3];
		img[2][12][1] =wolf[4];
		img[2][12][2] =wolf[4];
		img[2][12][3] =wolf[3];
		img[2][12][4] =wolf[19];
		
		img[2][13][0] =wolf[39];
		img[2][13][1] =wolf[40];
		img[2][13][2] =wolf[41];
		img[2][13][3] =wolf[42];
		img[2][13][4] =wolf[43];
		
		img[2][14][0] =wolf[17];
		img[2][14][1] =wolf[18];
		
		img[2][15][0] =wolf[24];
		img[2][15][1] =wolf[25];
		img[2][15][2] =wolf[19];
		img[2][15][3] =wolf[0];
		img[2][15][4] =wolf[1];
		img[2][15][5] =wolf[3];
		img[2][15][6] =wolf[26];
		img[2][15][7] =wolf[27];
		img[2][15][8] =wolf[28];
		img[2][15][9] =wolf[29];
		
		img[2][16][0] =wolf[10];
		img[2][16][1] =wolf[30];
		img[2][16][2] =wolf[31];
		img[2][16][3] =wolf[32];
		img[2][16][4] =wolf[33];
		img[2][16][5] =wolf[34];
		
		img[2][17][0] =wolf[24];
		img[2][17][1] =wolf[43];
		img[2][17][2] =wolf[26];
		img[2][17][3] =wolf[42];
		img[2][17][4] =wolf[41];
		img[2][17][5] =wolf[28];
		img[2][17][6] =wolf[29];
		
		img[2][18][0] =wolf[35];
		img[2][18][1] =wolf[24];
		img[2][18][2] =wolf[36];
		img[2][18][3] =wolf[37];
		img[2][18][4] =wolf[38];
		img[2][18][5] =wolf[25];
		
		//----------------------------gloom------------------------
		img[3][0][0] =gloom[18];	//JA1
		img[3][0][1] =gloom[18];
		img[3][0][2] =gloom[19];
		img[3][0][3] =gloom[19];
		img[3][0][4] =gloom[20];
		img[3][0][5] =gloom[20];
		img[3][0][6] =gloom[21];
		img[3][0][7] =gloom[21];
		img[3][0][8] =gloom[20];
		img[3][0][9] =gloom[20];
		img[3][0][10] =gloom[19];
		img[3][0][11] =gloom[19];
		
		img[3][1][0] =gloom[18];	//JA2
		img[3][1][1] =gloom[19];
		img[3][1][2] =gloom[20];
		img[3][1][3] =gloom[21];
		
		img[3][2][0] =gloom[9];	//JA3
		
		img[3][3][0] =gloom[17];
		img[3][3][1] =gloom[19];

		//ジャンプ動作（JAは攻撃）
		img[3][4][0] =gloom[22];	
		
		//しゃがみ動作（CA）
		img[3][5][0] =gloom[15];	
		
		//歩き動作（CA2）
		img[3][6][0] =gloom[7];	
		img[3][6][1] =gloom[8];	
		
		//Dash（CA3）
		img[3][7][0] =gloom[10];	
		img[3][7][1] =gloom[11];
		img[3][7][2] =gloom[12];
		
		//Dash Back
		img[3][8][0] =gloom[11];
		
		//ジャンプ中
		img[3][9][0] =gloom[13];	//両足
		img[3][9][1] =gloom[14];	//片足
		
		img[3][10][0] =gloom[35];	//よろけ
		img[3][10][1] =gloom[36];
		img[3][10][2] =gloom[37];
		img[3][10][3] =gloom[38];
		img[3][10][4] =gloom[39];
		img[3][10][5] =gloom[40];
		img[3][10][6] =gloom[41];
		img[3][10][7] =gloom[42];
		img[3][10][8] =gloom[43];
		
		img[3][11][0] =gloom[0];	//sa1
		img[3][11][1] =gloom[0];
		img[3][11][2] =gloom[1];
		img[3][11][3] =gloom[2];
		
		img[3][12][0] =gloom[3];
		img[3][12][1] =gloom[4];
		img[3][12][2] =gloom[5];
		img[3][12][3] =gloom[6];
		img[3][12][4] =gloom[19];
		
		img[3][13][0] =gloom[32];
		img[3][13][1] =gloom[33];
		img[3][13][2] =gloom[34];
		
		img[3][14][0] =gloom[16];
		img[3][14][1] =gloom[17];
		
		img[3][15][0] =gloom[23];
		img[3][15][1] =gloom[24];
		img[3][15][2] =gloom[25];
		
		img[3][16][0] =gloom[26];
		img[3][16][1] =gloom[27];
		img[3][16][2] =gloom[28];
		img[3][16][3] =gloom[29];
		img[3][16][4] =gloom[30];
		
		img[3][17][0] =gloom[31];
		img[3][17][1] =gloom[31];
		
		
	}
	
	
	/**
	 * ゲーム内部データ初期化関数.
	 */
	public void Init_Game(){
		int rand;
		
		// rand is 0 to 5, one case for each of the six orders of characters 0, 1 and 2.
		rand=(int)(6*Math.random());
		
		switch(rand){
		case 0:
			enemy[0]=0;
			enemy[1]=1;	
			enemy[2]=2;
			break;
		case 1:
			enemy[0]=0;
			enemy[1]=2;	
			enemy[2]=1;
			break;
		case 2:
			enemy[0]=1;
			enemy[1]=0;	
			enemy[2]=2;
			break;
		case 3:
			enemy[0]=1;
			enemy[1]=2;	
			enemy[2]=0;
			break;
		case 4:
			enemy[0]=2;
			enemy[1]=0;	
			enemy[2]=1;
			break;
		case 5:
			enemy[0]=2;
			enemy[1]=1;	
			enemy[2]=0;
			break;
		}
		
		// Character 3 is always the fourth and last opponent, whatever the shuffle.
		enemy[3]=3;
		
		Continue=0;
		target=0;
		LEVEL=1;
		Stage=1;
		Full_Victory=5000;
		score[1]=score[0]=0;
		PlayerName="";
		
	}
	
	
	/**
	 * ステージを初期化する関数.
	 */
	public void Init_Stage(){
		
		
		// Stage runs from 1 to 4 and picks the opponent from enemy[]. Any other value throws
		// ArrayIndexOutOfBoundsException.
		CHAR[C]=enemy[Stage-1]; 
		gauge[P]=gauge[C]=0;
		Rest_Life=Rest_Time=0;
		Perfect=0;
		// Both gauges start each stage in the shared default color.
		GaugeColor_P=GaugeColor_C=GaugeColor_Gen;
		Win[P]=Win[C]=0;
		CHAR_P=CHAR[P];
		CHAR_C=CHAR[C];
		
		Def_Cpu_Strength();	
			
		// This is the last valid index into the player's TECH row, not its length.
		COM_LEN=TECH[CHAR_P].length-1;
		
		// The array is new on every stage, so entries past a character's IMG_NUM row stay 0. Each
		// IMG_NUM row must have at most 25 entries.
		len=new int[2][25];

		
		for(int k=0; k<IMG_NUM[CHAR_P].length; k++) len[P][k]=IMG_NUM[CHAR_P][k];
		for(int k=0; k<IMG_NUM[CHAR_C].length; k++) len[C][k]=IMG_NUM[CHAR_C][k];
		
			
	}
	
	
	/**
	 * バトル内部初期化関数.
	 */
	public void Init_Battle(){ 
		
		
		//キャラクタに応じた能力をセットする処理
		for(int i=0; i<=1; i++){
			// Character values match the CHAR comment: 0 danpo, 1 bear, 2 wolf, 3 gloom.
			switch(CHAR[i]){
			case 0: //danpo
				CW[i]=25;	//当たり
				CH[i]=50;
					WSP[i]=9;	//移動スピード
					DSP[i]=18;	
					BJSP[i]=18;
					JXSP[i]=15;
					JYSP[i]=30;
				DEF_POS_Y[i]=120;
				break;
			case 1: //bear
				CW[i]=20;	//当たり
				CH[i]=60;
					WSP[i]=9;	//移動スピード
					DSP[i]=15;	
					BJSP[i]=10;
					JXSP[i]=12;
					JYSP[i]=25;
				DEF_POS_Y[i]=120;
				break;
			case 2: //wolf
				CW[i]=20;	//当たり
				CH[i]=60;
					WSP[i]=12;	//移動スピード
					DSP[i]=18;	
					BJSP[i]=18;
					JXSP[i]=15;
					JYSP[i]=25;
				DEF_POS_Y[i]=120;
				break;
			case 3: //gloom
				CW[i]=20;	//当たり
				CH[i]=60;
					WSP[i]=15;	//移動スピード
					DSP[i]=18;	
					BJSP[i]=18;
					JXSP[i]=15;
					JYSP[i]=25;
				DEF_POS_Y[i]=120;
				break;	
			}
		}
		// Per-character state is reset to standing at ground level with full life.
		for(int i=0; i<=1; i++){
		pos_y[i]=DEF_POS_Y[i];
		STATE[i]=0; 
		XSP[i]=0; 
		YSP[i]=0;
		imgn[i]=0;
		life[i]=100;
		life_c[i]=100;
		combo[i]=0;
		C_STATE[i]=0;
		count[i]=0;
		thcount[i]=0;
		atcount[i]=0;
		gcount[i]=0;
		LOCK[i]=1; //移動許可
		t_j[i]=0;
		EFECT[i]=0;
		
		//ゲージ技の解放条件フラグ
		B_Tech3_Flag[i]=0;
		W_Tech3_Flag[i]=0;
		G_tech1_Flag[i]=0;
		}
		// All five effect flags are cleared, not only the two per-character ones.
		for(int j=0; j<G_tech3_Efect_Flag.length; j++) G_tech3_Efect_Flag[j]=0;
		
		pos_x[P]=30;
		pos_x[C]=220;
		// This starts far above any DIST_MIN (at most 50 here).
		DIST_X=1000;
		time=990; //残り時間
		
		FOCUS_P=false;
		FLASH=false;	
		STOP=false;
		PUSH=true;
		G_tech3_Flag=false;
		
		BGX=-1;
		BGY=-10;
		ACT_AREA_L=0-25;
		// XM must already hold the scroll maximum when this runs. With XM = 400 the right limit is
		// 315, and the left limit is 0 - 25 = -25.
		ACT_AREA_H=XM-85;
		// This is the sum of both hit widths, for example danpo against bear is 25 + 20 = 45.
		DIST_MIN=CW[P]+CW[C];
		
		//向きの設定（相手側は移動方向を反転）
		REV[P]=1;
		REV[C]=-1;
		// Only the opponent's horizontal speeds are negated, so C moves toward smaller X. The
		// switch above reloads positive values on every call, so repeated calls never flip the
		// sign back.
		WSP[C]=WSP[C]*-1;
		DSP[C]=DSP[C]*-1; 
		JXSP[C]=JXSP[C]*-1;
		BJSP[C]=BJSP[C]*-1;
		
		// ecount must already be allocated. Every element is reset to 0.
		for(int i=0; i<ecount.length; i++) ecount[i]=0;
		
	}
	
	
	/**
	 * スレッド開始処理.
	 */
	public void start(){
		// Only one game thread is started while th is set. A start after stop begins a fresh run,
		// which reloads images and resets the game.
		if(th==null){
			th=new Thread(this);
			th.start();
		}
	}
	
	
	/**
	 * スレッド停止処理.
	 */
	public void stop(){
		if(th!=null){
			// Clearing th ends the loop in run after its current sleep. The thread is not
			// interrupted.
			th=null;
		}
	}
	
	
	/**
	 * スレッド実行処理.
	 */
	public void run(){
		try{
			//画像の読み込みが終わるまで待機
			mt.waitForID(0);
		}catch(InterruptedException e){
			System.out.println(e.getMessage());
			return;
		
		}
		
		//背景画像を生成
		Generate_BG_IMG(); 
		
		//キャラクタごとのモーション画像配列を作成
		Generate_Image();
		
		Init_Game();
		
		// The listener is added only after Init_Game, so key events never see uninitialized game
		// data.
		addKeyListener(this);

		GameState=0;
		// Without focus the applet receives no key events.
		requestFocus();
		//メインループ（再描画と待機）
		while(th!=null){
			repaint();	
			try{
				// SP = 100 ms gives about 10 repaints per second.
				Thread.sleep(SP);
			}catch(InterruptedException e){
				System.out.println(e.getMessage());
				return;
			}
		}
	}

}
