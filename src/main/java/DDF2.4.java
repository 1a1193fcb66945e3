import java.applet.Applet;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.event.KeyListener;

public class DDF2 extends Applet implements Runnable, KeyListener{
	
	Graphics gbuff;
	MediaTracker mt;
	Image imgbuff,bgimg2;
	Image LifeTable,GaugeTable1,GaugeTable2;
	Image Victory,TimeTable,img[][][],efect[][],logo[];
	Image[] strimg;
	
	// フォント
	Font
			Font_12 = new Font("Dialog",Font.BOLD,12),
			Font_19 = new Font("Dialog",Font.BOLD,19),
			Font_22 = new Font("Dialog",Font.BOLD,22),
			Font_24 = new Font("Dialog",Font.BOLD,24),
			Font_27 = new Font("Dialog",Font.BOLD,27),
			Font_33 = new Font("Dialog",Font.BOLD,33),
			Font_11_plain = new Font("Dialog",Font.PLAIN,11);
	
	// 表示色
	Color 
			LifeColor = new Color(250,170,30),
			Life_cColor = new Color(200,50,50),
			ComboColor1 = new Color(0,55,155),
			ComboColor2 = new Color(200,220,250),
			TimeColor = new Color(50,160,220),
			ScoreColor1 = new Color(230,70,0),
			ScoreColor2 = new Color(0,0,0),
			GaugeColor_P,GaugeColor_C;
	
	// フラグ
	private int[] 		LOCK = {1,1},
						EFECT = new int[2],
						Win = new int[2],
						score = new int[2],
						count = new int[2],
						pos_x = new int[2],
						pos_y = new int[2],
						Epos_x = new int[2],
						Epos_y = new int[2],
						imgn = new int[2],
						combo = new int[2],
						W_Tech3_Flag = new int[2],
						G_tech1_Flag = new int[2],
						G_tech3_Efect_Flag = new int[5],
						Pos_G_Tech1_Efect = new int[2],
						Pos_G_Tech1_Efect_Count = new int[2],
						Pos_G_Tech3_Efect_X = new int[5],
						Pos_G_Tech3_Efect_Y = new int[5],
						Pos_W_Tech3_Efect_X = new int[2],
						Pos_W_Tech3_Efect_Y = new int[2],
						Pos_W_Tech3_Efect_Count1 = new int[2],
						Pos_W_Tech4_Efect_X = new int[10],
						Pos_W_Tech4_Efect_Y = new int[10];
	private int	GameState,
						SP = 100,
						Rest_Life,
						Rest_Time,
						Perfect,
						Full_Victory,
						FightState,
						strcount = 0,
						P = 0,
						C = 1,
						BGX,
						BGY,
						XM,
						YM,
						CHAR[] = new int[2],
						CHAR_P = 0,
						CHAR_C = 0,
						REV[] = new int[2],
						life[] = new int [2],
						life_c[] = new int[2],
						gauge[] = new int[2],
						time,
						color_t,
						Pos_G_Tech3_Efect_Count = 0,
						G_tech3_ID = 0;
	
	final int[] Size_W_Tech4_Efect;
	
	private int[][] len;
	private int[] ecount;
	private boolean FLASH,FOCUS_P,G_tech3_Flag,TIMER;
	
	public void paint(Graphics g){
		if(mt.isErrorID(0)){
		    // リソース取得失敗
		    g.setColor(Color.red);
		    g.setFont(Font_11_plain);
		    g.drawString("イメージ取得エラーが発生しました",30,30);
		    g.drawString("ページを閉じてから再び開いてください。",30,50);
		    return;
		}
		// ID確認
		if(mt.checkID(0)){
		    // Clear the offscreen buffer every frame so nothing from the previous frame stays
		    // behind.
		    gbuff.setColor(getBackground());
		    gbuff.fillRect(0,0,XM,YM);
		    
		    // 状態確認
		    DrawImg();		
		    // ダブルバッファ
		    g.drawImage(imgbuff,0,0,this);
		  }else{
		    // リソース取得中
		    g.setColor(Color.white);
		    g.setFont(Font_12);
		    g.drawString("Now Loading...",30,YM/2);
		  }
	}
	
