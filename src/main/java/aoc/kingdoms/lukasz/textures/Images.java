/*
 * Holds program-wide handles for interface and map graphics. Most entries are plain ints; a few
 * are Image references; several are lists of ints or Images for sets with more than one part. The
 * class has no methods and no setup of its own, so every int reads 0, every Image reads null and
 * every list is empty until other code assigns them. Any reader must run after that assignment.
 * Because every field is public, static and not final, a reassignment made anywhere is seen
 * everywhere at once.
 */
package aoc.kingdoms.lukasz.textures;

import java.util.ArrayList;
import java.util.List;

/**
 * No constructor or methods are declared; the only work done when the class initialises is
 * creating the empty ArrayList instances.
 */
public class Images {
	
	/**
	 * imgLine_32 is an Image reference, not an int, so it starts as null and must be assigned
	 * before anything dereferences it.
	 */
	public static Image imgLine_32;
	
	/**
	 * pix is an Image while pix2 just below is an int, so the two are assigned and read
	 * differently despite the shared prefix.
	 */
	public static Image pix;
	/**
	 * An int field that nothing has assigned reads 0, which cannot be told apart from a
	 * deliberately stored 0.
	 */
	public static int pix2;		
	public static int imageNotFound;
	public static int logo;
	public static int patt;
	public static int patt2;	
	public static int patt3;		
	public static int patt4;
	public static int pattOccupied;
	
	public static int line_131;
	public static int line_131_vertical;
	public static int line_11;
	public static int line_22;
	public static int line_32;
	public static int line_33;
	public static int line_44;	
	public static int line_26;
	public static int line_62;
			
	/**
	 * line_32_off1 is an Image reference, while its neighbour line_32_vertical is an int.
	 */
	public static Image line_32_off1;
	public static int line_32_vertical;		
		
	public static int circle_55;
		
	public static int gradientVertical;	
	public static int gradientHorizontal;		
	public static int gradientHorizontal2;
	public static int gradientHorizontal3;
	/**
	 * gradientFull and gradientXY are Image references among int siblings such as gradientFull2
	 * and gradientXYVertical; both start as null.
	 */
	public static Image gradientFull;
	public static int gradientFull2;	
	public static Image gradientXY;	
	public static int gradientXYVertical;	

	
	public static int map_border;
	public static int outsideMap;
	public static int waves;
	public static int click;
	
	/**
	 * The list starts empty and nothing here adds to it. nukeIMGSize is a separate counter that
	 * the list does not update, so code that fills nukeImg must also set nukeIMGSize if readers
	 * depend on it.
	 */
	public static List<Integer> nukeImg				= new ArrayList<Integer>();
	/**
	 * The explicit 0 equals the default for a static int; it matches the list only while the list
	 * is empty.
	 */
	public static int nukeIMGSize 					= 0;		
	
	public static int boxEdge;
	public static int boxTitle; 
	public static int boxDetails;
	public static int boxBIG; 
	public static int boxBIG_Red;	
	public static int bigBoxCorner;	
	public static int bigBoxCorner2;			
	public static int boxTitleBORDERWIDTH;
	public static int boxSimple;
	public static int boxBGLine;		
	public static int boxBGLineH;	
	public static int boxBGCorner;
	public static int boxBGLinePix;
	public static int noise;
	public static int activeSort;
	public static int graphBG;
	public static int sliderEdge;	
	
	public static int mainTitle;	
	public static int mainBox;
	public static int mainBox2;	
	public static int android;
	public static int app;
	public static int pc;
	public static int yt;
	public static int title1;
	public static int title1Red;
	public static int title2;
	public static int insideTop;
	public static int insideBot;			
	public static int newGameOver;
	public static int recruitArmyOver;	
	
	public static int provinceInfoOver;
	public static int provinceInfoOver1;
	public static int provinceInfoOver2;	
	public static int provinceInfoOverCapital;
	public static int provinceInfoNeutralOver;
	public static int civInfoOver;
	public static int rulerOver;
	public static int civOptionsOver;
	public static int budgetOver;
	public static int goodsOver;
	public static int outlinerOver;	
	public static int warViewOver;
	
