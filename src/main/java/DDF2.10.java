import java.applet.Applet;
import java.awt.event.KeyListener;

public class DDF2 extends Applet implements Runnable, KeyListener {
	private boolean	FLASH;
	private boolean	PUSH;
	private int[]	LOCK={1,1};
	private int[]	EFECT=new int[2];
	private int	SP=100;
	private int[]	score=new int[2];
	private int	P=0;
	private int	C=1;
	private int	BGX;
	private int	BGY;
	private int	ACT_AREA_L;
	private int	ACT_AREA_H;
	private int	DIST_X;
	private int	DIST_Y;
	private int[]	CHAR=new int[2];
	private int[]	STATE=new int[2];
	private int[]	C_STATE=new int[2];
	private int[]	REV=new int[2];
	private int[]	ATSTOP=new int[2];
	private int[]	life=new int[2];
	private int[]	life_c=new int[2];
	private int[]	thcount=new int[2];
	private int[]	stcount=new int[2];
	private int[]	count=new int[2];
	private int[]	atcount=new int[2];
	private int[]	gcount=new int[2];
	private int[]	dmcount=new int[2];
	private int[]	XSP=new int[2];
	private int[]	YSP=new int[2];
	private int[]	pos_x=new int[2];
	private int[]	pos_y=new int[2];
	private int[]	DEF_POS_Y=new int[2];
	private int[]	CH=new int[2];
	private int[]	imgn=new int[2];
	private int[]	attype=new int[2];
	private int[]	W_Tech3_Flag=new int[2];
	private int[]	G_tech1_Flag=new int[2];
	private boolean	G_tech3_Flag;
	private int	G_tech3_ID=0;
	private int[]	G_tech3_Efect_Flag=new int[5];
	private int[]	Pos_G_Tech1_Efect=new int[2];
	private int[]	Pos_G_Tech1_Efect_X_Way=new int[2];
	private int[]	Pos_G_Tech1_Efect_Count=new int[2];
	private int	Pos_G_Tech3_Efect_X_Way=0;
	private int	Pos_G_Tech3_Efect_Count=0;
	private int[]	Pos_G_Tech3_Efect_X=new int[5];
	private int[]	Pos_G_Tech3_Efect_Y=new int[5];
	private int[]	Pos_W_Tech3_Efect_X=new int[2];
	private int[]	Pos_W_Tech3_Efect_Y=new int[2];
	private int[]	Pos_W_Tech3_Efect_X_Way=new int[2];
	private int[]	Pos_W_Tech3_Efect_Count1=new int[2];
	private float[]	Pos_W_Tech3_Efect_Count2={0.0F,0.0F};
	private int[]	ecount;
	private int[][][]	AT;

	/* Sets the start position of the W_tech3 projectile */
	public void	W_tech3_efect_defpos(int ID){
		// Only -1 and 1 are handled; any other REV leaves the previous X.
		switch(REV[ID]){
			case -1:
				Pos_W_Tech3_Efect_X[ID]=pos_x[ID];	break;
			case 1:
				Pos_W_Tech3_Efect_X[ID]=pos_x[ID]+70;break;
		}
		Pos_W_Tech3_Efect_X_Way[ID]=REV[ID];
		Pos_W_Tech3_Efect_Y[ID]=170;
		W_Tech3_Flag[ID]=1;
		Pos_W_Tech3_Efect_Count1[ID]=0;
		Pos_W_Tech3_Efect_Count2[ID]=0;
	}