	/**
	 * Overriding update to call paint directly skips the default background clear; paint repaints
	 * the whole buffer, so clearing first would only add flicker.
	 */
	public void update(Graphics g){
		  paint(g);
	}
	
	/****************************************
		    キャラクタ表示
	****************************************/
	public void DrawChar(){
		// Draw order sets overlap: with FOCUS_P, index 0 is drawn last and ends up on top;
		// otherwise index 1 is on top.
		if(FOCUS_P)
				for(int i = 1; i >= 0; i--){
					// REV 1 draws the frame as stored; any other value mirrors it by swapping the
					// source x range (110 to 0) of the 110x100 frame.
					if(REV[i] == 1)
					gbuff.drawImage(img[CHAR[i]][imgn[i]][count[i]],pos_x[i],pos_y[i], this);
					else
					gbuff.drawImage(img[CHAR[i]][imgn[i]][count[i]],
							pos_x[i], pos_y[i], pos_x[i]+110, pos_y[i]+100,
							110, 0, 0, 100, this);
				}
			else for(int i = 0; i <= 1; i++){
					if(REV[i] == 1)
					gbuff.drawImage(img[CHAR[i]][imgn[i]][count[i]],pos_x[i],pos_y[i], this);
					else
					gbuff.drawImage(img[CHAR[i]][imgn[i]][count[i]],
							pos_x[i], pos_y[i], pos_x[i]+110, pos_y[i]+100,
							110, 0, 0, 100, this);
				}
		}
	/****************************************
		 エフェクト＆背景表示
	****************************************/
	public void DrawEfect(){
		gbuff.drawImage(bgimg2,BGX,217+BGY,this);
		for(int i = 0; i <= 1; i++){
			switch(EFECT[i]){
			
			case	1:
				gbuff.drawImage(efect[0][ecount[0]],Epos_x[i],Epos_y[i],this);
				EfectCounter(i,0);
				break;
				
			case	2:
				gbuff.drawImage(efect[1][ecount[1]],Epos_x[i],Epos_y[i],this);
				EfectCounter(i,1);
				break;
			
			case	3:
				gbuff.drawImage(efect[2][ecount[2]],Epos_x[i],Epos_y[i],this);
				EfectCounter(i,2);
				break;
				
			case	4:
				gbuff.drawImage(efect[3][ecount[3]],Epos_x[i],Epos_y[i],this);
				EfectCounter(i,3);
				break;
				
			case	6:
				if(REV[i] == 1){
					gbuff.drawImage(img[CHAR[i]][17][ecount[5]],Epos_x[i],Epos_y[i], this);}
				else{
					// Same mirroring for the 130x150 frames of row 17.
					gbuff.drawImage(img[CHAR[i]][17][ecount[5]],
					Epos_x[i],Epos_y[i],
					Epos_x[i]+130, Epos_y[i]+150,
					130, 0, 0, 150, this);}
				// On the last frame of row 17 the effect ends; its first frame lowers the
				// background by 5 and later frames set BGY to -10.
				if(ecount[5] == len[i][17]-1){
					ecount[5] = 0;
					EFECT[i] = 0;
				}else if(ecount[5] == 0){BGY += 5; ecount[5]++;}
				else{BGY = -10; ecount[5]++;}
				break;
				
			case 	7:
				gbuff.drawImage(efect[3][ecount[3]],Epos_x[i],Epos_y[i],this);
				EfectCounter(i,3);
				break;
				
			case 	8:
				// Colour alternates on odd and even frames; position cycles through 10 slots and
				// size through 5.
				gbuff.setColor(new Color(255,150+50*(ecount[8]%2),120+50*(ecount[8]%2)));
				gbuff.fillOval(Pos_W_Tech4_Efect_X[ecount[8]%10],Pos_W_Tech4_Efect_Y[ecount[8]%10],Size_W_Tech4_Efect[ecount[8]%5],Size_W_Tech4_Efect[ecount[8]%5]);
				W_tech4_efect(i);
				break;
				
			case 	9:
				// Lasts two frames: the first lowers the background by 3, the second ends the
				// effect and sets BGY to -10.
				ecount[9]++;
				if(ecount[9] == 1){BGY += 3;}
				else if(ecount[9] == 2){ecount[9] = 0; EFECT[i] = 0; BGY = -10;}
				break;
				
			default:
				break;
			}
			if(W_Tech3_Flag[i] == 1){
				gbuff.drawImage(efect[6][Pos_W_Tech3_Efect_Count1[i]],Pos_W_Tech3_Efect_X[i],Pos_W_Tech3_Efect_Y[i],this);
				W_tech3_obs(i);
				W_tech3_efect_pos(i);
			}
			if(G_tech1_Flag[i] == 1){
				gbuff.drawImage(efect[7][Pos_G_Tech1_Efect_Count[i]%3],
						Pos_G_Tech1_Efect[i],140,
						this);
				G_tech1_cnt(i);
			}
		}
		if(G_tech3_Flag){
			gbuff.setColor(new Color(255,150,5));
			for(int j = 0; j < 5; j++){
				// Flag 1 draws the sprite, flags 3 to 8 draw a growing arc, and other values draw
				// nothing here.
				if(G_tech3_Efect_Flag[j] == 1)
				gbuff.drawImage(efect[8][Pos_G_Tech3_Efect_Count%2],
						Pos_G_Tech3_Efect_X[j],Pos_G_Tech3_Efect_Y[j],
						this);
				else if(G_tech3_Efect_Flag[j] >= 3 && G_tech3_Efect_Flag[j] <= 8){
					int width;
					// Width grows 20 px per step, so 60 px at flag 3 up to 160 px at flag 8; after
					// flag 9 the arc stops.
					width = G_tech3_Efect_Flag[j] * 20;
					gbuff.drawArc(Pos_G_Tech3_Efect_X[j]-width/2,
							220-width/2,
							width,width,
							0, 180);
					G_tech3_Efect_Flag[j]++;
				}
			}
			G_tech3_obs(G_tech3_ID);
		}
	}
	/****************************************
		    文字表示
	****************************************/
	public void DrawStr(){
		switch(FightState){
			
			case	1:	// 戦闘前
			int round;
			// Round number is 1 plus the wins so far, so with at most one win each it selects
			// strimg[1] to strimg[3].
			round = 1 + Win[P] + Win[C];
			strcount++;
			// After 48 frames the fight starts: both sides are unlocked and the timer runs.
			if(strcount >= 48){FightState = 2;LOCK[P] = LOCK[C] = 0;strcount = 0; SP = 100; TIMER = true;}
			else if(strcount >= 41){gbuff.drawImage(strimg[4],120,80,130,80,this);}
			else if(strcount == 40)FLASH = true;
			else if(strcount >= 26)gbuff.drawImage(strimg[round],145,85,70,70,this);
			else if(strcount >= 25)gbuff.drawImage(strimg[round],140,80,80,80,this);
			else if(strcount >= 24)gbuff.drawImage(strimg[round],130,70,100,100,this);
			else if(strcount >= 23)gbuff.drawImage(strimg[round],120,60,120,120,this);
			else if(strcount >= 15)gbuff.drawImage(strimg[0],100,70,155,80,this);
			else if(strcount >= 10)gbuff.drawImage(strimg[0],100,190-strcount*8,155,strcount*16-160,this);
			else if(strcount == 1) SP = 50;
			break;
			
			case	2:	// 戦闘中
			break;
			
			case	3:	// KO表示
			strcount++;
			if(strcount >= 30){
				if(life[P] > 0){
					gbuff.drawImage(strimg[7],10,75,100,30,this);
				}else{
					gbuff.drawImage(strimg[8],10,75,100,30,this);
				}
				// The winner is counted only once, on frame 45; a KO win goes to the player only
				// if their life is still above zero.
				if(strcount == 45)
				if(life[P] > 0){ChState(P,101); Win[P]++; Add_Score();}
				else {ChState(C,101); Win[C]++; Full_Victory = 0;};
				if(strcount >= 70){strcount = 0;
				if(Win[P] >= 2) FightState = 6;
				else if(Win[C] >= 2) FightState = 6;
				else FightState = 5;}
			}else if(strcount < 20){
				if(strcount >= 8 ){
					gbuff.drawImage(strimg[6],180,85,70,70,this);
					gbuff.drawImage(strimg[5],110,85,70,70,this);}
				else if(strcount == 7){FLASH = true;
				gbuff.drawImage(strimg[5],110,85,70,70,this);}
				else if(strcount >= 2)gbuff.drawImage(strimg[5],110,85,70,70,this);
				else if(strcount == 1)FLASH = true;
			}
			break;
			
			case	4:	// TIMEOVER表示
			strcount++;
			if(strcount >= 110){strcount = 0;
			if(Win[P] == 2) FightState = 6;
			else if(Win[C] == 2) FightState = 6;
			else FightState = 5;}
			else if(strcount > 50){
				// After time over, equal life counts as a win for C.
				if(life[P] > life[C])
					gbuff.drawImage(strimg[7],10,75,100,30,this);
				else
					gbuff.drawImage(strimg[8],10,75,100,30,this);
				if(strcount == 80)
					if(life[P] > life[C]){ChState(P,101); Win[P]++; Add_Score();}
					else {ChState(C,101); Full_Victory = 0; Win[C]++;}
			}
			else if(strcount > 20){gbuff.drawImage(strimg[9],100,70,155,80,this); TIMER = false;}
			break;
			
			case	5:	// SetUp
			strcount++;
			if(strcount >= 50){strcount = 0;FightState = 1; SP = 100;}
			else if(strcount >= 25){int j; j = strcount - 25;gbuff.setColor(new Color(0,0,0));for(int i=0;i<15;i++)gbuff.fillRect(0,YM/14*i,XM,30-j*2);}
			else if(strcount >= 10){if(strcount == 10)Init_Battle(); gbuff.setColor(new Color(0,0,0)); gbuff.fillRect(0,0,XM,YM);}
			else if(strcount >= 2){gbuff.setColor(new Color(0,0,0));for(int i=0;i<15;i++)gbuff.fillRect(0,YM/14*i,XM,strcount*2);}
			else if(strcount == 1)SP = 50;
			break;
			
			case	6:	// 終了動作
			strcount++;
			if(strcount >= 45){
				if(strcount == 65){
					// Two player wins lead to GameState 9; otherwise GameState 4, with score and
					// bonus counters reset.
					if(Win[P] == 2){GameState = 9; strcount = 0;}
					else{GameState = 4; strcount = 0;score[P] = 0; Rest_Life = 0; Rest_Time = 0; Perfect = 0;}
					}
				SP=100;
				gbuff.setColor(new Color(0,0,0));
				gbuff.fillRect(0,0,XM,YM);}
			else if(strcount >= 1){
				if(strcount == 1)SP = 50;
				gbuff.setColor(new Color(0,0,0));
				// Black bars close in from top and bottom, 3 px per frame.
				gbuff.fillRect(0,0,XM,strcount*3);
				gbuff.fillRect(0,YM-strcount*3,XM,strcount*3);};
			break;
			
			default:
			break;
		}
	}
	/****************************************
		    パーツ表示
	****************************************/
	public void DrawParts(){
			
		// キャラクターロゴ表示
		gbuff.drawImage(logo[CHAR_P],2,5,this);
		gbuff.drawImage(logo[CHAR_C],304,5,354,52,50,0,0,47,this);
		
		// 体力表示
		gbuff.drawImage(LifeTable,49,15,this);
		gbuff.drawImage(LifeTable,200,15,this);
		
		gbuff.setColor(Life_cColor);
		// Life values are bar widths in pixels; P's bar grows left from x 152, C's grows right
		// from x 203.
		if(life_c[P] > 0){  gbuff.fillRect(152-life_c[P],19,life_c[P],17);}
		if(life_c[C] > 0){  gbuff.fillRect(203,19,life_c[C],17);};
		gbuff.setColor(LifeColor);
		if(life[P] > 0){  gbuff.fill3DRect(152-life[P],19,life[P],17,true);}
		if(life[C] > 0){  gbuff.fill3DRect(203,19,life[C],17,true);};
		
		// The damage bar drains 1 px per frame toward current life.
		for(int j =0 ; j <=1; j++)if(life_c[j] > life[j])  life_c[j]--;
		
		// WinLose回数文字表示
		if(Win[P] >= 1) gbuff.drawImage(Victory,50,43,this);
		if(Win[C] >= 1) gbuff.drawImage(Victory,279,43,this);
		
		// Score表示
		gbuff.setFont(Font_12);
		gbuff.setColor(ScoreColor2);
		// Shadow first, 1 px offset, then the coloured text on top.
		gbuff.drawString("Score: "+score[0],60,13);
		gbuff.setColor(ScoreColor1);
		gbuff.drawString("Score: "+score[0],59,12);

		//　ゲージ表示
		gbuff.drawImage(GaugeTable1,21,228,this);
		gbuff.drawImage(GaugeTable2,236,228,this);
		
		gbuff.setColor(GaugeColor_P);
		gbuff.fillRect(42,231,gauge[P],9);
		gbuff.setColor(GaugeColor_C);
		gbuff.fillRect(314-gauge[C],231,gauge[C],9);
		
		//　コンボ数表示
		for(int i = 0; i<2; i++){
			 if(combo[i] >= 2){
				 int ComPosX;
				 switch(ecount[0]){
				 case	1:
					 gbuff.setFont(Font_33);
					 break;
				 case	2:
					 gbuff.setFont(Font_27);
					 break;
				 default:
					 gbuff.setFont(Font_22);
					 break;
				 }
				 FontMetrics fm = gbuff.getFontMetrics();
				// Half the text width, so the number is centred on x 35 (285 for the second side).
				ComPosX = fm.stringWidth(""+combo[i])/2;
				 gbuff.setColor(ComboColor1);
				 gbuff.drawString(""+combo[i],35-ComPosX+250*i,89);
				 gbuff.setColor(ComboColor2);
				 gbuff.drawString(""+combo[i],34-ComPosX+250*i,88);
				 gbuff.setFont(Font_19);
				 gbuff.setColor(ComboColor1);
				 gbuff.drawString("hits",50+250*i,89);
				 gbuff.setColor(ComboColor2);
				 gbuff.drawString("hits",49+250*i,88);
			 }
		}
		
		//　残り時間表示
		gbuff.drawImage(TimeTable,157,7,this);
		gbuff.setFont(Font_24);
		// Time is shown divided by 10; values under 100 get a leading zero, e.g. 95 shows "09".
		if(time <= 0){
			gbuff.setColor(new Color(0,100,170));
			gbuff.drawString("00",166,35);
			gbuff.setColor(TimeColor);
			gbuff.drawString("00",165,35);
		}else if(time < 100){
			gbuff.setColor(new Color(0,100,170));
			gbuff.drawString("0"+time/10,166,35);
			gbuff.setColor(new Color(80,170+color_t,200+color_t));
			gbuff.drawString("0"+time/10,165,35);
		}else{
			gbuff.setColor(new Color(0,100,170));
			gbuff.drawString(""+time/10,166,35);
			gbuff.setColor(TimeColor);
			gbuff.drawString(""+time/10,165,35);
		}
	}
	
}
