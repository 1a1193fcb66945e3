import java.applet.Applet;
import java.awt.event.KeyListener;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.URL;
import java.net.URLConnection;
import java.util.StringTokenizer;

public class DDF2 extends Applet implements Runnable, KeyListener {

  /**
   * Indexed by P and C. A nonzero value sends Cpu to the follow-up branch.
   */
  private int LOCK[] = {1,1};
  private int P = 0, C = 1;//プレイヤー,CPUの添字
  private int DIST_X, DIST_MIN;//プレイヤーCPU間の距離、距離の最小値
  private int CHAR_P = 0;//プレイヤーの使用キャラNo.
  private int CHAR_C = 0;//CPUの使用キャラNo.
  private int STATE[] = new int[2];
  private int C_STATE[] = new int[2];
  private int N_STATE[] = new int[2];
  private int REV[] = new int[2];
  private int gauge[] = new int[2];
  private int thcount[] = new int[2];
  private int stcount[] = new int[2];
  private int XSP[] = new int[2];
  private int YSP[] = new int[2];
  private int pos_y[] = new int[2];
  private int DEF_POS_Y[] = new int[2];
  private int attype[] = new int[2];

  private int LEVEL;	// ＣＰＵのＬＥＶＥＬ
  // CPUの行動レベル
  private int Level_Attack_1, Level_Attack_2, Level_Jattack, Level_Walk, Level_Dash, Level_Jump, Level_Stand, Level_Step, Level_Throw;
  private int Level_tech_1, Level_tech_2, Level_tech_3, Level_tech_max, Level_Guard;
  private int Level_connect_Attack_2, Level_connect_tech_1, Level_connect_tech_2, Level_connect_tech_3, Level_connect_tech_max;
  private int Level_Danpo_2attack, Level_Danpo_tech_max_air, Level_Ours_tech_head_connect, Level_Ours_tech_head_esc;
  private int Level_Gloom_tech_air_connect;

  private int AT[][][];

  // ランキングデータを扱う
  int RANK_LEN;
  String data_all_score, data_all_name, data_all_char;
  String data_score[], data_name[], data_char[];

  //９項目に入れるレベル数を設定
  //値を累積してrand(0〜99)と比べる
  public void Def_Cpu_Common( int Attack_1 , int Attack_2 , int Jattack , int Walk , int Dash , int Jump , int Stand , int Step , int Throw )
  {
    Level_Attack_1 = Attack_1;
    Level_Attack_2 = Level_Attack_1 + Attack_2;
    Level_Jattack  = Jattack;
    Level_Walk     = Walk;
    Level_Dash     = Level_Walk + Dash;
    Level_Jump     = Level_Dash + Jump;
    Level_Stand    = Level_Jump + Stand;
    Level_Step     = Level_Stand + Step;
    Level_Throw    = Level_Step + Throw;
  }
  //各キャラの技のレベルを設定
  public void Def_Cpu_Nature_tech( int Guard , int tech_1 , int tech_2 , int tech_3, int tech_max )
  {
    Level_Guard     = Guard;
    Level_tech_1    = tech_1;
    Level_tech_2    = tech_2  + Level_tech_1;
    Level_tech_3    = tech_3  + Level_tech_2;
    Level_tech_max  = tech_max + Level_tech_3;
  }
  //コネクト
  public void Def_Cpu_Nature_Connect(int Attack_2,int tech_1,int tech_2,int tech_3, int tech_max)
  {
    Level_connect_Attack_2          = Attack_2;
    Level_connect_tech_1            = tech_1;
    Level_connect_tech_2            = tech_2 + Level_connect_tech_1;
    Level_connect_tech_3            = tech_3 + Level_connect_tech_2;
    Level_connect_tech_max          = tech_max + Level_connect_tech_3;

  }

