import java.applet.Applet;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.KeyListener;

/**
 * Applet whose DrawImg paints one frame per call into gbuff. GameState picks the screen and
 * strcount counts frames within it.
 */
public class DDF2 extends Applet implements Runnable, KeyListener{
	Graphics gbuff;

	// 各種イメージ
	Image[][][] img; //キャラの本体画像
	Image[] Char_Big; //キャラの立ち絵
	Image title;
	Image[] bgimg; //ステージ背景
	Image CharSelect;
	Image[] Logo_Ranking; //Rankingのキャラロゴ
	Image[][] efect; //Effect画像

	//各種Font設定
	Font Font_11 = new Font("Dialog", Font.BOLD, 11);
	Font Font_12 = new Font("Dialog", Font.BOLD, 12);
	Font Font_13 = new Font("Dialog", Font.BOLD, 13);
	Font Font_15 = new Font("Dialog", Font.BOLD, 15);
	Font Font_18 = new Font("Dialog", Font.BOLD, 18);
	Font Font_20 = new Font("Dialog", Font.BOLD, 20);
	Font Font_25 = new Font("Dialog", Font.BOLD, 25);
	Font Font_27 = new Font("Dialog", Font.BOLD, 27);
	Font Font_35 = new Font("Dialog", Font.BOLD, 35);
	Font Font_11_plain = new Font("Dialog", Font.PLAIN, 11);

	private int StrPosX_Clear1;
	private int StrPosX_Clear2;
	private int StrPosX_Continue;
	private int StrPosX_ComLevel;
	private int StrPosX_PushJ;
	private int StrPosX_GameOver;
	private int StrPosX_RankIn;
	private int StrPosX_Ranking;

	//各種フラグ判定
	private boolean STOP; //POW演出中の停止に利用

	//POW直後のFlash演出に利用
	private boolean FLASH;
	private int target = 0;// Character Selectで利用

	//エフェクト処理用配列
	private int[] EFECT = new int[2];
	//ゲームステート
	private int GameState;
	/**
	 * Each screen assigns its own speed, usually on its first frame: 100 in fights, 50 or 70 on
	 * most other screens.
	 */
	private int SP = 100; //ゲームスピード

	private int[] score = new int[2];//スコア

	private int Rest_Life;
	private int Rest_Time;

	private int Perfect;

	private int Full_Victory;

	private int Stage = 0;// 現在のStage
	private int FightState;// 現在のファイトステート
	private boolean Level_Selected = false;
	private boolean Continue_Selected = false;
	private int Level_Selected_count = 0;
	private int Bit_count = 0; // Story画面用
	private int Continue;
	private int Continue_Key = 0;
	private int strcount = 0; //画面ごとのフレームカウンタ
	private int P = 0;

	private int BGX, BGY;
	private int XM, YM;

	//キャラの種類　DANPO=0 OURS=1 LOUP=2 GLOOM=3
	private int[] CHAR = new int[2];
	private int CHAR_P = 0; //Playerのキャラクター
	private int bgsp; //背景移動量

	private int[] count = new int[2];//アニメーション用カウンター
	private int[] Epos_x = new int[2];//エフェクト描画用の座標
	private int[] Epos_y = new int[2];
	private int LEVEL; //レベル設定値
	String[] Str_Bit; //ストーリー用文字列
	char[] CharAlpha; //名前入力用の文字
	String PlayerName;//名前設定用変数
	int[] CharTarget; //名前入力の文字番号
	int PosCharTarget; //名前入力のカーソル位置

	String[][] efectname; //エフェクト用
	private int[] ecount; //エフェクト用カウンタ
	//Score Ranking Data
	int RANK_LEN; //ランキング件数
	String[] data_score;
	String[] data_name;
	String[] data_char;