	/**
	 * Title, insideTop and insideBot come in triples sharing a numeric suffix: 530, 500, 630, 400,
	 * 580, 600, 698 and 928. Only the 600 set has a fourth entry, insideBot600_2.
	 */
	public static int title530;
	public static int insideTop530;
	public static int insideBot530;
	public static int title500;
	public static int insideTop500;
	public static int insideBot500;	
	public static int title630;
	public static int insideTop630;
	public static int insideBot630;	
	public static int title400;
	public static int insideTop400;
	public static int insideBot400;		
	public static int title580;
	public static int insideTop580;
	public static int insideBot580;			
	public static int title600;
	public static int insideTop600;
	public static int insideBot600;
	public static int insideBot600_2;	
	public static int title698;
	public static int insideTop698;
	public static int insideBot698;
	public static int title928;
	public static int insideTop928;
	public static int insideBot928;
	
	public static int titleTechTree;
	public static int titleTechTreeOver;
	public static int insideTechTree;	
	
	/**
	 * The numbered groups here are separate fields, not arrays: siegeOver0..2, siegeOverFort0..2,
	 * armyCampOver0..3, armyMove0..3, armyAtSea0..3, and battleOver followed by battleOver1..3.
	 * Code that picks one by number must branch on each name, so adding a step means adding both a
	 * field and a branch.
	 */
	public static int siegeOver0;
	public static int siegeOver1;
	public static int siegeOver2;	
	public static int siegeOverFort0;
	public static int siegeOverFort1;
	public static int siegeOverFort2;		
	public static int armyCampOver0;
	public static int armyCampOver1;
	public static int armyCampOver2;
	public static int armyCampOver3;
	public static int armyMove0;
	public static int armyMove1;
	public static int armyMove2;
	public static int armyMove3;
	public static int armyAtSea0;
	public static int armyAtSea1;
	public static int armyAtSea2;
	public static int armyAtSea3;
	public static int battleOver;
	public static int battleOver1;
	public static int battleOver2;
	public static int battleOver3;
	public static int terrainFrame;
	
	public static int eventCorner;
	
	public static int infoBox;
	public static int infoLeft;
	public static int infoRight;	
	public static int infoTop;		
	public static int infoBot;	
	public static int infoBox2;	
		
	public static int infoMaskLeft;
	public static int infoMaskRight;
	public static int infoLegacy;
	public static int infoCrown;
	public static int infoTechnology;
	public static int infoTechnology2;
	public static int infoGeneral;	
	public static int infoAtomic;
	public static int infoAdvantage;
	public static int infoDiplomacy;
	public static int infoWar;	
	public static int infoUnrest;	
	
	public static int messageBG;
	public static int messageOver;
	public static int messageMask;	
	
	public static int currentSituationBG;
	
	public static int warBG;
	public static int warOver;
	public static int warMask;
	
	public static int unitsFrame;
	public static int unitsFrameSmall;
	public static int unitsFrameBattle;
	public static int unitsPlus;	
	public static int battleArmy0;
	public static int battleArmy1;
	public static int battleArmy2;
	
	public static int generalFrame;
	public static int generalFrameBattle;
	public static int pinnedGeneralMask;
	public static int pinnedGeneralFrame;
	
	public static int buildingsFrame;
	public static int buildingsFrameSmall;
	public static int buildButton;
	public static int wonderFrame;	
	public static int armyGeneralAcademy;
	public static int armyMilitaryAcademy;
	public static int supremeCourt;
	public static int nuclearReactor;
	public static int atomicBomb;
	public static int buildingMoveCapital;	
	public static int armyGeneralAcademyBig;
	public static int armyMilitaryAcademyBig;
	public static int supremeCourtBig;
	public static int nuclearReactorBig;
	public static int atomicBombBig;	
	