  // CPUの強さをレベルごとに設定
  public void Def_Cpu_Strength()
  {
    switch(LEVEL){
    case 1:
      Def_Cpu_Common (   1,    1,  2,  2,  2,  2,  0,  0,  1);

      // Only the selected character's extra fields are written; the others keep whatever an
      // earlier call left. A LEVEL outside 1-4 or a CHAR_C outside 0-3 changes nothing here.
      switch (CHAR_C)	{
      case 0:
        //Danpo
        Def_Cpu_Nature_tech  ( 15,   1,   1,   1,   1);    //ガード 技1 技2 技3 最強
        Def_Cpu_Nature_Connect( 10,   2,   2,   3,   5);
        Level_Danpo_2attack        = 20;       // 58番の技を連続で出すレベル

        Level_Danpo_tech_max_air   = 10;

        break;
      case 1:
        //Ours
        Def_Cpu_Nature_tech  ( 20,   1,   1,   1,   1);
        Def_Cpu_Nature_Connect( 10,  3,   3,   0,   2);

        Level_Ours_tech_head_connect = 20;
        break;
      case 2:
        Def_Cpu_Nature_tech  ( 10,   1,   1,   1,   1);
        Def_Cpu_Nature_Connect( 15,  2,   2,   2,   2);

        break;
      case 3:
        //Gloom
        Def_Cpu_Nature_tech  ( 20,   1,   1,   0,   1);

        Def_Cpu_Nature_Connect( 10,  3,   3,   0,   5);
        Level_Gloom_tech_air_connect = 10;

        break;
      }

      // This is set for every CPU character because Cpu_nature_Tech reads it against CHAR_P.
      Level_Ours_tech_head_esc = 10;
      break;
    case 2:
      Def_Cpu_Common (   3,    3,  5,  5,  5,  7,  0,  1,  5);

      switch (CHAR_C)	{
      case 0:
        Def_Cpu_Nature_tech  ( 50,   5,   7,   5,   5);
        Def_Cpu_Nature_Connect( 20,  10,  10,  10,   5);

        Level_Danpo_2attack        = 50;
        Level_Danpo_tech_max_air   = 20;

        break;
      case 1:
        Def_Cpu_Nature_tech  ( 60,   5,   5,   2,   3);
        Def_Cpu_Nature_Connect( 20,  11,   7,   0,   5);

        Level_Ours_tech_head_connect = 50;
        break;
      case 2:
        Def_Cpu_Nature_tech  ( 40,   5,   4,   5,  10);
        Def_Cpu_Nature_Connect( 25,   8,  10,   8,   8);

        break;
      case 3:
        Def_Cpu_Nature_tech  ( 60,  10,   5,   0,   3);
        Def_Cpu_Nature_Connect( 20,  13,   8,   0,   5);

        Level_Gloom_tech_air_connect = 30;
        break;
      }

      Level_Ours_tech_head_esc = 25;

      break;
    case 3:
      Def_Cpu_Common (  18,    18,  35, 10, 15, 25,  0,  2, 20);

      switch (CHAR_C)	{
      case 0:
        Def_Cpu_Nature_tech  ( 70,   5,   7,  10,   5);
        Def_Cpu_Nature_Connect( 90,  16,  15,  25,  10);

        Level_Danpo_2attack        = 90;
        Level_Danpo_tech_max_air   = 80;

        break;
      case 1:
        Def_Cpu_Nature_tech  ( 80,  10,  10,   5,   5);

        Def_Cpu_Nature_Connect( 70,  57,  20,   0,  28);

        Level_Ours_tech_head_connect = 90;
        break;
      case 2:
        Def_Cpu_Nature_tech  ( 60,   8,   6,   7,  30);
        Def_Cpu_Nature_Connect( 80,  35,  38,   10, 20);
        break;
      case 3:
        Def_Cpu_Nature_tech  ( 80,  25,   7,   0,   5);
        Def_Cpu_Nature_Connect( 100,  37,  40,   0,   5);

        Level_Gloom_tech_air_connect = 70;
        break;
      }

      Level_Ours_tech_head_esc = 60;
      break;
    case 4:
      Def_Cpu_Common (  18,    18,  35, 10, 15, 25,  0,  2, 20);

      switch (CHAR_C)	{
      case 0:
        Def_Cpu_Nature_tech  ( 100,   5,  7, 10,   5);
        Def_Cpu_Nature_Connect( 100,  16, 15, 25,  10);

        Level_Danpo_2attack        = 100;
        Level_Danpo_tech_max_air   = 100;

        break;
      case 1:
        Def_Cpu_Nature_tech  ( 100,  10,  10,   5,   5);

        Def_Cpu_Nature_Connect( 100,  57,  20,   0,  28);
        Level_Ours_tech_head_connect = 100;

        break;
      case 2:
        Def_Cpu_Nature_tech  ( 100,   8,   6,   7,  30);
        Def_Cpu_Nature_Connect( 100,  35,  38,   10, 20);
        break;
      case 3:
        Def_Cpu_Nature_tech  ( 100,  25,   7,   0,   5);
        Def_Cpu_Nature_Connect( 100,  37,  40,   0,   5);

        Level_Gloom_tech_air_connect = 70;
        break;
      }

      Level_Ours_tech_head_esc = 70;
      break;
    }
  }