	/* Moves the W_tech3 projectile along its arc */
	public void	W_tech3_efect_pos(int ID){
		// Arc step shrinks each tick as Count2 grows by 0.3. At 0 it rises 25, at 0.3 it rises 23,
		// and at 1.5 it is 25-29.25, so -4, and it falls.
		int	Interval_Y=(int)(25-13*Pos_W_Tech3_Efect_Count2[ID]*Pos_W_Tech3_Efect_Count2[ID]);
		// Stops when the next step would put Y at or below 190, that is, when Y minus Interval_Y
		// would be 190 or more.
		if(190-Pos_W_Tech3_Efect_Y[ID]<=-Interval_Y){	/* reached the ground */
			Pos_W_Tech3_Efect_Count2[ID]=0;
			W_Tech3_Flag[ID]=0;
		}
		else{
			Pos_W_Tech3_Efect_X[ID]+=21*Pos_W_Tech3_Efect_X_Way[ID];
			Pos_W_Tech3_Efect_Y[ID]-=Interval_Y;
			Pos_W_Tech3_Efect_Count2[ID]+=0.3;
		}
		// Post-increment makes Count1 cycle 0, 1, 2, 3, 0.
		if((Pos_W_Tech3_Efect_Count1[ID]++)==3)	
			Pos_W_Tech3_Efect_Count1[ID]=0;
	}

	public void	W_tech3_obs(int ID){
		// IDs are 0 or 1; OID is the other fighter.
		int	OID=1-ID,GAP=60;
		int	DistX=Pos_W_Tech3_Efect_X[ID]-pos_x[OID],
			DistY=Math.abs(Pos_W_Tech3_Efect_Y[ID]-(pos_y[OID]+GAP));
		// The guard lock uses a plain 100 distance and ignores the hit window below.
		if(Math.abs(Pos_W_Tech3_Efect_X[ID]-pos_x[OID])<100&&
			(STATE[OID]==4||STATE[OID]==72)){/* keep a guarding opponent in guard */
			gcount[OID]	=1;
			LOCK[OID]	=1;
			imgn[OID]	=5;
			count[OID]	=0;
			STATE[OID]	=72;
		}

		// The hit window depends on which way the opponent faces, because the window is measured
		// from pos_x.
		if(REV[OID]==1){
			if(	DistX<=50&&DistX>=-5&&
				DistY<=CH[OID]&&
				STATE[ID]<100){
				W_tech3_hit(ID,OID);
			}	//if
		}	//if
		else{
			if(	DistX>=15&&DistX<=70&&
				DistY<=CH[OID]&&
				STATE[ID]<100){
				W_tech3_hit(ID,OID);
			}	//if
		}	//else
	}

	public void	W_tech3_hit(int ID,int OID){
		switch(STATE[OID]){
			case 4:
				gcount[OID]	=0;
				GetEPos2(2,	OID);
				ATSTOP[ID]	=0;
				ChState(	OID,	72);
				pos_x[OID]	-=15*REV[OID];
				Pos_W_Tech3_Efect_Count2[ID]	=0;
				W_Tech3_Flag[ID]	=0;
				break;
			case 72:
				gcount[OID]	=0;
				GetEPos2(2,	OID);
				ATSTOP[ID]	=0;
				ChState(	OID,	72);
				pos_x[OID]	-=15*REV[OID];
				Pos_W_Tech3_Efect_Count2[ID]	=0;
				W_Tech3_Flag[ID]	=0;
				break;
			case 74:
			case 76:case 77:case 78:
			// The projectile is not cleared here, so it stays live and can be checked again on
			// later ticks.
			case 52:case 102:	/* no hit in these states */
            break;
			default:
				Sub_Life(ID,	OID,	7);
				if(pos_y[OID]!=DEF_POS_Y[OID]){	/* hit in the air */
					gcount[OID]	=0;
					GetEPos2(1,	OID);
					ATSTOP[ID]	=0;
					ChState(	OID,	75);
					ATSTOP[OID]	=1;
					Pos_W_Tech3_Efect_Count2[ID]	=0;
					W_Tech3_Flag[ID]	=0;
					XSP[OID]	=12;
					YSP[OID]	=10;
				}
				else{	/* hit on the ground */
					ChState(	OID,	73);
					XSP[OID]	=10;dmcount[OID]=4;
					Pos_W_Tech3_Efect_Count2[ID]	=0;
					W_Tech3_Flag[ID]	=0;
					GetEPos2(1,	OID);
					ATSTOP[ID]	=0;
				}
				break;
		}
	}

