import java.applet.Applet;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;

import javax.swing.JFrame;

public class DDF2 extends Applet implements Runnable,KeyListener {
    
    public static void main(String[] args) {
        JFrame frame = new JFrame("DDF 2nd");
        frame.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent eWinEvent) {
                // Closing the window ends the whole JVM.
                System.exit(0);
            }
        });
        DDF2 M = new DDF2();
        frame.add("Center",M);
        // This must match XM and YM set in init, or the 356x250 back buffer will not fill the
        // panel.
        frame.getContentPane().setPreferredSize(new Dimension(356, 250));
        frame.pack();
        frame.setVisible(true);
        // init must run after pack and setVisible. createImage in init returns null while the
        // component is not displayable.
        M.init();
        M.start();
    }
    
    
    /* Member Declaration */
	
	MediaTracker mt;
	Graphics gbuff;
	/**
	 * This is the XM x YM off-screen image, and gbuff draws into it.
	 */
	Image imgbuff;       //裏画面用
	Font Font_11 = new Font("Dialog",Font.BOLD,11),
		Font_12 = new Font("Dialog",Font.BOLD,12),
		Font_13 = new Font("Dialog",Font.BOLD,13),
		Font_15 = new Font("Dialog",Font.BOLD,15),
		Font_18 = new Font("Dialog",Font.BOLD,18),
		Font_19 = new Font("Dialog",Font.BOLD,19),
		Font_20 = new Font("Dialog",Font.BOLD,20),
		Font_22 = new Font("Dialog",Font.BOLD,22),
		Font_24 = new Font("Dialog",Font.BOLD,24),
		Font_25 = new Font("Dialog",Font.BOLD,25),
		Font_27 = new Font("Dialog",Font.BOLD,27),
		Font_33 = new Font("Dialog",Font.BOLD,33),
		Font_35 = new Font("Dialog",Font.BOLD,35),
		Font_11_plain = new Font("Dialog",Font.PLAIN,11),
        Font_13_plain = new Font("Dialog",Font.PLAIN,13);
	
	Thread th = null;
        
	Color GaugeColor_P,GaugeColor_C,LifeColor 
			= new Color(250,170, 30),Life_cColor 
			= new Color(200, 50, 50),
			GaugeColor_Gen = new Color(180,30,0),GaugeColor_Max = new Color(160,20,0),
			ComboColor1 = new Color(0,55,155),ComboColor2 = new Color(200,220,250),
			TimeColor = new Color(50,160,220),
			ScoreColor1 = new Color(230, 70, 0),ScoreColor2 = new Color(0,0,0);
	
	Image[][][] img;
	Image[] Char_Big,logo,strimg;
	Image title,bgimg[],bgimg2,LifeTable,GaugeTable1,GaugeTable2,
	CharSelect,Logo_Ranking[],Victory,TimeTable,efect[][]; // ...Image
	
	private int StrPosX_Clear1,StrPosX_Clear2,StrPosX_Continue,
		StrPosX_ComLevel,StrPosX_PushJ,StrPosX_GameOver,StrPosX_RankIn,
		StrPosX_Ranking;
	private boolean STOP,FLASH,PUSH,FOCUS_P,TIMER;
	
	private float[] t_j = {0,0};   /* 時間変数 */
	private int target = 0;
	private int[] LOCK = {1,1};
	private int[] EFECT = new int[2];
	/* Game Main */
	private int GameState;
	private int SP = 100;  //初期値
	private int[] Win = new int[2];
	private int[] score = new int[2];
	private int Rest_Life,Rest_Time,Perfect,Full_Victory;
	private int Stage = 0;
	private int FightState;
	/**
	 * These are the values FightState takes.
	 */
	private final int Fight_Start = 1,Fight_Play = 2,
			Fight_End = 3,Fight_Timeup = 4,Fight_Next = 5,
			Fight_NextStage = 6;
	private boolean Level_Selected = false,
			Continue_Selected = false;
	private int Level_Selected_count = 0,
		//画像の点滅/Bit移動処理のカウンタ
		Bit_count = 0,Continue,Continue_Key = 0,strcount = 0;
	/**
	 * P and C index every two-element per-player array.
	 */
	private int P = 0,C = 1;  //味方(P) 敵(C)
	/**
	 * This is the upper bound for gauge.
	 */
	private final int MAX_GAUGE = 70; //必殺技ゲージ最大値
	private final int DEF_BGY = -10;  //背景 基準位置
	/**
	 * NUM sets the length of enemy.
	 */
	private final int NUM = 4;  //画像描画数
	
	private int BGX,BGY,XM,YM; /* 画面(X/Y) */
	private int ACT_AREA_L,ACT_AREA_H; /* 動ける範囲(X/Y) */
	private int DIST_X,DIST_Y,DIST_MIN;  /* 2キャラ間の距離 */
	private int keycode;
	/* Player Setting */
	private int[] CHAR = new int[2],enemy = new int[NUM];
	private int CHAR_P = 0,CHAR_C = 0;
	private int[] STATE = new int[2],
			C_STATE = new int[2],    // コマンド用STATE
			N_STATE = new int[2];    // 前フレームのSTATE
	private int[] REV = new int[2];
	private int[] ATSTOP = new int[2]; //何フレーム待つか
	private int[] life = new int[2],  //初期体力とか包含
			life_c = new int[2],
			gauge = new int[2];  //必殺ゲージ
	private int time,
			color_t, //残り時間による色変化
			bgsp;
	private int[] thcount = new int[2], //受け身用
			stcount = new int[2], //起き直り用, その他各種硬直用
			count = new int[2],   //　補間解除用カウンタ
			atcount = new int[2],       /* 攻撃カウンタ攻撃キャンセル用にも利用 */
			ccount = new int[2],      /* waza条件カウンタ */
			ccount2 = new int[2],
			gcount = new int[2],       /* ガードカウンタ */
			dmcount = new int[2];     /* ダメージカウンタ */
	private int[] XSP = new int[2],YSP = new int[2];// ... Speed (X/Y)
	private int[] WSP = new int[2];
	private int[] DSP = new int[2],BJSP = new int[2],JXSP = new int[2],JYSP = new int[2];
	private int[] pos_x = new int[2],pos_y = new int[2],Epos_x = new int[2],
			Epos_y = new int[2];
	private int[] DEF_POS_Y = new int[2];  // 地面の位置

    private int[] CW = new int[2],CH = new int[2]; //キャラ大きさ
	private int[][] len;
	
    
	private int COM_LEN;  /* コマンド共通len */
	private int[] COMMAND = new int[4]; /* コマンドデータ */
	private int[] COMMAND2 = new int[3];
	private int ALLCOMMAND2;       /* コマンド共通len */
	private int[] imgn = new int[2];  /* キャラ画像開始座標 */
	private int[] attype = new int[2];
	private int[] combo = new int[2];
	private int[] B_Tech3_Flag = new int[2];
	private int[] W_Tech3_Flag = new int[2];
	
	private int[] G_tech1_Flag = new int[2];
	private boolean G_tech3_Flag;
	private int G_tech3_ID = 0;
	private int[] G_tech3_Efect_Flag = new int[5];
	private int[] Pos_G_Tech1_Efect = new int[2];
	private int[] Pos_G_Tech1_Efect_X_Way = new int[2];
	private int[] Pos_G_Tech1_Efect_Count = new int[2];
	private int Pos_G_Tech3_Efect_X_Way = 0;
	private int Pos_G_Tech3_Efect_Count = 0;
	private int[] Pos_G_Tech3_Efect_X = new int[5];
	private int[] Pos_G_Tech3_Efect_Y = new int[5];
	private int[] Pos_W_Tech3_Efect_X = new int[2];
	private int[] Pos_W_Tech3_Efect_Y = new int[2];
	private int[] Pos_W_Tech3_Efect_X_Way = new int[2];
	private int[] Pos_W_Tech3_Efect_Count1 = new int[2];
	private float[] Pos_W_Tech3_Efect_Count2 = {0,0};
	private int[] Pos_W_Tech4_Efect_X = new int[10];
	private int[] Pos_W_Tech4_Efect_Y = new int[10];

    final int Pos_W_Tech4_Efect_X_Way_L[],Pos_W_Tech4_Efect_X_Way_R[],
			Pos_W_Tech4_Efect_Y_Way[],Size_W_Tech4_Efect[];
	private int LEVEL,Level_Attack_1,Level_Attack_2,Level_Jattack,Level_Walk,
		Level_Dash,Level_Jump,Level_Stand,Level_Step,Level_Throw,
		Level_tech_1,Level_tech_2,Level_tech_3,Level_tech_max,Level_Guard,
		Level_connect_Attack_2,Level_connect_tech_1,Level_connect_tech_2,
		Level_connect_tech_3,Level_connect_tech_max,Level_Danpo_2attack,
		Level_Danpo_tech_max_air,Level_Ours_tech_head_connect,
		Level_Ours_tech_head_esc,Level_Gloom_tech_air_connect;
	
    final int[][] IMG_NUM;
	
    String[] Char_Name,Str_Bit;
	char[] CharAlpha;
	String PlayerName;
	int[] CharTarget;
	int PosCharTarget;
	
	String[][] efectname;
	private int[] ecount;
	private int[][][] AT;
	private int[][] TECH;
	
    String[] logoname,name_danpo,name_bear,name_wolf,name_gloom;
	Image[] danpo,bear,wolf,gloom;
	
    int RANK_LEN;
	String data_all_score,data_all_name,data_all_char,
	data_score[],data_name[],data_char[];
	
	
    /*^^^^^^^^ 初期設定関連Method ^^^^^^^^*/
	@Override
	public void init() {
		//ハードウェアからのイメージを作成する際に使用されるメディアアクセスを担うクラス
		mt = new MediaTracker(this);
		//画面の横幅を356 縦幅を250に設定
		XM = 356;
		YM = 250;
		//表示バッファを画像サイズを指定して画像を生成
		imgbuff = createImage(XM,YM);
		//表示バッファに対応したグラフィックオブジェクトを取得
		gbuff = imgbuff.getGraphics();
		setBackground(Color.black);
		//フォント関連の情報をグローバル変数にセット
		Get_FontWidth();
        //画像のセット
        danpo = new Image[name_danpo.length];
        bear = new Image[name_bear.length];
        wolf = new Image[name_wolf.length];
        gloom = new Image[name_gloom.length];
        //画像情報を取得 一度に全ての画像を読み込む
		Get_IMG();
		Get_CharIMG();
	}

	/**
	 * Each position is XM / 2 - width / 2 in integer pixels. For example, a width of 200 gives 178
	 * - 100 = 78. gbuff is left set to Font_25.
	 */
	public void Get_FontWidth() {
		/* StringのWidth決定用 */
		gbuff.setFont(Font_27);
		FontMetrics fm1 = gbuff.getFontMetrics();
		StrPosX_Clear1 = XM / 2 - fm1.stringWidth("Congratulations!")/2;
		gbuff.setFont(Font_15);
		FontMetrics fm2 = gbuff.getFontMetrics();
		StrPosX_Clear2 = XM / 2 - fm2.stringWidth("ALL STAGE CLEAR")/2;
		gbuff.setFont(Font_20);
		FontMetrics fm3 = gbuff.getFontMetrics();
		StrPosX_Continue = XM / 2 - fm3.stringWidth("コンテニューしますか？")/2;
		StrPosX_ComLevel = XM / 2 - fm3.stringWidth("レベルセレクト")/2;
		// Font_15 is set again because Font_20 was selected in between.
		gbuff.setFont(Font_15);
		FontMetrics fm4 = gbuff.getFontMetrics();
		StrPosX_PushJ = XM / 2 - fm4.stringWidth("Press [J]")/2;
		gbuff.setFont(Font_20);
		FontMetrics fm5 = gbuff.getFontMetrics();
		StrPosX_GameOver = XM / 2 - fm5.stringWidth("GAME OVER")/2;
		gbuff.setFont(Font_27);
		FontMetrics fm6 = gbuff.getFontMetrics();
		StrPosX_RankIn = XM / 2 - fm6.stringWidth("R A N K  I N !")/2;
		gbuff.setFont(Font_25);
		FontMetrics fm7 = gbuff.getFontMetrics();
		StrPosX_Ranking = XM / 2 - fm7.stringWidth("Score Ranking")/2;
	}
	
	/** 設定したIMGのファイルパスにあるgif、pngファイルをMediaTrackerで取得 */
	public void Get_CharIMG() {
		
        // Every image is registered under MediaTracker ID 0, so one wait on ID 0 covers the whole
        // set. The folder names ours and loup differ from the array names bear and wolf.
        for (int i = 0; i < name_danpo.length; i++) {
            danpo[i] = Toolkit.getDefaultToolkit().getImage(
                    getClass().getResource("img/players/danpo/" + name_danpo[i]));
            mt.addImage(danpo[i], 0);
        }
        for (int i = 0; i < name_bear.length; i++) {
            bear[i] = Toolkit.getDefaultToolkit().getImage(
                    getClass().getResource("img/players/ours/" + name_bear[i]));
            mt.addImage(bear[i], 0);
        }
        for (int i = 0; i < name_wolf.length; i++) {
            wolf[i] = Toolkit.getDefaultToolkit().getImage(
                    getClass().getResource("img/players/loup/" + name_wolf[i]));
            mt.addImage(wolf[i], 0);
        }
        for (int i = 0; i < name_gloom.length; i++) {
            gloom[i] = Toolkit.getDefaultToolkit().getImage(
                    getClass().getResource("img/players/gloom/" + name_gloom[i]));
            mt.addImage(gloom[i], 0);
        }
	}
	
	/** 設定したIMGのファイルパスにあるgif、pngファイルをMediaTrackerで取得 */
	public void Get_IMG() {
		/* キャラクター大画像DECLARATION */
		Char_Big = new Image[5];
		Char_Big[0] = Toolkit.getDefaultToolkit().getImage(
				getClass().getResource("img/parts/Char_D.gif"));
		mt.addImage(Char_Big[0], 0);
		Char_Big[1] = Toolkit.getDefaultToolkit().getImage(
				getClass().getResource("img/parts/Char_O.gif"));
		mt.addImage(Char_Big[1], 0);
		Char_Big[2] = Toolkit.getDefaultToolkit().getImage(
				getClass().getResource("img/parts/Char_L.gif"));
		mt.addImage(Char_Big[2], 0);
		Char_Big[3] = Toolkit.getDefaultToolkit().getImage(
				getClass().getResource("img/parts/Char_G.gif"));
		mt.addImage(Char_Big[3], 0);
		Char_Big[4] = Toolkit.getDefaultToolkit().getImage(
				getClass().getResource("img/parts/Char_Bit.gif"));
		mt.addImage(Char_Big[4], 0);
		/* logo */
		logo = new Image[4];
		for (int i = 0; i < logoname.length; i++) {
			logo[i] = Toolkit.getDefaultToolkit().getImage(
					getClass().getResource("img/parts/" + logoname[i]));
            mt.addImage(logo[i], 0);
		}
		/* EfectLOAD */
		
		efect = new Image[efectname.length][4];
		for (int i = 0; i < efectname.length; i++) {
			for (int j = 0; j < efectname[i].length; j++) {
				efect[i][j] = Toolkit.getDefaultToolkit().getImage(
						getClass().getResource("img/efect/" + efectname[i][j]));
				mt.addImage(efect[i][j], 0);
			}
		}
		/* 文字列画像 */
		strimg = new Image[15];
		strimg[0] = Toolkit.getDefaultToolkit().getImage(
				getClass().getResource("img/parts/Str_Round.gif"));
		mt.addImage(strimg[0], 0);
		strimg[1] = Toolkit.getDefaultToolkit().getImage(
				getClass().getResource("img/parts/Str_1.gif"));
		mt.addImage(strimg[1], 0);
		strimg[2] = Toolkit.getDefaultToolkit().getImage(
				getClass().getResource("img/parts/Str_2.gif"));
		mt.addImage(strimg[2], 0);
		strimg[3] = Toolkit.getDefaultToolkit().getImage(
				getClass().getResource("img/parts/Str_3.gif"));
		mt.addImage(strimg[3], 0);
		strimg[4] = Toolkit.getDefaultToolkit().getImage(
				getClass().getResource("img/parts/Str_go.gif"));
		mt.addImage(strimg[4], 0);
		strimg[5] = Toolkit.getDefaultToolkit().getImage(
				getClass().getResource("img/parts/Str_K.gif"));
		mt.addImage(strimg[5], 0);
		strimg[6] = Toolkit.getDefaultToolkit().getImage(
				getClass().getResource("img/parts/Str_O.gif"));
		mt.addImage(strimg[6], 0);
		strimg[7] = Toolkit.getDefaultToolkit().getImage(
				getClass().getResource("img/parts/Str_Win.gif"));
		mt.addImage(strimg[7], 0);
		strimg[8] = Toolkit.getDefaultToolkit().getImage(
				getClass().getResource("img/parts/Str_Lose.gif"));
		mt.addImage(strimg[8], 0);
		strimg[9] = Toolkit.getDefaultToolkit().getImage(
				getClass().getResource("img/parts/Str_TimeUp.gif"));
		mt.addImage(strimg[9], 0);
		/* 背景画像 */
		bgimg = new Image[4];
		bgimg[0] = Toolkit.getDefaultToolkit().getImage(
				getClass().getResource("img/parts/Background.gif"));
		mt.addImage(bgimg[0], 0);
		bgimg2 = Toolkit.getDefaultToolkit().getImage(
				getClass().getResource("img/parts/Background2.gif"));
		mt.addImage(bgimg2, 0);
		title = Toolkit.getDefaultToolkit().getImage(
				getClass().getResource("img/parts/Title.gif"));
		mt.addImage(title, 0);
		LifeTable = Toolkit.getDefaultToolkit().getImage(
				getClass().getResource("img/parts/LifeTable.gif"));
		mt.addImage(LifeTable, 0);
		GaugeTable1 = Toolkit.getDefaultToolkit().getImage(
				getClass().getResource("img/parts/GaugeTable_1.gif"));
		mt.addImage(GaugeTable1, 0);
		GaugeTable2 = Toolkit.getDefaultToolkit().getImage(
				getClass().getResource("img/parts/GaugeTable_2.gif"));
		mt.addImage(GaugeTable2, 0);
		TimeTable = Toolkit.getDefaultToolkit().getImage(
				getClass().getResource("img/parts/TimeTable.gif"));
		mt.addImage(TimeTable, 0);
		Victory = Toolkit.getDefaultToolkit().getImage(
				getClass().getResource("img/parts/Victory.gif"));
		mt.addImage(Victory, 0);
		CharSelect = Toolkit.getDefaultToolkit().getImage(
				getClass().getResource("img/parts/CharSelect.gif"));
		mt.addImage(CharSelect, 0);
		// The D, O, L, G suffixes follow the same order as Char_Big[0] to Char_Big[3].
		Logo_Ranking = new Image[4];
		Logo_Ranking[0] = Toolkit.getDefaultToolkit().getImage(
				getClass().getResource("img/parts/Logo_Ranking_D.gif"));
		mt.addImage(Logo_Ranking[0], 0);
		Logo_Ranking[1] = Toolkit.getDefaultToolkit().getImage(
				getClass().getResource("img/parts/Logo_Ranking_O.gif"));
		mt.addImage(Logo_Ranking[1], 0);
		Logo_Ranking[2] = Toolkit.getDefaultToolkit().getImage(
				getClass().getResource("img/parts/Logo_Ranking_L.gif"));
		mt.addImage(Logo_Ranking[2], 0);
		Logo_Ranking[3] = Toolkit.getDefaultToolkit().getImage(
				getClass().getResource("img/parts/Logo_Ranking_G.gif"));
		mt.addImage(Logo_Ranking[3], 0);

	}

	public void Generate_BG_IMG() {
		int color_1[][] = new int[][] {
				new int[] { 251, 247, 225 },
				new int[] { 254, 248, 233 },
				new int[] { 125, 152, 206 } };

		int color_2[][] = new int[][] {
				new int[] { 75, 175, 250 },
				new int[] { 247, 201, 151 },
				new int[] { 20, 35, 139 } };

		int color_3[][] = new int[][] {
				new int[] { 102, 189, 236 },
				new int[] { 244, 164, 91 },
				new int[] { 38, 19, 106 } };

		int color_4[][] = new int[][] {
				new int[] { 251, 222, 145 },
				new int[] { 233, 112, 31 },
				new int[] { 198, 253, 253 } };

		int color_5[][] = new int[][] {
				new int[] { 240, 236, 223 },
				new int[] { 254, 236, 209 },
				new int[] { 106, 116, 186 } };

		int color_6[][] = new int[][] {
				new int[] { 176, 196, 189 },
				new int[] { 173, 186, 152 },
				new int[] { 88, 118, 108 } };

		int color_7[][] = new int[][] {
				new int[] { 165, 182, 165 },
				new int[] { 159, 166, 123 },
				new int[] { 75, 95, 75 } };

		int color_8[][] = new int[][] {
				new int[] { 146, 180, 153 },
				new int[] { 146, 159, 113 },
				new int[] { 61, 84, 67 } };

		int color_9[][] = new int[][] {
				new int[] { 174, 182, 193 },
				new int[] { 196, 200, 172 },
				new int[] { 66, 74, 94 } };

		// bgimg[0] must already be loaded. grabPixels blocks until the image data arrives.
		for (int i = 1; i < 4; i++) {
			// A new grabber is made for each variant so that each MemoryImageSource gets its own
			// pixel array. The array is recolored in place and kept by the source, so sharing one
			// array would leave all three variants showing the last palette. Width and height of
			// -1 grab the whole image, and forceRGB true makes getPixels an int[] in default RGB.
			PixelGrabber pg = new PixelGrabber(bgimg[0], 0, 0, -1, -1, true);
			try {
				pg.grabPixels();
			} catch (InterruptedException e) {
			}
			// Variant bgimg[i] takes row i-1 of every color_k table. color_k[j] replaces the k-th
			// source color tested below.
			int j = i - 1;
			// 画像をピクセルごとに配列に書き込み
			int r, g, b;
			int[] px = (int[]) pg.getPixels();
			for (int count = 0; count < px.length; count++) {
				r = (px[count] & 0x00ff0000) >> 16;// 赤のRGB値
				g = (px[count] & 0x0000ff00) >> 8;// 緑のRGB値
				b = px[count] & 0x000000ff;// 青のRGB値
				// Only these nine exact RGB values are replaced, and the first match wins. Every
				// other pixel keeps its RGB value.
				if (r == 255 && g == 255 && b == 255) {
					r = color_1[j][0];
					g = color_1[j][1];
					b = color_1[j][2];
				} else if (r == 146 && g == 181 && b == 252) {
					r = color_2[j][0];
					g = color_2[j][1];
					b = color_2[j][2];
				} else if (r == 128 && g == 166 && b == 247) {
					r = color_3[j][0];
					g = color_3[j][1];
					b = color_3[j][2];
				} else if (r == 252 && g == 240 && b == 184) {
					r = color_4[j][0];
					g = color_4[j][1];
					b = color_4[j][2];
				} else if (r == 227 && g == 242 && b == 242) {
					r = color_5[j][0];
					g = color_5[j][1];
					b = color_5[j][2];
				} else if (r == 156 && g == 182 && b == 171) {
					r = color_6[j][0];
					g = color_6[j][1];
					b = color_6[j][2];
				} else if (r == 134 && g == 158 && b == 133) {
					r = color_7[j][0];
					g = color_7[j][1];
					b = color_7[j][2];
				} else if (r == 118 && g == 154 && b == 121) {
					r = color_8[j][0];
					g = color_8[j][1];
					b = color_8[j][2];
				} else if (r == 174 && g == 182 && b == 193) {
					r = color_9[j][0];
					g = color_9[j][1];
					b = color_9[j][2];
				}
                
				// Alpha is always forced to 0xff, so transparent source pixels come out opaque.
				// Example: source (146,181,252) in variant 2 becomes color_2[1] = (247,201,151),
				// which is 0xFFF7C997.
				px[count] = ((0xff<<24) | (r << 16) | (g << 8) | b);
                
			}
			// The scan stride equals the width, with offset 0, matching the row-major array from
			// the grabber.
			bgimg[i] = createImage(new MemoryImageSource(pg
					.getWidth(), pg.getHeight(), px, 0, pg.getWidth()));
		}
	}
}