  public void Cpu_Common(int rand)
  {
    // 73 is 0x49. If the attack roll passes but Obs_Connect refuses, the same roll continues into
    // the movement checks below.
    if(STATE[P] <= 73 && DIST_X < 85) {
      if ( Level_Attack_1 > rand )
      {
        if ( Obs_Connect(C,50) )
        {
          ChState(C,50);
          return;
        }
      }else{
        if( Level_Attack_2 > rand)
        {
          if ( Obs_Connect(C,51) )
          {
            ChState(C,51);
            return;
          }

          // This is reached only when the Attack_2 roll matched but Obs_Connect refused 51.
          C_STATE[C]=0x06;
        }
      }
    }
    if ( Level_Walk > rand )		//歩き
    {
      if ( STATE[C] != 0x06 )	//連続して歩かないように
      {
        ChState(C,0x06);
        return;
      }
    }else if ( Level_Dash > rand )	//ダッシュ
    {
      if ( STATE[C] != 0x42 )
      {
        ChState(C,0x42);
        return;
      }
    }else if ( Level_Jump > rand )	//ジャンプ
    {
      // A jump is taken only while XSP[C] is nonzero; otherwise this band does nothing this call.
      if ( XSP[C] != 0 )
      {
        J_jump(C);
        return;
      }
    }else
    {
      if ( STATE[C] == 0x04 && DIST_X > 200 )	//ガード中に離れたら
      {
        ChState(C,0x00);//ニュートラルに戻す
        return;
      }else{
        if ( Level_Step > rand ){		//ステップ
          ChState(C,0x2c);
          return;
        }else{
          if ( Level_Throw > rand ) {	//相手が地上で近いなら投げる
            if ( pos_y[P] == DEF_POS_Y[P] && STATE[P] < 0x48 && DIST_X < DIST_MIN + 10 && thcount[P] >= 3 )
            {
              ChState(C,0x34);
              return;
            }
          }else
          {
            if ( STATE[P] <= 0x49 )
            {
              Cpu_Common_tech();			//必殺技
            }
          }
        }
      }
    }
  }
  public void Cpu_Common_tech() {
    // This draws its own roll, independent of the caller's.
    int rand = (int)(100.0*Math.random());
    if ( STATE[P] >= 0x4a )	return;
    switch (CHAR_C) {
    case 0:
      if ( Level_tech_1 >= rand ){
        if ( DIST_X < 150 )	ChState(C,0x37);
      } else if ( Level_tech_2 >= rand ){
        if ( DIST_X < 150 ) ChState(C,0x3a);
      } else if ( Level_tech_3 >= rand ){
        if ( DIST_X < 100 ) ChState(C,0x3c);
      } else if ( Level_tech_max >= rand ) {
        if ( gauge[C] >= 70 && DIST_X < 150 )	ChState(C,0x38);
      }
      break;
    case 1:
      if ( Level_tech_1 >= rand ){
        if ( DIST_X < 80 ) {
          ChState(C,0x37);
          // Reset after ChState, so 0x00 is what stays queued.
          N_STATE[C] = 0x00;
        }
      } else if ( Level_tech_2 >= rand ){
        if ( DIST_X < 150 ) {
          ChState(C,0x38);
        }
      } else if ( Level_tech_3 >= rand ){
        if ( STATE[P]==0x08 || STATE[P]==0x35 )
          ChState(C,0x39);
      } else if ( Level_tech_max >= rand ) {
        if ( gauge[C] >= 70 ) {
          if ( DIST_X < AT[1][3][4] ) {
            ChState(C,0x3a);
          }
        }
      }
      break;
    case 2:
      if ( Level_tech_1 >= rand ){
        if ( DIST_X < 100 )	ChState(C,0x37);
      } else if ( Level_tech_2 >= rand ){
        ChState(C,0x38);
      } else if ( Level_tech_3 >= rand ){
        ChState(C,0x39);
      } else if ( Level_tech_max >= rand ) {
        if ( gauge[C] >= 70 ) {
          if ( DIST_X < AT[2][3][4] ) {
            ChState(C,0x3a);
          }
        }
      }
      break;
    case 3:
      if ( Level_tech_1 >= rand ){
        if ( DIST_X < 150 )	ChState(C,0x37);
      } else if ( Level_tech_2 >= rand ){
        if ( DIST_X < 80 )	ChState(C,0x38);
      } else if ( Level_tech_max >= rand ) {
        if ( gauge[C] >= 70 ) {
          ChState(C,0x39);
        }
      }
      break;
    }
  }