	//イメージの描画　GameStateに応じて各画面を描く
	public void DrawImg(){ //描画
		// Most screens increment strcount before drawing. Leaving it at 0 on a transition makes
		// the next screen see 1 on its first frame; leaving it at 1 makes that frame see 2.
		switch ( GameState ){
		case 0:
			strcount++;
			if(this.SP!=70){this.SP=70;} //ゲームスピード初期化

			if(strcount==1){
				//Ranking Dataを受領
				GetRankingData();
			}
			//Background
			gbuff.setColor(new Color(200, 230, 250));
			gbuff.fillRect(0,0,XM,YM);
			// The offset runs 0..78 and wraps after 40 frames. A shift of 80 is a multiple of the
			// 40 px tile pitch, so the pattern loops without a jump.
			bgsp = (strcount%40)*2;
			gbuff.setColor(new Color(250, 250, 250));
			for(int i=0; i<11; i++){
				for(int j=0; j<9; j++){
					gbuff.fillRect(i*40-bgsp,j*40-bgsp,20,20);
				}
			}
			// The shrink keeps the title centred. With k = strcount-180, x = 28+5k and width =
			// 300-10k, so x+width/2 stays 178. At 210 the width reaches 0 and the ranking screen
			// takes over.
			if(strcount >= 180 && this.data_score[0] != ""){
				if(strcount==210){
					GameState =11;
					}//Ranking画面へ
				else{
				gbuff.drawImage(title, 28+(strcount-180)*5,0,300-(strcount-180)*10,200,this);}
			}else if(strcount >= 43 ){//全画面表示
				gbuff.drawImage(title, 28 ,0,300 ,200,this);
			}else if(strcount >= 10 ) { //だんだん表示
				// Height grows 6 px per frame. Frame 43 gives 198, just below the full 200 drawn
				// from then on.
				gbuff.drawImage(title, 28 ,0,300 ,(strcount-10)*6,this);
			}
			// The prompt is shown 8 frames out of every 16. The second draw sits one pixel above a
			// darker copy to give a shadow.
			if (strcount%16>=8){
				gbuff.setFont(Font_15);
				gbuff.setColor(new Color(100, 50, 0));
				gbuff.drawString("Press [J]",StrPosX_PushJ,220);
				gbuff.setColor(new Color(250, 150, 50));
				gbuff.drawString("Press [J]",StrPosX_PushJ,219);
			} //Press [J]ロゴ点滅
			gbuff.setFont(Font_11);
			gbuff.setColor(new Color(0, 0, 0));
			gbuff.drawString("(C) Aster",310,249);

			break;

		case 1:
			strcount++;
			this.bgsp = (strcount%40)*2;
			if(this.LEVEL == 4 ){ //EXPERT選択時は背景色を変える
				gbuff.setColor(new Color(250, 230, 200));
			}else{
				gbuff.setColor(new Color(200, 230, 250));
			}
			gbuff.fillRect(0,0,XM,YM);
			gbuff.setColor(new Color(250, 250, 250));
			for(int i=0; i<13; i++){
				for(int j=0; j<10; j++){
					gbuff.fillRect(i*40-bgsp,j*40-bgsp,20,20);
				}
			}

			gbuff.setFont(Font_20);
			gbuff.setColor(new Color(200, 220, 255));
			gbuff.drawString("レベルセレクト",StrPosX_ComLevel-1,105);
			gbuff.setColor(new Color(50, 100, 150));
			gbuff.drawString("レベルセレクト",StrPosX_ComLevel+1,105);
			gbuff.setColor(new Color(100, 150, 200));
			gbuff.drawString("レベルセレクト",StrPosX_ComLevel,105);

			//選択レベルにより画面を変更。
			if(  this.LEVEL == 4 ){
				if( this.strcount%2 == 0 ){
				gbuff.setFont(Font_15);
				gbuff.setColor(new Color(200, 0, 0));
				gbuff.drawString("EXPERT",3,15);
				}
			}else{
				//selected ovalcircle
				gbuff.setColor(new Color(150, 200, 150));
				// LEVEL 1 to 3 puts the oval at x 101, 152 or 203, under the digits drawn next.
				// LEVEL 4 shows the blinking EXPERT tag instead.
				gbuff.fillOval(50+LEVEL*51,126,50,40);
				gbuff.setColor(new Color(180, 230, 180));
				gbuff.fillOval(50+LEVEL*51,125,50,40);
			}
			gbuff.setFont(Font_25);
			gbuff.setColor(new Color(50, 130, 80));
			gbuff.drawString("1",119,155);
			gbuff.drawString("2",171,155);
			gbuff.drawString("3",221,155);
			//切り替え用screen
			if ( Level_Selected ) {
				// The squares grow 3 px per frame and pass 49 after 17 frames (51). strcount is
				// reset to 0 so character select sees 1 on its first frame and sets its speed.
				Level_Selected_count = Level_Selected_count+3 ;
				if ( Level_Selected_count >= 49 ){
					Level_Selected = false;
					strcount = 0;
					Level_Selected_count = 0;
					GameState = 3 ;
					gbuff.setColor(new Color(0,0,0));
					gbuff.fillRect(0,0,XM,YM);
				}else{
					for(int i=0; i<13; i++){
						for(int j=0; j<10; j++){
							gbuff.setColor(new Color(0,0,0));
							gbuff.fillRect(i*30-10,j*30-10,Level_Selected_count,Level_Selected_count);
						}
					}
				}
			}
		break;

		case 3://Character Select画面
			strcount++;
			// The three strips scroll at 3, 2 and 1 px per frame. Each wraps after a shift of 120,
			// 60 or 20, an exact multiple of its spacing (40, 30, 20), so there is no visible
			// jump.
			int bgsp1 = -(strcount%40)*3;
			int bgsp2 = -(strcount%30)*2;
			int bgsp3 = -(strcount%20);
			// This gives 0,0,1,1,2,2, so the selection frame pulses by up to 2 px each side over 6
			// frames.
			int gap = (strcount%6)/2;
			if(strcount==1){this.SP = 50;} //ゲームスピード初期化
			//背景表示
			gbuff.setColor(new Color(0, 50, 110));
			for(int i=0;i<13;i++){
				gbuff.fillRect(i*40+bgsp1,YM-20,20,20);
			}
			for(int i=0;i<16;i++){
				gbuff.fillRect(i*30+bgsp2,YM-35,15,15);
			}
			for(int i=0;i<22;i++){
				gbuff.fillRect(i*20+bgsp3,YM-45,10,10);
			}
			gbuff.setFont(Font_20);
			gbuff.setColor(new Color(50, 100, 70));
			gbuff.drawString("キャラクターセレクト",92,27);
			gbuff.setColor(new Color(200, 250, 230));
			gbuff.drawString("キャラクターセレクト",90,25);

			gbuff.drawImage(CharSelect, XM/4, 150, XM/2, 60, this);
			gbuff.setColor(new Color(205, 250, 230));
			// Slots are 58 px apart, so target must stay 0..3.
			gbuff.drawRect(XM/4-gap+ (target * 58), 150-gap, 60+2*gap, 59+2*gap);
			gbuff.setColor(new Color(250, 250, 250));
			switch(target){

			//ダンポ
			case 0:
				gbuff.setFont(Font_15);
				gbuff.drawString("-ダンポ-",180,50);
				gbuff.setFont(Font_11_plain);
				gbuff.drawString("ビヨッ：",180,70);
				gbuff.drawString("←→K",260,70);
				gbuff.drawString("クルッ：",180,82);
				gbuff.drawString("→←J×２",260,82);
				gbuff.drawString("ドテッ：",180,94);
				gbuff.drawString("←→J",260,94);

				gbuff.drawString("（MAX技）",180,116);
				gbuff.drawString("ボフッ：",180,128);
				gbuff.drawString("→←→J",260,128);
				gbuff.setColor(new Color(250, 200, 100));
				gbuff.drawRect(70, 40, 100, 100);
				// Animation advances every 2 frames. The modulus is the frame count used for this
				// character, so img[0][0] needs at least 7 images; the other characters need 8, 6
				// and 12.
				gbuff.drawImage(img[0][0][(strcount/2)%7],55,45,this);
			break;
			//ウルス
			case 1:
				gbuff.setFont(Font_15);
				gbuff.drawString("-ウルス-",180,50);
				gbuff.setFont(Font_11_plain);
				gbuff.drawString("長座落とし：",180,70);
				gbuff.drawString("←→K",260,70);
				gbuff.drawString("頭軸回転：",180,82);
				gbuff.drawString("→←J",260,82);
				gbuff.drawString("上段受身：",180,94);
				gbuff.drawString("←→J",260,94);

				gbuff.drawString("（MAX技）",180,116);
				gbuff.drawString("雪崩れ落とし：",180,128);
				gbuff.drawString("→←→J",260,128);
				gbuff.setColor(new Color(100, 150, 200));
				gbuff.drawRect(70, 40, 100, 100);
				gbuff.drawImage(img[1][0][(strcount/2)%8],50,50,this);
			break;
			//ルウ
			case 2:
				gbuff.setFont(Font_15);
				gbuff.drawString("-ルウ-",180,50);
				gbuff.setFont(Font_11_plain);
				gbuff.drawString("バーティ：",180,70);
				gbuff.drawString("←→J",260,70);
				gbuff.drawString("トンドロ：",180,82);
				gbuff.drawString("←→K",260,82);
				gbuff.drawString("チャグレーニ：",180,94);
				gbuff.drawString("→←J",260,94);

				gbuff.drawString("（MAX技）",180,116);
				gbuff.drawString("レデンプト：",180,128);
				gbuff.drawString("→←→J",260,128);
				gbuff.setColor(new Color(200, 250, 100));
				gbuff.drawRect(70, 40, 100, 100);
				gbuff.drawImage(img[2][0][(strcount/2)%6],50,50,this);
			break;
			//グルーム
			case 3:
				gbuff.setFont(Font_15);
				gbuff.drawString("-グルーム-",180,50);
				gbuff.setFont(Font_11_plain);
				gbuff.drawString("マルールモ：",180,70);
				gbuff.drawString("???",260,70);
				gbuff.drawString("フルーギ：",180,82);
				gbuff.drawString("???",260,82);
				gbuff.drawString("（MAX技）",180,116);
				gbuff.drawString("メテオリート：",180,128);
				gbuff.drawString("???",260,128);
				gbuff.setColor(new Color(200, 200, 200));
				gbuff.drawRect(70, 40, 100, 100);
				gbuff.drawImage(img[3][0][(strcount/2)%12],50,50,this);

			break;
			}//switch

		break;

		case 4: //Continue画面
			gbuff.setColor(new Color(0,0,0));
			gbuff.fillRect(0,0,XM,YM);
			if(strcount==1){ SP = 50; } //ゲームスピード初期化
			if (!Continue_Selected){
				gbuff.setFont(Font_20);
				gbuff.setColor(new Color(255,255,255));
				gbuff.drawString("コンティニューしますか？",StrPosX_Continue,105);
				//selected ovalcircle
				gbuff.setColor(new Color(50,50,130));
				gbuff.fillOval(128+Continue_Key*56,130,50,40);
				gbuff.setFont(Font_13);
				gbuff.setColor(new Color(150,150,200));
				gbuff.drawString("はい",140,155);
				gbuff.drawString("いいえ",190,155);
			}

			else if(Continue_Selected){
					// "はい" returns to character select without touching strcount.
					if(Continue_Key == 0){//はい
						Continue_Selected = false;
						Continue++;
						GameState = 3;
					}else {
						strcount++;//いいえ
						if(strcount<36){
							gbuff.setFont(Font_20);
							gbuff.setColor(new Color(200,100,100));
							// The text falls with y = strcount²/10, reaching 122 at frame 35, then
							// stays at YM/2.
							gbuff.drawString("GAME OVER",StrPosX_GameOver,strcount*strcount/10);
							gbuff.setColor(new Color(230,150,150));
							gbuff.drawString("GAME OVER",StrPosX_GameOver+1,strcount*strcount/10);
						}else{
							gbuff.setFont(Font_20);
							gbuff.setColor(new Color(200,100,100));
							gbuff.drawString("GAME OVER",StrPosX_GameOver,YM/2);
							gbuff.setColor(new Color(230,150,150));
							gbuff.drawString("GAME OVER",StrPosX_GameOver+1,YM/2);
							// After 100 frames the game resets to the title. strcount 1 means the
							// title's first frame sees 2.
							if(strcount==100){
								Continue_Selected = false;
								SP = 100;
								strcount = 1;
								Init_Game();
								GameState = 0;
							}
						}
					}
			}
		break;

		case 5:
			// FLASH shows a single white frame and restores speed 100.
			if(FLASH){
				gbuff.setColor(new Color(255,255,255));
				gbuff.fillRect(0,0,XM,YM);
				DrawChar();
				FLASH = false;
				SP =100;
			}else{//Action Stagemove
				// While STOP is set, only the POW effect and the characters are drawn. jstate and
				// the background are skipped, so play is frozen and the last background stays
				// under the effect.
				if(STOP){
					for(int i=0;i<=1;i++){
						if(EFECT[i]==5){//POW Effect
							gbuff.drawImage(efect[4][ecount[4]],Epos_x[i],Epos_y[i],this);
							if(ecount[4]==efectname[4].length-1){
								// On the last effect frame: rewind the shared counter, clear this
								// side's effect, step its animation counter and resume.
								ecount[4]=0;EFECT[i]=0;count[i]+=1;STOP=false;
							}else{
								ecount[4]++;
							}
						}
					}
					DrawChar();
				}else{
					jstate();

					gbuff.drawImage(bgimg[Stage-1],BGX,BGY,this);
					DrawChar();
					DrawEfect();
					}
			}
			DrawParts(); //パーツ表示
			DrawStr(); //UI関係文字列表示
		break;

		case 6:
			strcount++;
			if (strcount==3) {
				gbuff.setColor(new Color(255,255,255));
				gbuff.fillRect(0,0,XM,YM);
				}

			if(strcount>7 && strcount<140){
				for(int i=0; i<=1; i++){
					switch(CHAR[i]){
					case 0://ダンポ
						// Side 0 is drawn top left, and side 1 206 px right and 80 px lower.
						gbuff.drawImage(Char_Big[0],20+i*206,20+i*80,this);
						gbuff.setFont(Font_18);
						gbuff.setColor(new Color(250, 220, 180));
						gbuff.drawString("DANPO",50+i*206,125+i*80);
						break;
					case 1://ウルス
						gbuff.drawImage(Char_Big[1],20+i*206,20+i*80,this);
						gbuff.setFont(Font_18);
						gbuff.setColor(new Color(100, 150, 200));
						gbuff.drawString("OURS",60+i*206,125+i*80);
						 break;
					case 2://ルウ
						gbuff.drawImage(Char_Big[2],20+i*206,20+i*80,this);
						gbuff.setFont(Font_18);
						gbuff.setColor(new Color(250, 200, 200));
						gbuff.drawString("LOUP",60+i*206,125+i*80);
						 break;
					case 3://グルーム
						gbuff.drawImage(Char_Big[3],20+i*206,20+i*80,this);
						gbuff.setFont(Font_18);
						gbuff.setColor(new Color(100, 100, 100));
						gbuff.drawString("GLOOM",50+i*206,125+i*80);
						 break;
					}
				}
				bgsp = (strcount%40)*3;
				gbuff.setColor(new Color(100, 20, 20));
				for(int i=0; i<13; i++){
					gbuff.fillRect(i*40+bgsp-40*3,0,20,20);
				}
				for(int i=0; i<13; i++){
					gbuff.fillRect(i*40-bgsp,YM-20,20,20);
				}
				gbuff.setColor(new Color(155,100,100));
				// Three lines one pixel apart form a thick diagonal from top right to bottom left.
				gbuff.drawLine(XM+1,20,1,YM-20);
				gbuff.setColor(new Color(155,100,100));
				gbuff.drawLine(XM-1,20,-1,YM-20);
				gbuff.setColor(new Color(255,150,150));
				gbuff.drawLine(XM,20,0,YM-20);
				gbuff.setColor(new Color(250,220,220));
				gbuff.setFont(Font_35);
				gbuff.drawString("VS",XM/2,YM/2);
				//ステージ表示
				gbuff.setFont(Font_20);
				gbuff.setColor(new Color(200,200,250));
				switch(Stage){
					case 1:gbuff.drawString("1st Stage",250,25);break;
					case 2:gbuff.drawString("2nd Stage",250,25);break;
					case 3:gbuff.drawString("3rd Stage",250,25);break;
					case 4:gbuff.drawString("Final Stage",240,25);break;
				}
			}
			// The order of checks matters. Frame 1 initialises stage and battle, 3 flashes white,
			// and 8..139 draws the VS screen. From 100 to 129, black bars close 5 px per frame
			// from top and bottom over it (145 px each at 129). Frames 130..139 are all black, and
			// 140 starts the fight.
			if(strcount>=140){
				strcount=0;FightState=1;
				this.SP = 100;
				GameState=5;
			}else if(strcount>=130){
				gbuff.setColor(new Color(0,0,0));
				gbuff.fillRect(0,0,XM,YM);
			}else if(strcount>=100){
				gbuff.setColor(new Color(0,0,0));
				gbuff.fillRect(0,0,XM,(strcount-100)*5);
				gbuff.fillRect(0,YM-(strcount-100)*5,XM,(strcount-100)*5);
			}else if(strcount==1){
				this.SP = 50;
				Init_Stage();
				Init_Battle();
			}
		break;

		 case 7://Clear-Screen表示
			 strcount++;
			 String str="";
			if(strcount==1){ this.SP = 70;} //ゲームスピード初期化


			if(strcount>=170){
				//Logoリング消滅及びスコア表示
				gbuff.setColor(new Color(50,100,150));
				gbuff.fillOval(XM/2-80,125,160,70);
				gbuff.setColor(new Color(180,220,250));
				gbuff.setFont(Font_12);
				FontMetrics fm = gbuff.getFontMetrics();
				int StrPosX = XM/2 - fm.stringWidth("SCORE: "+score[P])/2;
				gbuff.drawString("SCORE: "+score[P],StrPosX,165);
			}else if(strcount>=130){//Logoリング消滅中
				// The outline starts at 160x70 on frame 130, matching the filled oval, and grows
				// to 277x148 by frame 169.
				int width  = -230 + (strcount*3);
				int height = -190 + (strcount*2);
				gbuff.setColor(new Color(50,100,150));
				gbuff.fillOval(XM/2-80,125,160,70);
				// Colour components stay in range only within this window: green runs 100 down to
				// 22 and blue 150 down to 72. Color rejects values outside 0..255.
				gbuff.setColor(new Color(0,360-(strcount*2),410-(strcount*2)));
				gbuff.drawOval(XM/2-width/2,160-height/2,width,height);
				gbuff.setColor(new Color(180,220,250));
				gbuff.setFont(Font_12);
				FontMetrics fm = gbuff.getFontMetrics();
				int StrPosX = XM/2 - fm.stringWidth("SCORE: "+score[P])/2;
				gbuff.drawString("SCORE: "+score[P],StrPosX,165);
			}else if(strcount>=100){
				int width  = (550-(strcount*3));
				int height = (330-(strcount*2));
				// For frames 100..129 the oval shrinks from 250x130 to 163x72, while green runs
				// 50..79 and blue 100..129.
				gbuff.setColor(new Color(0,strcount-50,strcount));
				gbuff.fillOval(XM/2-width/2,160-height/2,width,height);
			}
			if(strcount>=10){
				gbuff.setFont(Font_27);
				if(strcount==10){
					gbuff.setColor(new Color(70,200,250));
				}else{
				gbuff.setColor(new Color(30,120,250));
				}
				gbuff.drawString("Congratulations!",StrPosX_Clear1,55);
				gbuff.setColor(new Color(0,0,0));
				// Black lines on every other row across y 36..64 stripe the heading.
				for(int i=0;i<15;i++){
					gbuff.drawLine(StrPosX_Clear1,36+i*2,StrPosX_Clear1+230,36+i*2);
				}
			}
			//"ALL STAGE CLEAR"表示
			if(strcount>=50){
				// Types one letter per frame from frame 50. Frame 64 and later show the whole
				// text.
				switch(strcount){
					case 50:str="A";break;
					case 51:str="AL";break;
					case 52:str="ALL";break;
					case 53:str="ALL ";break;
					case 54:str="ALL S";break;
					case 55:str="ALL ST";break;
					case 56:str="ALL STA";break;
					case 57:str="ALL STAG";break;
					case 58:str="ALL STAGE";break;
					case 59:str="ALL STAGE ";break;
					case 60:str="ALL STAGE C";break;
					case 61:str="ALL STAGE CL";break;
					case 62:str="ALL STAGE CLE";break;
					case 63:str="ALL STAGE CLEA";break;
					case 64:str="ALL STAGE CLEAR";break;
					default:str="ALL STAGE CLEAR";break;
				}
				gbuff.setColor(new Color(255,255,255));
				gbuff.setFont(Font_15);
				gbuff.drawString(str,StrPosX_Clear2,100);
			}

			if(strcount == 270){
				this.SP = 100;
				strcount = 0;
				// The story screen indexes its lines with Bit_count, so it must start at 0.
				Bit_count = 0;
				GameState = 8;
			}
		 	break;
		case  8: //Story Screen
			// There are eight slots. timelimit counts the lines filled below (at most 7), so
			// _str[Bit_count] stays in bounds. A LEVEL outside 1..4 leaves timelimit at 0, and the
			// screen exits on its first frame.
			String[] _str = {"","","","","","","","",};
			int timelimit=0;
			strcount++;
			gbuff.setColor(new Color(0,0,0));
			gbuff.fillRect(0,0,XM,YM);
			gbuff.drawImage(Char_Big[4],100,20,155,120,this);
			gbuff.setColor(new Color(0,100,180));
			gbuff.fillRect(40,140,276,80);
			gbuff.setColor(new Color(0,20,100));
			gbuff.fillRect(42,142,272,76);

			//レベルごとに表示する文字列を選ぶ
			switch(LEVEL){
			case 1:
				_str[0]=Str_Bit[0];
				_str[1]=Str_Bit[1];
				_str[2]=Str_Bit[2];
				_str[3]=Str_Bit[17];
				timelimit=4;
				break;
			case 2:
				_str[0]=Str_Bit[3];
				_str[1]=Str_Bit[4];
				_str[2]=Str_Bit[5];
				_str[3]=Str_Bit[18];
				timelimit=4;
				break;
			case 3:
				if(Full_Victory==1)
				{
					_str[0]=Str_Bit[19];
					_str[1]=Str_Bit[20];
					_str[2]=Str_Bit[21];
					_str[3]=Str_Bit[22];
					timelimit=4;
				}else{
					if(Continue>0){
					_str[0]=Str_Bit[6];
					_str[1]=Str_Bit[7];
					_str[2]=Str_Bit[8];
					_str[3]=Str_Bit[9];
					_str[4]=Str_Bit[17];
					timelimit=5;
					}else{
					_str[0]=Str_Bit[10];
					_str[1]=Str_Bit[11];
					_str[2]=Str_Bit[12];
					_str[3]=Str_Bit[13];
					_str[4]=Str_Bit[14];
					_str[5]=Str_Bit[15];
					_str[6]=Str_Bit[16];
					timelimit=7;
					}
				}
				break;
			case 4: //EXPERT
				if(Continue>0){
					_str[0]=Str_Bit[23];
					_str[1]=Str_Bit[24];
					_str[2]=Str_Bit[18];
					timelimit=3;
				}else{
					_str[0]=Str_Bit[25];
					_str[1]=Str_Bit[26];
					_str[2]=Str_Bit[27];
					_str[3]=Str_Bit[28];
					_str[4]=Str_Bit[29];
					_str[5]=Str_Bit[30];
					timelimit=6;
				}
				break;
			}
			gbuff.setColor(new Color(255,255,255));
			gbuff.setFont(Font_11_plain);
			//50フレームごとに次の行へ
			gbuff.drawString(_str[Bit_count],60,160);
			// One line is shown per 50 frames. The screen leaves once the last line has had its 50
			// frames.
			if(strcount%50==0){ Bit_count++; }
			if(Bit_count>=timelimit){
				this.SP = 100;
				if(this.data_score[0] != ""){
					// A score reaching the lowest listed entry (index RANK_LEN-1) goes to name
					// entry. That entry must parse as an int, or parseInt throws
					// NumberFormatException.
					if(score[P] >= Integer.parseInt(this.data_score[RANK_LEN-1])){
						strcount = 1;
						GameState = 10;
					}else{
						Init_Game();
						strcount = 1;
						GameState = 0;
						}
				}else{
					Init_Game();
					strcount = 1;
					GameState = 0;
				}

			}
			break;
		case  9: //Result Screen
			int color=0;
			// These strings are taken before the tally step below, so the display lags the values
			// by one frame.
			String RL = ""+Rest_Life;String RT = ""+Rest_Time;String PER = ""+Perfect;String TO = ""+score[P];
			strcount++;
			if(strcount==1){this.SP = 50;} //ゲームスピード初期化
			//描写用色処理
			if(strcount>10035){ color = 0;
			}else if(strcount>10010){ color = 255-(strcount-10010)*10;
			}else if(strcount<25){ color = (strcount)*10;
			}else{ color = 255; }
			//集計処理
			if(strcount==10050){
				// Stage 4 is the last. A Full_Victory of exactly 5000 leads to the bonus screen,
				// otherwise to the clear screen. Earlier stages go to the VS screen of the next
				// stage.
				if(Stage == 4){
					if(Full_Victory==5000){
						GameState = 12;//Full Victoryの特殊描写
					}else{
						GameState = 7;
					}
					this.SP = 100;
				}else{
					Stage++;GameState = 6;this.SP = 100;
				}
				strcount = 0;
			}else if(strcount>60 && strcount<10000){
				// From frame 61, each frame moves 100 points (10 once a value is at most 100) from
				// Rest_Life, then Rest_Time, then Perfect, into the score. When all are spent,
				// strcount jumps to 10000, which starts the fade-out: brightness is
				// 255-(n-10010)*10, reaching 5 at 10035 and 0 after. The next screen comes at
				// 10050. The fade-in is n*10 for n below 25 (max 240), then 255.
				if(Rest_Life>0){//残りライフ
					if(Rest_Life>100){
						Rest_Life-=100;score[P]+=100;
					}else{
						Rest_Life-=10;score[P]+=10;
					}
				}else if(Rest_Time>0){
					if(Rest_Time>100){
						Rest_Time-=100;score[P]+=100;
					}else{
						Rest_Time-=10;score[P]+=10;
					}
				}else if(Perfect>0){
					if(Perfect>100){
							Perfect-=100;score[P]+=100;
						}else{
							Perfect-=10;score[P]+=10;
					}
				}else{
					strcount = 10000;
				}
			}
			//描写処理
			gbuff.setColor(new Color(0,0,0));
			gbuff.fillRect(0,0,XM,YM);
			gbuff.setFont(Font_11);
			FontMetrics fm = gbuff.getFontMetrics();
			gbuff.setColor(new Color(color,color,color));
			gbuff.drawString("LIFE:",100,100);gbuff.drawString(RL,250-fm.stringWidth(RL),100);
			gbuff.drawString("TIME:",100,115);gbuff.drawString(RT,250-fm.stringWidth(RT),115);
			gbuff.drawString("PERFECT:",100,130);gbuff.drawString(PER,250-fm.stringWidth(PER),130);
			gbuff.drawString("TOTAL:",100,160);gbuff.drawString(TO,250-fm.stringWidth(TO),160);
			gbuff.drawLine(80,138,270,138);
		break;

		case 10://ネームエントリー画面
			strcount++;
			if( strcount == 1 ){
				this.SP = 100;//ゲームスピード初期化
				gbuff.setColor(new Color(255,255,255));
				gbuff.fillRect(0,0,XM,YM);
			}else{
				gbuff.setColor(new Color(0,0,0));
				gbuff.fillRect(0,0,XM,YM);

			}
			// At 10000 a white frame is drawn. Ten frames later the name is built and sent.
			if(strcount==10000){
				gbuff.setColor(new Color(255,255,255));
				gbuff.fillRect(0,0,XM,YM);
			}else if(strcount==10010){
				// If all three indices are 0, the name is "???". Otherwise the chosen letters are
				// appended to PlayerName.
				if( CharTarget[0] != 0 || CharTarget[1] != 0 || CharTarget[2] != 0 ){
					//もし名前が入れられてたら。
						for(int i=0;i<3;i++){
							PlayerName += CharAlpha[CharTarget[i]];
						}
				}else{
						PlayerName = "???" ;
				}
				this.SendScore("name="+PlayerName+"&score="+score[P] +"&char="+CHAR_P);

				// strcount 0 makes the title's first frame see 1, which calls GetRankingData.
				strcount = 0;
				Init_Game();
				GameState = 0;
				PosCharTarget = 0;
			}

			gbuff.setFont(Font_27);
			gbuff.setColor(new Color(50, 10, 0));
			gbuff.drawString("R A N K  I N !",StrPosX_RankIn-1,YM/2);
			gbuff.setColor(new Color(120, 30, 0));
			gbuff.drawString("R A N K  I N !",StrPosX_RankIn+1,YM/2);
			gbuff.setColor(new Color(80, 20, 0));
			gbuff.drawString("R A N K  I N !",StrPosX_RankIn,YM/2);

			gbuff.setColor(new Color(255, 255, 255));
			gbuff.setFont(Font_13);
			gbuff.drawString("Your Name:",20,30);
			gbuff.setColor(new Color(155, 155, 155));
			gbuff.setFont(Font_11_plain);
			gbuff.drawString("←　→：選択　J：決定　K：戻る",20,50);
			gbuff.setFont(Font_15);
			//showing name
			//underbar for target
			if(strcount%6>=3){
				gbuff.setColor(new Color(180, 30, 0));
				// The underline and the letter boxes share a 16 px step, so PosCharTarget 0..2
				// sits under box 0..2.
				gbuff.drawLine(98+PosCharTarget*16,35,112+PosCharTarget*16,35);
			}
			//文字の背景
			gbuff.setColor(new Color(100, 30, 0));
			for(int i=0; i<3; i++){
				gbuff.fillRect(98+i*16,17,15,15);
			}

			gbuff.setColor(new Color(255, 180, 100));
			//Character Showing
			for(int i=0; i<3; i++){
				gbuff.drawString(""+CharAlpha[CharTarget[i]],100+i*16,30);
			}

		break;

		case 11: //タイトル画面 Ranking表示
				strcount++;
	  			//Title背景
				this.bgsp = (strcount%40)*2;
				// Ranking shows for 550 frames, then returns to the title with strcount 1.
				if(strcount == 550){ GameState = 0;strcount =1;}
				gbuff.setColor(new Color(210, 240, 250));
				gbuff.fillRect(0,0,XM,YM);
				gbuff.setColor(new Color(250, 250, 250));
				for(int i=0; i<13; i++){
					for(int j=0; j<10; j++){
						gbuff.fillRect(i*40-bgsp,j*40-bgsp,20,20);
					}
				}
				gbuff.setFont(Font_25);
				gbuff.setColor(new Color(70, 20, 0));
				gbuff.drawString("Score Ranking",StrPosX_Ranking+2,22);
				gbuff.setColor(new Color(200, 50, 0));
				gbuff.drawString("Score Ranking",StrPosX_Ranking,20);

			for(int i=0;i<RANK_LEN;i++){
				//下位から順に表示していく
				if( strcount > 280-i*5 ){
					gbuff.setColor(new Color(250-i*5, 170-i*2, 150));
					gbuff.fillRect(50,27+22*i,22,20);

					gbuff.drawLine(50,47+22*i,310,47+22*i);
					gbuff.setFont(Font_13);
					gbuff.setColor(new Color(100, 0, 0));
					// Row 10's two-digit number is drawn 4 px further left.
					if(i==9){//ORDER
						gbuff.drawString((i+1)+"",53,42+22*i);
					}else{
						gbuff.drawString((i+1)+"",57,42+22*i);
					}
					//名前
					gbuff.drawString(this.data_name[i],90,44+22*i);
					//スコア
					gbuff.drawString(this.data_score[i],150,44+22*i);
					// キャラロゴ
					gbuff.drawImage(Logo_Ranking[Integer.parseInt(this.data_char[i])],230,25+22*i,this);
				}
			}

			break;

		case 12://Clear-Screen表示 but フルビク処理
			 int color2=0;
			String FV = ""+Full_Victory;String BP = "-SPECIAL BONUS-";String TO2 = ""+score[P];
			strcount++;
			if(strcount==1){this.SP = 50;} //ゲームスピード初期化
			//描写用色処理
			if(strcount>10035){ color2 = 0;
			}else if(strcount>10010){ color2 = 255-(strcount-10010)*10;
			}else if(strcount<25){ color2 = (strcount)*10;
			}else{ color2 = 255; }
			//集計処理
			if(strcount==10050){
				GameState = 7;
				this.SP = 100;
				// Full_Victory is left at 1, which the LEVEL 3 story branch checks.
				Full_Victory = 1;
				strcount = 0;
			}else if(strcount>60 && strcount<10000){
				// Same tally and fade as the result screen, draining Full_Victory into the score.
				if(Full_Victory>0){
					if(Full_Victory>100){
						Full_Victory-=100;score[P]+=100;
					}else{
						Full_Victory-=10;score[P]+=10;
					}
				}else{
					strcount = 10000;
				}
			}
			//描写処理
			gbuff.setColor(new Color(0,0,0));
			gbuff.fillRect(0,0,XM,YM);
			gbuff.setFont(Font_11);
			FontMetrics fm1 = gbuff.getFontMetrics();
			gbuff.setColor(new Color(color2,color2,color2));
			gbuff.drawString("FULL VICTORY:",100,130);gbuff.drawString(FV,250-fm1.stringWidth(FV),130);
			gbuff.drawString("TOTAL:",100,160);gbuff.drawString(TO2,250-fm1.stringWidth(TO2),160);
			gbuff.drawLine(80,138,270,138);
			gbuff.setFont(Font_20);
			FontMetrics fm2 = gbuff.getFontMetrics();
			// The bonus title shows until the fade-out starts at 10010.
			if(strcount>1 && strcount<10010){
				gbuff.setColor(new Color(100, 100, 150));
				gbuff.drawString(BP,XM/2-fm2.stringWidth(BP)/2,70);
			}
		 	break;
		}
	}

}