	/**
	 * buildingCapital and buildingCapitalBig are independent lists; nothing here keeps their
	 * lengths or order in step.
	 */
	public static List<Integer> buildingCapital			= new ArrayList<Integer>();
	public static List<Integer> buildingCapitalBig		= new ArrayList<Integer>();	
	
	public static int rulerFrame;
	
	public static int topStats;
	public static int topStats2;
	public static int leftSideBar;
	
	/**
	 * The Classic and UQ suffixes give parallel copies of topStats, topStats2 and leftSideBar, and
	 * later of flagBG. Each copy is its own field, so switching between sets means reading a
	 * different field.
	 */
	public static int topStatsClassic;
	public static int topStats2Classic;
	public static int leftSideBarClassic;
	
	public static int topStatsUQ;
	public static int topStats2UQ;
	public static int leftSideBarUQ;	
	
	/**
	 * All four stats backgrounds are Image references and are null until assigned.
	 */
	public static Image statsBG;
	public static Image statsBG2;
	public static Image statsRectBG;
	public static Image statsRectBGBorder;
	
	public static int play;
	public static int pause;
	public static int plus;
	public static int minus;
	public static int outliner;
	
	public static int levelFrame;
	public static int levelMask;
	
	public static int flagBG;
	public static int flagBGClassic;
	public static int flagBGUQ;
	
	public static int flagBelow;
	/**
	 * flagMask, flagMaskLord and flagOver are three separate lists, each a fresh ArrayList made
	 * when the class initialises. Since the fields are not final, other code can replace a list
	 * object as well as change its contents.
	 */
	public static List<Integer> flagMask	= new ArrayList<Integer>();
	public static List<Integer> flagMaskLord= new ArrayList<Integer>();
	public static List<Integer> flagOver	= new ArrayList<Integer>();
	public static int buttonMenu;	
	public static int buttonMenuH;
	public static int buttonGame;
	public static int buttonGameH;
	public static int buttonPlay;
	public static int buttonPlay2;
	public static int missionMask;
	public static int missionOver;
	
	public static int techGray;
	public static int techBlue;
	public static int techResearched;
	public static int techAvailable;
	public static int techMask;
	public static int techMaskSquare;
	public static int techOver;
	public static int techBattleWidth;
	public static int techEmpty;
	public static int techGeneral;
	public static int techLegacy;
	public static int techDiscipline;
	public static int techMorale;
	public static int techAttack;
	public static int techDefense;
	public static int techSea;
	public static int techNuke;
	
	public static int lawMask;
	public static int lawOver;
		
	
	public static int techCorner;
	
	public static int advantagesOver;
	public static int advantagesSmallMask;
	public static int advantagesSmallOver;	
	
	public static int progressBar;
	public static int progressBarOver;
	
	public static int buttonPlayPADDING;
	
	public static int scroll_position;
	public static int scroll_position_active;	
	
	public static int btn_close;
	public static int btnh_close;
	
	public static int randomCivilizationFlag;
	public static int armyLeft;	
	public static int army;
	public static int armyEnemy;
	public static int armyAlly;
	
	/**
	 * armyPlayer0 through armyPlayer14 are fifteen individual fields, so an index outside 0..14
	 * has no field to map to.
	 */
	public static int armyPlayer0;
	public static int armyPlayer1;
	public static int armyPlayer2;
	public static int armyPlayer3;
	public static int armyPlayer4;
	public static int armyPlayer5;
	public static int armyPlayer6;
	public static int armyPlayer7;
	public static int armyPlayer8;
	public static int armyPlayer9;
	public static int armyPlayer10;
	public static int armyPlayer11;
	public static int armyPlayer12;
	public static int armyPlayer13;
	public static int armyPlayer14;
	
	/**
	 * Three size families (unsuffixed, _s and _l) each have Over, Mask and War entries. The _Low
	 * trio below covers only Over.
	 */
	public static int flagCapitalOver;
	public static int flagCapitalMask;
	public static int flagCapitalWar;
	public static int flagCapitalOver_s;
	public static int flagCapitalMask_s;
	public static int flagCapitalWar_s;	
	public static int flagCapitalOver_l;
	public static int flagCapitalMask_l;
	public static int flagCapitalWar_l;	
	