	public void	W_tech4(int ID){
		int OID=1-ID;
		switch(atcount[ID]){
			case 0:break;
			case 1: GetEPos2(5,ID);break;
			case 2:
				// A throw needs the opponent not in guard hit 72, state 75 or lower, and thcount
				// above 3.
				if(STATE[OID]!=72&&STATE[OID]<=75&&
					thcount[OID]>3){
					if(DIST_X<=AT[CHAR[ID]][attype[ID]][4]&&thcount[OID]>3){
						Def_Dir(ID);
						Def_Dir(OID);
						imgn[OID]=6;
						count[OID]=1;
						PUSH=false;
						LOCK[OID]=1;
						// Opponent state 100 is at or above the 100 limit that the hit checks
						// require of an attacker.
						STATE[OID]=100;
						// Keeps the attacker 20 inside the area, since the opponent is placed 30
						// in front.
						if(pos_x[ID]<ACT_AREA_L+20)
							pos_x[ID]=ACT_AREA_L+20;
						else if(pos_x[ID]>ACT_AREA_H-20)
							pos_x[ID]=ACT_AREA_H-20;
						pos_y[OID]	=DEF_POS_Y[OID]-25;
						pos_x[OID]	=pos_x[ID]+REV[ID]*30;
						// Jumps the sequence to step 10; the next tick runs case 11.
						atcount[ID]	=10;
						GetEPos2(4,OID);
						score[ID]+=500;
						Obs_Focus(ID,1);
					}
				}
				count[ID]++;
				break;
			case 3:count[ID]++;break;
			case 4:case 5:break;
			case 9:
				ChState(	ID,	0);
				break;
			case 11:
				pos_y[OID]	=DEF_POS_Y[OID]-35;
				count[ID]++;
				break;
			case 12:case 13:case 14:break;
			case 15:GetEPos2(8,	ID);break;
			// count is set to 5 here, not incremented.
			case 58:count[ID]=5;ChState(OID,76);break;
			case 59:PUSH=true;break;
			case 60:ChState(	ID,	0);break;
		}
	}
 
	public void	W_tech4_efect(int ID){
		int	OID=1-ID;
		// ecount[8] runs 1..24 in the else branch; the effect ends on the call after it reaches
		// 24.
		if(ecount[8]==24){	/* effect finished */
			EFECT[ID]=0;
			ecount[8]=0;
			BGX=0;	BGY=-10;
			atcount[ID]=50;
			// Keeps life_c equal to life after the drain and heal.
			life_c[ID]=life[ID];
		}
		else{
			ecount[8]++; 
			/* drain the opponent's life */
			if(ecount[8]>=3&&ecount[8]<=22)
				life[OID]--;
			// Even ticks 2..24 give 12 points back, capped at 100.
			if(ecount[8]%2==0){	/* restore own life */
				if(life[ID]<100)
					life[ID]++;
				count[ID]=3;
			}
			else
				count[ID]=4;
			/* horizontal shake */
			if(ecount[8]%3==0){
				BGX=0;
				// Both fighters move together, so their distance does not change.
				pos_x[P]++;
				pos_x[C]++;
			}
			else{
				BGX=-1;
				pos_x[P]--;
				pos_x[C]--;
			}
			/* vertical shake */
			if(ecount[8]%3==0)
				BGY=-10;
			else if(ecount[8]%2==0){
				BGY=-12;
				pos_y[P]	-=2;			pos_y[C]	-=2;
			}
			else{
				BGY=-8;
				pos_y[P]	+=2;			pos_y[C]	+=2;
			}
		}
	}

	public void	G_tech0(int ID){
		int	OID=1-ID;
		switch(atcount[ID]){
			case 1:
				pos_x[OID]	=pos_x[ID]+REV[ID]*30;
				GetEPos2(4,	OID);
				ATSTOP[ID]	=1;
				pos_y[OID]	-=5;
				count[OID]	=0;
				break;
			// Ticks 1..6 lift the opponent 5 each, 30 in all.
			case 2:pos_y[OID]-=5;break;
			case 3:count[ID]++;pos_y[OID]-=5;break;
			case 4:pos_y[OID]-=5;break;
			case 5:pos_y[OID]-=5;break;
			case 6:count[ID]++;pos_y[OID]-=5;break;
			case 11:SP=30;FLASH=true;break;	/* flash effect */
			case 12:
				GetEPos1(1,ID,OID,AT[CHAR[ID]][attype[ID]][12],AT[CHAR[ID]][attype[ID]][13]);
				Sub_Life(	ID,OID,AT[CHAR[ID]][attype[ID]][0]);
				ChState(	OID,	76);
				break;
			case 14:ChState(	ID,	C_STATE[ID]);PUSH=true;break;
		}
	}
	