  public void Cpu_Connect_Tech(int rand)
  {
    // 連撃の次に出す技を決める
    switch (CHAR_C){
    case 0://Danpo
      if ( Level_connect_tech_1 >= rand )
      {
        N_STATE[C] = 0x37;
      }else if ( Level_connect_tech_2 >= rand ){
        N_STATE[C] = 0x3a;
      }else if ( Level_connect_tech_3 >= rand ){
        N_STATE[C] = 0x3c;
      }else if ( Level_connect_tech_max >= rand ){
        if ( gauge[C] >= 70 )	N_STATE[C] = 0x38;
      }
      break;
    case 1://Ours
      if( Level_connect_tech_1 >= rand && STATE[P] == 0x49 ){
        // Ours' first connect move is only queued while the opponent is in state 0x49. Otherwise a
        // roll in the tech_1 band falls to the tech_2 test, which it always passes, so 0x38 is
        // queued instead.
        N_STATE[C] = 0x37;
      }else if ( Level_connect_tech_2 >= rand ){
        N_STATE[C] = 0x38;
      }else if ( Level_connect_tech_3 >= rand ){
        N_STATE[C] = 0x39;
      }else if ( Level_connect_tech_max >= rand ){
        if ( gauge[C] >= 70 )	N_STATE[C] = 0x3a;
      }
      break;
    case 2:
      if ( Level_connect_tech_1 >= rand )
      {
        N_STATE[C] = 0x37;
      }else if ( Level_connect_tech_2 >= rand ){
        N_STATE[C] = 0x38;
      }else if ( Level_connect_tech_3 >= rand ){
        N_STATE[C] = 0x39;
      }else if ( Level_connect_tech_max >= rand ){
        if ( gauge[C] >= 70 && STATE[C] == 0x33 )	N_STATE[C] = 0x3a;
      }
      break;
    case 3://Gloom
      if ( Level_connect_tech_1 >= rand )
      {
        N_STATE[C] = 0x37;
      }else if ( Level_connect_tech_2 >= rand ){
        N_STATE[C] = 0x38;
      }else if ( Level_connect_tech_max >= rand ){
        if ( gauge[C] >= 70 ) N_STATE[C] = 0x39;
      }
      break;
    }
  }

  public void Cpu_nature_Tech(int rand) {
    switch (CHAR_C) {
    case 0://Danpo
      // This matches only on the exact count where stcount is 6 and YSP is 30.
      if ( STATE[P] == 0x4b
           && stcount[P] == 6 && YSP[P] == 30
           ){
        if ( Level_Danpo_tech_max_air >= rand )
        {
          if ( gauge[C] >= 70 )	ChState(C,0x38);
        }
      }
      break;
    case 1://Ours
      if ( STATE[P] == 0x49
           && Level_Ours_tech_head_connect >= rand
           ){
        ChState(C,0x32);
      }
      break;
    case 3://Gloom
      if ( STATE[P] == 0x4b
           && Level_Gloom_tech_air_connect >= rand
           ){
        if (DIST_X < 120) {
          ChState(C,0x38);
        }
      }
      break;
    }

    // This switch tests the player's character, so it applies whatever CHAR_C is.
    switch (CHAR_P)
    {
    case 1://相手がOursのとき
      if ( STATE[P] == 0x38
           && DIST_X < 100 && Level_Ours_tech_head_esc > rand
           ){
        ChState(C,0x08);
      }
      break;
    }

  }

  public void Cpu()
  {//CPUの行動を決める
    int rand = (int)(100.0*Math.random());
    if (LOCK[C]==0){

      // Guard fires only on the one count where the opponent's stcount is one less than entry [1]
      // of its current AT row. The distance must also be within entry [4] plus XSP times REV. At
      // level 4, Level_Guard is 100, so the roll always passes.
      if(STATE[P]>=0x32 && STATE[P]<=0x3c
         && Level_Guard>rand  && STATE[C] != 4
         && DIST_X<=(AT[CHAR_P][attype[P]][4]+XSP[P]*REV[P])
         && stcount[P]==AT[CHAR_P][attype[P]][1]-1){
        ChState(C,0x04);//ガード
      }else if (stcount[P] % 2==0) {
        // This runs before Cpu_Common with the same roll, and Cpu_Common may still call ChState
        // afterwards in the same pass.
        Cpu_nature_Tech(rand);
        Cpu_Common(rand);
      }

    }else{

      // Moves under way are steered only on count 2, and most choices are queued in N_STATE rather
      // than applied now.
      if ( stcount[C]==2 ){
        if ( STATE[C] == 0x32 ){
          if(STATE[P]!=0x4a&&STATE[P]!=0x49){
            Cpu_Connect_Tech(rand);
          }else{
            if ( Level_connect_Attack_2 > rand ){
              N_STATE[C] = 0x33;
            }
          }
        }else if ( STATE[C] == 0x33 ){
          if (STATE[P]==0x49) {
            Cpu_Connect_Tech(rand);
          }else if (STATE[P]==0x4a){
            // Against 0x4a, the follow-up is a coin flip on top of the roll.
            if (Math.random()>0.5)
              Cpu_Connect_Tech(rand);
          }
        }else{
          if ( STATE[C] == 0x08 ){
            if ( Level_Jattack > rand ){
              ChState(C,0x35);
            }
          }else{
            if( CHAR_C == 0 && STATE[C] == 0x3a
                && Level_Danpo_2attack > rand)
            {
              // Queues 0x3a again, repeating the same special.
              N_STATE[C] = 0x3a;
            }
          }
        }
      }
    }
  }