	public static int flagCapitalOver_Low;
	public static int flagCapitalOver_s_Low;
	public static int flagCapitalOver_l_Low;	
			
	public static int armyUnitsFrame;
	public static int armyFlag;
	public static int armyMorale;
	
	/**
	 * armyLeft3 holds Image objects rather than ints. armyLeft3_Width is kept apart from the list
	 * and stays 0 until set.
	 */
	public static List<Image> armyLeft3 = new ArrayList<Image>();
	public static int armyLeft3_Width;
	
	public static int armyRetreat;
	
	public static int terrainSmall;	
	
	/**
	 * battleIcon0 through battleIcon5 are six separate fields.
	 */
	public static int battleIcon0;
	public static int battleIcon1;
	public static int battleIcon2;
	public static int battleIcon3;
	public static int battleIcon4;
	public static int battleIcon5;	
	
	public static int unitsFrameMap;
	public static int unitsFrameMapMask;	
	
	public static int progressBarFrame;
	public static int progressBarFrameMask;
	public static int progressBarFrame2;
	public static int progressBarFrame2Mask;	
	
	public static int capitalLeft;
	public static int capitalLeftOver;
	public static int capitalRight;
	
	public static int armyActive;
	public static int armyHover;
	public static int armyHoverRight;
	public static int moveLine;
	
	public static int noAdvisor;
	
	public static int wiki;	
	public static int time;
	public static int attack;	
	public static int defense;
	public static int ai;
	public static int movementSpeed;
	public static int movementCancel;
	public static int pin;	
	public static int population;
	public static int populationGrowth;
	public static int populationUp;
	public static int skull;
	public static int economy;
	/**
	 * Two parallel economy sets exist: economy with economyUp and economyDown, and economy2 with
	 * economyUp2 and economyDown2.
	 */
	public static int economyUp;
	public static int economyDown;
	public static int economy2;
	public static int economyUp2;
	public static int economyDown2;
	public static int goods;
	public static int provinces;	
	
	public static int console;
	public static int settings;
	public static int save;
	
	public static int devastation;
	public static int loot;
	public static int general;
	public static int defensivePact;
	public static int armyMaintenance;
	public static int regimentsLimit;
	public static int retreat;
	public static int conqueredCivs;	
	
	public static int gift;
	public static int tax;	
	public static int taxUp;	
	public static int revolutionRisk;
	public static int infrastructure;
	public static int infrastructureUp;
	public static int brush;	
	public static int council;	

	public static int heart;
	public static int war;
	public static int warBig;
	public static int insultBig;
	public static int weariness;
	public static int relations;
	public static int relationsDown;	
	public static int relationsUp;
	public static int insult;
	
	public static int battleBig;	
	public static int interveneBig;
	public static int compare;
	public static int compareBig;
	public static int intervene;
	public static int defensivePactBig;	
	
	public static int nonAggressionBig;
	public static int militaryAccessBig;
	public static int allianceBig;
	public static int rivalsBig;
	public static int guaranteeIndependenceBig;
	public static int giftBig;	
	
	public static int dice;
	public static int build;
	public static int buildTime;
	public static int technology;
	public static int technology2;
	public static int world;
	public static int swords;
	public static int mercenaries;
	public static int manpower;
	/**
	 * manpower, manpower2 and manpower3 each have Up and Time variants, for nine fields in all.
	 */
	public static int manpower2;
	public static int manpower3;
	public static int manpowerUp;
	public static int manpower2Up;
	public static int manpower3Up;
	public static int manpowerTime;
	public static int manpower2Time;
	public static int manpower3Time;
	public static int rank;
	public static int victoryPoints;	
	public static int x;
	public static int v;		
	public static int religion;
	public static int core;
	public static int warPeace;
	public static int warPeaceBig;
	public static int warDemands;
	public static int warDemandsBig;
	public static int warSurrender;
	public static int truce;
	
	public static int spy;
	public static int spyBig;
	