	public void	G_tech1(int ID){
		int	OID=1-ID;
		switch(stcount[ID]){
			case 1:count[ID]++;break;
			case 2:
				count[ID]++;
				G_tech1_efect_pos(ID);
				break;
			case 3:case 4:case 5:
				break;
			case 6:count[ID]--;break;
			case 7:imgn[ID]=0;count[ID]=3;break;
			case 8:
				ChState(	ID,	C_STATE[ID]);break;
		}
		if(STATE[OID]==4||STATE[OID]==72){
			gcount[OID]	=2;
			LOCK[OID]	=1;
			imgn[OID]	=5;
			count[OID]	=0;
			STATE[OID]	=72;
		}
	}

	/* Sets the start position of the G_tech1 effect */
	public void	G_tech1_efect_pos(int ID){
		switch(REV[ID]){
			case -1:
				Pos_G_Tech1_Efect[ID]=pos_x[ID]-20;	break;
			case 1:
				Pos_G_Tech1_Efect[ID]=pos_x[ID]+90;break;
		}
		Pos_G_Tech1_Efect_X_Way[ID]=REV[ID];
		G_tech1_Flag[ID]=1;
		Pos_G_Tech1_Efect_Count[ID]=0;
	}

	/* Advances the G_tech1 effect and checks hits */
	public void	G_tech1_cnt(int ID){
		Pos_G_Tech1_Efect_Count[ID]++;
		// Hit checks at 1, 4 and 7 with a 50 step before the second and the third, 100 in all; 8
		// ends the effect.
		switch(Pos_G_Tech1_Efect_Count[ID]){
			case 1:G_tech1_obs(ID);break;
			case 3:Pos_G_Tech1_Efect[ID]+=Pos_G_Tech1_Efect_X_Way[ID]*50;break;
			case 4:G_tech1_obs(ID);break;
			case 6:Pos_G_Tech1_Efect[ID]+=Pos_G_Tech1_Efect_X_Way[ID]*50;break;
			case 7:G_tech1_obs(ID);break;
			case 8:Pos_G_Tech1_Efect_Count[ID]=0;G_tech1_Flag[ID]=0;break;
		}
	}

	public void	G_tech1_obs(int ID){
		int	OID=1-ID;
		int	DistX=Pos_G_Tech1_Efect[ID]-pos_x[OID];
		if(REV[OID]==1){
			if(	DistX<=80&&DistX>=-20&&
				DIST_Y<70&&
				STATE[ID]<100){
				G_tech1_hit(ID,OID);
			}	//if
		}	//if
		else{
			if(	DistX>=0&&DistX<=90&&
				DIST_Y<70&&
				STATE[ID]<100){
				G_tech1_hit(ID,OID);
			}	//if
		}	//else
	}

	public void	G_tech1_hit(int ID,int OID){
		switch(STATE[OID]){
			case 4:
				gcount[OID]	=0;
				GetEPos2(2,	OID);
				ATSTOP[ID]	=0;
				ChState(	OID,	72);
				pos_x[OID]	-=17*REV[OID];
				break;
			case 72:
				gcount[OID]	=0;
				GetEPos2(2,	OID);
				ATSTOP[ID]	=0;
				ChState(	OID,	72);
				pos_x[OID]	-=17*REV[OID];
				break;
			case 74:
			case 76:case 77:case 78:
			case 52:case 102:	/* no hit in these states */
            break;
			default:
				Sub_Life(ID,	OID,	6);
				/* in the air or on the last hit the opponent is knocked away */
				if(	pos_y[OID]!=DEF_POS_Y[OID]||
					Pos_G_Tech1_Efect_Count[ID]==7){
					gcount[OID]	=0;
					GetEPos2(1,	OID);
					ATSTOP[ID]	=0;
					ChState(	OID,	75);
					ATSTOP[OID]	=1;
					XSP[OID]	=18;
					YSP[OID]	=10;
				}
				else{
					ChState(	OID,	73);
					XSP[OID]	=10;dmcount[OID]=4;
					GetEPos2(1,	OID);
					ATSTOP[ID]	=0;
					pos_x[OID]	-=15*REV[OID];
				}
				break;
		}
	}