  /**
   * Tokens after the third are ignored. If fewer arrive, the missing fields keep their previous
   * values, and div2 to div4 need those strings to be non-null.
   */
  public void div1(String data, String target) {
    StringTokenizer st = null;
    int count = 0;
    st = new StringTokenizer(data, target);
    while (st.hasMoreTokens()) {
      if(count == 0)
        data_all_score = st.nextToken();
      else if(count == 1)
        data_all_name = st.nextToken();
      else if(count == 2)
        data_all_char = st.nextToken();
      count++;
    }
  }

  public void div2(String data, String target) {
    StringTokenizer st = null;
    int count = 0;
    st = new StringTokenizer(data, target);
    // Tokens beyond the array length are dropped, and slots with no token keep what they held.
    while (st.hasMoreTokens() && count < data_score.length) {
      data_score[count] = st.nextToken();
      // 5桁になるまで先頭に0を付ける
      while (data_score[count].length() < 5) {
        String tmp = data_score[count];
        data_score[count] = "";
        String[] data_score = this.data_score;
        int count2 = count;
        String s = data_score[count2];
        this.data_score[count] = new StringBuilder(String.valueOf(s)).append("0").append(tmp).toString();
      }
      count++;
    }
  }

  public void div3(String data, String target) {
    StringTokenizer st = null;
    int count = 0;
    st = new StringTokenizer(data, target);
    while (st.hasMoreTokens() && count < data_name.length) {
      data_name[count] = st.nextToken();
      count++;
    }
  }

  public void div4(String data, String target) {
    StringTokenizer st = null;
    int count = 0;
    st = new StringTokenizer(data, target);
    while (st.hasMoreTokens() && count < data_char.length) {
      data_char[count] = st.nextToken();
      count++;
    }
  }

  public void GetRankingData() {
    String line = "";
    String alldata = "";

    // The arrays must hold at least RANK_LEN entries. Every slot is blanked so that a short
    // download leaves no old ranks.
    for (int i = 0; i < RANK_LEN; i++) {
      data_score[i] = "";
      data_name[i] = "";
      data_char[i] = "";
    }

    try {
      // ランキングデータの読み込み
      URL url = new URL("http://www.scores.example/rankdata.txt");
      URLConnection uc = url.openConnection();
      uc.setDoOutput(true);
      uc.setUseCaches(false);
      BufferedReader br = new BufferedReader(new InputStreamReader(uc.getInputStream()));
      // Lines are joined with no separator, so the ";" and ":" separators must sit within the
      // text.
      while ((line = br.readLine()) != null) {
        alldata += line;
      }
      br.close();
    } catch(Exception e) {
      e.printStackTrace();
    }

    div1(alldata, ";");
    div2(data_all_score, ":");
    div3(data_all_name, ":");
    div4(data_all_char, ":");
  }

  public void SendScore(String data) {
    try {
      // スコアの送信
      URL url = new URL("http://www.scores.example/cgi-bin/ranking.pl");
      URLConnection uc = url.openConnection();
      // With HTTP, setDoOutput makes this a POST with data as the body.
      uc.setDoOutput(true);
      uc.setUseCaches(false);
      PrintWriter pw = new PrintWriter(uc.getOutputStream());
      pw.print(data);
      pw.close();
      // Getting the input stream completes the request. The reply is never read, and errors are
      // dropped.
      BufferedReader br = new BufferedReader(new InputStreamReader(uc.getInputStream()));
      br.close();
    } catch(Exception e) {
    }
  }
}