	public static int frontLine;
	public static int aggressiveExpansion;
	public static int sandbox;
	public static int goldenGold;
	public static int goldenGreen;
	public static int goldenBlue;
	public static int stats;
	public static int development;	
	public static int rankBronze;
	public static int rankSilver;
	public static int rankGold;
	public static int rankBlack;
	
	public static int gold;
	public static int goldPositive;
	public static int goldNegative;
	
	
	public static int diplomacy;
	public static int legacy;
	public static int corruption;
	public static int loan;
	
	/**
	 * Each Expired entry has a base field elsewhere in the class: nonAggression here, and
	 * defensivePact, alliance, guaranteeIndependence, truce and militaryAccess in other groups. A
	 * new pair therefore needs both fields added.
	 */
	public static int nonAggression;
	public static int nonAggressionExpired;
	public static int defensivePactExpired;
	public static int allianceExpired;
	public static int guaranteeIndependenceExpired;
	public static int truceExpired;
	public static int militaryAccessExpired;
	public static int peace;
	public static int disease;
	public static int vassal;
	public static int vassalBig;
	public static int inflation;
	public static int nuke;
	public static int ship;
	public static int government;
	public static int law;
	public static int advantages;	
	public static int siege;	
	public static int fort;
	public static int fortDefense;
	public static int fortDefense_2;	
	public static int upgrade;
	public static int plunder;
	public static int rivals;
	public static int alliance;	
	public static int militaryAccess;
	public static int militaryAccess2;	
	public static int guaranteeIndependence;
	
	public static int buildings;
	public static int construction;
	public static int currentSituation;
	public static int battle;
	public static int missions;
	public static int encyclopedia;
	
	public static int message;
	public static int invasion;
	public static int skill;
	public static int hre;
	public static int hreBig;
	/**
	 * disbandArmy, splitArmy, mergeArmy and reorganizeArmy each come in three forms: unsuffixed, 2
	 * and 3.
	 */
	public static int disbandArmy;	
	public static int splitArmy;
	public static int mergeArmy;	
	public static int reorganizeArmy;
	public static int disbandArmy2;	
	public static int splitArmy2;
	public static int mergeArmy2;		
	public static int reorganizeArmy2;
	public static int disbandArmy3;	
	public static int splitArmy3;
	public static int mergeArmy3;		
	public static int reorganizeArmy3;	
	public static int morale;
	public static int discipline;	
	public static int battleWidth;
	public static int center;
	public static int information;
	
	public static int arrowUpDown;	
	
	public static int mapModesCivs;
	public static int mapModesTerrain;
	public static int mapModesGoods;
	public static int mapModesWonders;	
	public static int mapModesReligion;	
	public static int mapModesInfrastructure;	
	
	public static int resourceNone;
	
	/**
	 * civRank_0 through civRank_5 are six separate fields; a rank outside 0..5 has no matching
	 * entry.
	 */
	public static int civRank_0;
	public static int civRank_1;
	public static int civRank_2;
	public static int civRank_3;
	public static int civRank_4;
	public static int civRank_5;
	public static int capital;
	public static int stability;
	public static int civStability;

	public static int flag_rect;	
	public static int flagRect2;
	public static int flagRect2Mask;
	public static int flagMaskDefault;
	public static int flagOverDefault;
	public static int flagDiplomacyMask;
	public static int flagDiplomacyOver;
	public static int flagDiplomacyArrow;
	public static int rebelsFlag;
	public static int titleFlagOver;
		
	/**
	 * The sparks list holds Image objects and starts empty. SPARKS_SIZE has no initialiser and so
	 * starts at 0, the same as nukeIMGSize, and nothing here ties it to the list's size.
	 * sparkWidth and sparkHeight also read 0 until assigned.
	 */
	public static List<Image> sparks = new ArrayList<Image>();
	public static int SPARKS_SIZE;	
	public static int sparkWidth;
	public static int sparkHeight;	
	
	public static int pickerSV;
	public static int pickerHUE;
	public static int pickerIcon;
	public static int pickerSVPos;
	public static int pickerEdge;	
}