	public void	G_tech2(int ID){
		int  OID=1-ID;
		switch(stcount[ID]){
			case 1:pos_x[ID]+=REV[ID]*15;break;
		}
		if(stcount[ID]>=2){
			jump(ID,25,REV[ID]*7,5);
			// Animation frame cycles 1..4 with stcount.
			count[ID]=stcount[ID]%4+1;
			// Hits only when the attacker is no more than 40 above the opponent, since a smaller y
			// is higher.
			if(pos_y[ID]-pos_y[OID]>=-40){
				// Ticks after 8 never hit; tick 8 is the knockdown hit, fixed at 2 damage.
				if(stcount[ID]<=8){
					switch(STATE[OID]){
						case 4:
							if(Reach(ID)){
								Hit(	ID,	false,	72);
								atcount[ID]	=0;
							}
							break;
						case 72:
							if(Reach(ID)){
								Hit(	ID,	false,	72);
								atcount[ID]	=0;
							}	//if
							// Unlike case 4, a guarding opponent in 72 never reaches the damage
							// branch below.
							return;
						case 76:case 77:
						case 78:case 102:	/* no hit in these states */
							return;
					}	//switch
					if(Reach(ID)){
						if(stcount[ID]>=8){
							GetEPos1(1,	ID,	OID,AT[CHAR[ID]][attype[ID]][12],
								AT[CHAR[ID]][attype[ID]][13]);
							Sub_Life(	ID,OID,2);
							ChState(	OID,	75);
						}
						else{
							GetEPos1(1,	ID,	OID,AT[CHAR[ID]][attype[ID]][12],
								AT[CHAR[ID]][attype[ID]][13]);
							ecount[0]=1;
							// An opponent already in 74 takes 2, not the table damage.
							if(STATE[OID]==74)
								Sub_Life(	ID,OID,2);
							else
								Sub_Life(	ID,OID,AT[CHAR[ID]][attype[ID]][0]);
							ChState(	OID,	74);
						}
						atcount[ID]=0;
					}
				}
			}
		}
	}

	public void	G_tech3(int ID){
		switch(stcount[ID]){
			case 1:
				GetEPos2(5,	ID);
				Pos_G_Tech3_Efect_X_Way=REV[ID];
				// One shared set of G_tech3 fields, so only one G_tech3 can run at a time for both
				// players.
				G_tech3_ID=ID;
				G_tech3_Flag=true;
				break;
			case 2:case 3:case 4:
			case 5:case 6:case 7:
			case 8:case 9:case 10:
			case 11:case 12:break;
			case 13:
				imgn[ID]=0;
				count[ID]=3;
				break;
			case 14:ChState(	ID,	C_STATE[ID]);break;
		}
	}

	public void	G_tech3_efect_defpos(int ID,int EID){
		switch(Pos_G_Tech3_Efect_X_Way){
			case -1:
				// Facing -1 spawns at the right edge plus 60 and flies left.
				Pos_G_Tech3_Efect_X[EID]=ACT_AREA_H+60;break;
			case 1:
				Pos_G_Tech3_Efect_X[EID]=ACT_AREA_L;break;
		}
		// Math.random()*150 truncates to 0..149, so Y is -70..79.
		Pos_G_Tech3_Efect_Y[EID]=(int)(Math.random()*150)-70;
	}

	/* Spawns, moves and checks hits of the G_tech3 projectiles */
	public void	G_tech3_obs(int ID){
		int	OID=1-ID,GAP=60;
		// Five projectiles spawn at ticks 0, 3, 7, 10 and 13.
		switch(Pos_G_Tech3_Efect_Count){
			case 0:
				G_tech3_efect_defpos(	ID,	0);
				G_tech3_Efect_Flag[0]=1;break;
			case 3:
				G_tech3_efect_defpos(	ID,	1);
				G_tech3_Efect_Flag[1]=1;break;
			case 7:
				G_tech3_efect_defpos(	ID,	2);
				G_tech3_Efect_Flag[2]=1;break;
			case 10:
				G_tech3_efect_defpos(	ID,	3);
				G_tech3_Efect_Flag[3]=1;break;
			case 13:
				G_tech3_efect_defpos(	ID,	4);
				G_tech3_Efect_Flag[4]=1;break;
		}
		for(int i=0;i<5;i++){
			if(G_tech3_Efect_Flag[i]==1){
				int	DistX=Pos_G_Tech3_Efect_X[i]-pos_x[OID],
					DistY=Math.abs(Pos_G_Tech3_Efect_Y[i]-(pos_y[OID]+GAP));

				if(REV[OID]==1){
					if(	DistX<=60&&DistX>=-10&&
						DistY<=CH[OID]&&
						STATE[ID]<100){
						G_tech3_hit(	ID,	OID,	i);
					}	//if
				}	//if
				else{
					if(	DistX>=10&&DistX<=80&&
						DistY<=CH[OID]&&
						STATE[ID]<100){
						G_tech3_hit(	ID,	OID,	i);
					}	//if
				}	//else
				// Each live projectile moves 37 sideways and 23 down per tick, after its hit
				// check.
				Pos_G_Tech3_Efect_X[i]	+=37*Pos_G_Tech3_Efect_X_Way;
				Pos_G_Tech3_Efect_Y[i]	+=23;
			}
			if(Pos_G_Tech3_Efect_Y[i]>=200&&G_tech3_Efect_Flag[i]==1){
				GetEPos2(9,	ID);
				// Flag 3 marks a landed projectile, so the landing effect fires once.
				G_tech3_Efect_Flag[i]=3;
			}
		}
		// The guard lock holds only for the first 24 of the 28 ticks.
		if(Pos_G_Tech3_Efect_Count<24&&(STATE[OID]==4||STATE[OID]==72)){
			gcount[OID]	=2;
			LOCK[OID]	=1;
			imgn[OID]	=5;
			count[OID]	=0;
			STATE[OID]	=72;
		}
		// After 28 ticks all projectiles are parked at -30 and the technique ends.
		if(++Pos_G_Tech3_Efect_Count>=28){
			for(int i=0;i<5;i++){
				Pos_G_Tech3_Efect_X[i]=-30;
				Pos_G_Tech3_Efect_Y[i]=-30;
				G_tech3_Efect_Flag[i]=0;
			}
			G_tech3_Flag=false;Pos_G_Tech3_Efect_Count=0;
		}
	}

	public void	G_tech3_hit(int ID,int OID,int EID){
		switch(STATE[OID]){
			case 4:
				gcount[OID]	=0;
				GetEPos2(2,	OID);
				ATSTOP[ID]	=0;
				ChState(	OID,	72);
				pos_x[OID]	-=10*REV[OID];
				G_tech3_Efect_Flag[EID]	=0;
				break;
			case 72:
				gcount[OID]	=0;
				GetEPos2(2,	OID);
				ATSTOP[ID]	=0;
				ChState(	OID,	72);
				pos_x[OID]	-=10*REV[OID];
				G_tech3_Efect_Flag[EID]	=0;
				break;
			case 74:
			case 76:case 77:case 78:
			case 52:case 102:	/* no hit in these states */
            break;
			default:
				// Always 15 damage and a knockdown, in the air or not.
				Sub_Life(ID,	OID,	15);
				{
					gcount[OID]	=0;
					GetEPos2(1,	OID);
					ATSTOP[ID]	=0;
					ChState(	OID,	75);
					ATSTOP[OID]	=1;
					XSP[OID]	=12;
					YSP[OID]	=15;
					G_tech3_Efect_Flag[EID]	=0;
				}
				break;
		}
	}
}
