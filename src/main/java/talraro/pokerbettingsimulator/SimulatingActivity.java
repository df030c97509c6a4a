/*
 * Tracks chips and betting for a poker table of up to eight seats. players holds each seat's
 * lasting chips and away flag. Each hand copies the present seats that have chips, in seat order,
 * into activePlayers, which all betting code works on. phase picks the menu: 1 setup, 2 between
 * rounds, 3 choosing a bet, 4 showdown. onClickBtn handles setup, and its START_GAME case posts
 * the blinds; onClickBtn2 drives betting through bet and checkBetDone; selectWinner and
 * winnerHandle alternate to pay the main pot and any side pots. State goes to SharedPreferences in
 * onStop and at each hand's end, and onCreate offers to load it.
 */
package talraro.pokerbettingsimulator;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.text.Selection;
import android.text.SpannableString;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

/**
 * Game state lives in static fields, so every instance of the activity shares it, while views and
 * side-pot helpers are per instance. onCreate resets the static state through initializeEverything
 * before anything reads it.
 */
public class SimulatingActivity extends AppCompatActivity {




// 1. 상수 및 기본 변수들

    public static int turn, match=0, dealer=0, phase=1;//turn: 현재 bet의 대상이 되는 플레이어 순서번호 (0-7), phase: match 진행 단계(1-Ready 2-In Game 3-Betting 4-AllIn/Showdown)
    /**
     * minBet is a big blind taken from minBetList, and the small blind is minBet/2 by integer
     * division, so $2 gives $1. NowCallAmount is the highest currentPotBet in the running betting
     * round: bet() raises it, and START_BETTING sets it to minBet on pre-flop and to 0 on later
     * rounds.
     */
    public static int minBet, minBetLevel, NowCallAmount;//minBet : big blind, minBetLevel: 0~20 (BB리스트의 현재 index)
    /**
     * drawMenu sets these for the seat in turn each time phase 3 is drawn. The SeekBar's range is
     * NowBetMax-NowBetMin, so a confirmed bet is NowBetMin plus the progress.
     */
    public static int NowBetMin, NowBetMax;//BetConfirm전까지 사용되는 betting 버튼에 대한 최소,최대 intBet값 ( current minBet ~ current max available)
    /**
     * START_GAME sets this to the count of seats that are not away and have chips above zero. Only
     * activePlayers[0..numOfActivePlayers-1] belong to the running hand; slots past that keep
     * whatever they held before.
     */
    public static int numOfActivePlayers;//현재까지 계속해서 유지되어오는 active player의 수
    /**
     * smallBlind and bigBlind index activePlayers, not players. potChip grows in bet() and shrinks
     * when an uncalled bet is returned or a pot is paid; reaching 0 in winnerHandle ends the hand.
     */
    public static int smallBlind, bigBlind, round=0, potChip=0;//smallBlind, bigBlind: 블라인드를 내는 activePlayer 인덱스. round: 0~5(0-set 1-preflop 2-flop 3-turn 4-river 5-showdown)
    public static Player[] players;//player자체에 대한 데이터를 담고있는 Array. 영구적임. MainActivity에서 받아옴
    public static ActivePlayer[] activePlayers;//매 match단위 (Player->현재 match에서 사용할 데이터들 집계)//생성(match시작), 업데이트, 소멸(match종료)

    private TextView potTV;//pot 총액 표시
    private ImageView[] chipIcon;//pot에 대한 비주얼
    private ImageView[] cardIcon;//보드에 대한 비주얼
    private LinearLayout layout1, layout2, layout3, layout4;//phase별로 다르게 적용되는 menu
    private SeekBar bettingSeekBar; //bet을 위한 SeekBar
    private ImageView sim_players_betting_color;//bet대상자의 icon color를 표시
    private TextView sim_players_betting_name;//bet대상자의 이름을 표시
    private TextView sim_players_betting_amount;//현재 bet amount와 bet대상자의 보유 chip을 표시한다
    private TextView logTV;//history log를 표시하는 TV

    /**
     * loadFrontAd's callback fills this when an ad arrives and sets it back to null when loading
     * fails, and showFrontAd clears it after showing, so showFrontAd does nothing when no ad is
     * ready.
     */
    private InterstitialAd mInterstitialAd;//전면광고용



// 2. 핸들 및 부가변수들

    private int subPotNumber=0, subPotChip=0, theLowestChip=0;//all-in으로 생기는 side-pot을 나누기 위한 변수들
    /**
     * selectWinner fills the first candidate-count slots with the activePlayers index of each
     * dialog row, in ascending order, so a ticked row i maps back to its seat.
     */
    private int[] tempPlayersNumber={0,0,0,0,0,0,0,0};//winner지정용 임시 Array. 값은 activePlayer 인덱스
    /**
     * Only the first numOfWinners slots are used. They are filled in ascending seat order, which
     * the binarySearch in winnerHandle relies on. selectWinner drops winners whose matchPotBet has
     * reached 0 before the next side pot.
     */
    private int[] winners={0,0,0,0,0,0,0,0};//winner의 activePlayer 인덱스를 저장하는 Array
    private int numOfWinners=0;//winner의 수
    /**
     * START_GAME sets it to 1 and the Restore button sets it back to 0; onBackPressed offers
     * Restore only while it is 1.
     */
    private int dirtyBit=0;//핸드 진행 중이면 1 (Restore 가능). 0~1
    /**
     * A failing save in saveAllStates or a failing read in onCreate sets it to 0. After that,
     * saveAllStates returns at once for the rest of the activity's life.
     */
    private int ableToUseSharedPreference=1;//0~1. 1은 사용가능, 0은 불가능.

    /**
     * Holds seat chips, the dealer seat and the pot, taken by initializeEverything and again by
     * each START_GAME before the blinds are posted; the Restore button copies them back. Its
     * playerChips array must exist before initializeEverything runs.
     */
    private PreviousStatus previousStatus;//캔슬시 사용하기 위해 이전상태 유지용;

    /**
     * Resets all eight seats and the counters to a fresh game, using MainActivity's names, colors
     * and starting chips. It must run after the views are found and after previousStatus and its
     * playerChips array exist, because it writes the snapshot and draws the player list, pot and
     * menu.
     */
    private void initializeEverything(){//모든 기본 값들 초기화하는 함수

        match=0; minBet=2; minBetLevel=0; turn=0; potChip=0; phase=1; round=0;
        players=new Player[8]; activePlayers=new ActivePlayer[8];
        for(int i=0; i<8; i++) {
            players[i]=new Player();
            players[i].name = MainActivity.playerNameList[i];//MainActivity에서 받아옴.
            players[i].chip= MainActivity.startingChip;
            players[i].color = MainActivity.playerColorList[i];//MainActivity에서 받아옴.
            players[i].toilet=false;
            activePlayers[i]=new ActivePlayer();
            activePlayers[i].name = "";
            activePlayers[i].color = 0;
            activePlayers[i].chip=0;
            activePlayers[i].betStatus = EnumBetStatus.NOT_YET;
            activePlayers[i].currentPotBet=0;
            activePlayers[i].matchPotBet=0;
            activePlayers[i].playerNumber=0;
            activePlayers[i].role=0;
        }
        // log reads activePlayers[i].playerNumber and players[i].color for each seat, so it can
        // only be called after the loop above has filled both arrays.
        log("[T] "+getResources().getString(R.string.sim_welcome_msg));
        dealer=0;
        // Only the first numOfPlayers seats are copied, and Restore reads back the same range.
        for(int i=0; i<MainActivity.numOfPlayers; i++) previousStatus.playerChips[i]=players[i].chip;
        previousStatus.dealer=dealer; previousStatus.potChips=potChip;
        drawPL1(); drawPot(); drawMenu();
    }



//3. Save&Load.

    //save하는 메소드 (SharedPref사용 불가한 기기에서 실행되지 않도록 ableToUseSharedPref조건 설정)
    private void saveAllStates(int saveCode){//saveType: 1-onStop 2-핸드 종료
        // Saving is skipped once a SharedPreferences failure has been seen.
        if(ableToUseSharedPreference==0) return;
        try{
            // saveType doubles as the marker that saved data exists, since onCreate treats its
            // default of -1 as no save. Code 1 comes from onStop and code 2 from the end of a
            // hand.
            MainActivity.SPeditor.putInt("saveType", saveCode);
            SimpleDateFormat sdfNow=new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Date now=new Date();
            // This text is shown in the load dialog: the date formatted with the device locale, a
            // space, then getTime's "[h:mm a]" clock.
            String time=sdfNow.format(now); time+=" "+getTime();
            MainActivity.SPeditor.putString("saveDate", time);
            for(int i=0; i<8; i++) {
                MainActivity.SPeditor.putInt("players[" + i + "].chip", players[i].chip);
                MainActivity.SPeditor.putBoolean("players[" + i + "].toilet", players[i].toilet);
            }
            for(int i=0; i<8; i++){
                MainActivity.SPeditor.putInt("activePlayers["+i+"].playerNumber", activePlayers[i].playerNumber);
                MainActivity.SPeditor.putString("activePlayers["+i+"].name", activePlayers[i].name);
                MainActivity.SPeditor.putInt("activePlayers["+i+"].color", activePlayers[i].color);
                MainActivity.SPeditor.putInt("activePlayers["+i+"].role", activePlayers[i].role);
                // The enum is stored as an int code: NOT_YET 0, HAS_BET 1, FOLD 2, ALL_IN 3, and
                // -1 for any other value. loadAllStates maps the same codes back.
                int temp=1;
                switch(activePlayers[i].betStatus){
                    case NOT_YET: temp=0; break;
                    case HAS_BET: temp=1; break;
                    case FOLD: temp=2; break;
                    case ALL_IN: temp=3; break;
                    default: temp=-1;
                }
                MainActivity.SPeditor.putInt("activePlayers["+i+"].betStatus", temp);
                MainActivity.SPeditor.putInt("activePlayers["+i+"].chip", activePlayers[i].chip);
                MainActivity.SPeditor.putInt("activePlayers["+i+"].currentPotBet", activePlayers[i].currentPotBet);
                MainActivity.SPeditor.putInt("activePlayers["+i+"].matchPotBet", activePlayers[i].matchPotBet);
            }
            MainActivity.SPeditor.putInt("numOfActivePlayers", numOfActivePlayers);
            MainActivity.SPeditor.putInt("minBet", minBet);
            MainActivity.SPeditor.putInt("minBetLevel", minBetLevel);
            MainActivity.SPeditor.putInt("match", match);
            MainActivity.SPeditor.putInt("phase", phase);
            MainActivity.SPeditor.putInt("round", round);
            MainActivity.SPeditor.putInt("dealer", dealer);
            MainActivity.SPeditor.putInt("smallBlind", smallBlind);
            MainActivity.SPeditor.putInt("bigBlind", bigBlind);
            MainActivity.SPeditor.putInt("turn", turn);
            MainActivity.SPeditor.putInt("potChip", potChip);
            MainActivity.SPeditor.putInt("NowBetMin", NowBetMin);
            MainActivity.SPeditor.putInt("NowBetMax", NowBetMax);
            MainActivity.SPeditor.putInt("NowCallAmount", NowCallAmount);
            // subPotChip, theLowestChip, winners, numOfWinners, dirtyBit and previousStatus are
            // not written here, so a loaded game keeps the values initializeEverything gave them.
            MainActivity.SPeditor.putInt("subPotNumber", subPotNumber);
            // apply() commits to the in-memory preferences at once and writes to storage in the
            // background. An exception from any put above lands in the catch below.
            MainActivity.SPeditor.apply();
        }
        catch(Exception e){
            log("[[Developer]] : Unable to use SharedPreferences.Editor. Game data cannot be loaded or saved in this device. But you can still use all features except save&load. Possible solutions : reinstallation, android update, or reporting to me. ");
            ableToUseSharedPreference=0;
        }
    }
    //Load하는 메소드
    private void loadAllStates(){//Activity가 시작될 때만 실행됨
        // Each read passes the current value as its default, so a missing key keeps what
        // initializeEverything set. Only the Yes button of onCreate's load dialog calls this,
        // after initializeEverything, and it redraws nothing itself.
        for(int i=0; i<8; i++) {
            players[i].chip=MainActivity.sharedPref.getInt("players[" +i +"].chip", players[i].chip);
            players[i].toilet=MainActivity.sharedPref.getBoolean("players[" +i +"].toilet", players[i].toilet);
        }
        for(int i=0; i<8; i++){
            activePlayers[i].playerNumber=MainActivity.sharedPref.getInt("activePlayers["+i+"].playerNumber", activePlayers[i].playerNumber);
            activePlayers[i].name=MainActivity.sharedPref.getString("activePlayers["+i+"].name", activePlayers[i].name);
            activePlayers[i].color = MainActivity.sharedPref.getInt("activePlayers["+i +"].color", activePlayers[i].color);
            activePlayers[i].role = MainActivity.sharedPref.getInt("activePlayers["+i +"].role", activePlayers[i].role);
            // A missing key reads as -1, which matches no case, so the status set by
            // initializeEverything stays.
            int temp=MainActivity.sharedPref.getInt("activePlayers["+i +"].betStatus", -1);
           switch(temp){
                case 0: activePlayers[i].betStatus = EnumBetStatus.NOT_YET; break;
                case 1: activePlayers[i].betStatus = EnumBetStatus.HAS_BET; break;
                case 2: activePlayers[i].betStatus = EnumBetStatus.FOLD; break;
                case 3: activePlayers[i].betStatus = EnumBetStatus.ALL_IN; break;
            }

            activePlayers[i].chip=MainActivity.sharedPref.getInt("activePlayers["+i +"].chip", activePlayers[i].chip);
            activePlayers[i].currentPotBet=MainActivity.sharedPref.getInt("activePlayers["+i +"].currentPotBet", activePlayers[i].currentPotBet);
            activePlayers[i].matchPotBet=MainActivity.sharedPref.getInt("activePlayers["+i +"].matchPotBet", activePlayers[i].matchPotBet);
        }
        numOfActivePlayers=MainActivity.sharedPref.getInt("numOfActivePlayers", numOfActivePlayers);
        minBet=MainActivity.sharedPref.getInt("minBet", minBet);
        minBetLevel=MainActivity.sharedPref.getInt("minBetLevel", minBetLevel);
        match=MainActivity.sharedPref.getInt("match", match);
        phase=MainActivity.sharedPref.getInt("phase", phase);
        round=MainActivity.sharedPref.getInt("round", round);
        dealer=MainActivity.sharedPref.getInt("dealer", dealer);
        smallBlind=MainActivity.sharedPref.getInt("smallBlind", smallBlind);
        bigBlind=MainActivity.sharedPref.getInt("bigBlind", bigBlind);
        turn=MainActivity.sharedPref.getInt("turn", turn);
        potChip=MainActivity.sharedPref.getInt("potChip", potChip);
        NowBetMin=MainActivity.sharedPref.getInt("NowBetMin", NowBetMin);
        NowBetMax=MainActivity.sharedPref.getInt("NowBetMax", NowBetMax);
        NowCallAmount=MainActivity.sharedPref.getInt("NowCallAmount", NowCallAmount);
        subPotNumber=MainActivity.sharedPref.getInt("subPotNumber", subPotNumber);
    }



//4. Drawing functions

    private void drawPL1(){//플레이어 목록 그리기, 유저가 정의한 numofPlayers까지만 그린다.
        // The index strings "0" to "7" are cut to the first numOfPlayers and handed to
        // ImageAdapterSimPlayer, so the list holds every configured seat, away or not, in seat
        // order.
        String playersText[]={"0","1","2","3","4","5","6","7"};//0~7
        ListAdapter adapter=new ImageAdapterSimPlayer(this, Arrays.copyOfRange(playersText, 0, MainActivity.numOfPlayers), this);
        ListView sim_players = findViewById(R.id.simPlayersListView);
        sim_players.setAdapter(adapter);
    }
    private void drawPL2(){//플레이어 목록 그리기, turn을 기준으로 활성 유저만 표시한다. 따라서 turn값은 0~활성유저 -1번째 순서
        // Rows are activePlayers indices rotated so the seat in turn comes first: with 4 active
        // seats and turn 2 the rows are 2, 3, 0, 1. Both turn and numOfActivePlayers must already
        // describe the running hand.
        String playerRows[]=new String[numOfActivePlayers];
        for(int i=0; i< numOfActivePlayers; i++) {
            playerRows[i]=Integer.toString((i+turn)%numOfActivePlayers);
        }

        ListAdapter adapter=new ImageAdapterSimPlayerInGame(this, Arrays.copyOfRange(playerRows, 0, numOfActivePlayers), this);

        ListView sim_players = findViewById(R.id.simPlayersListView);
        sim_players.setAdapter(adapter);
    }
    private void drawPot(){//Pot(총액) 그리기, 실시간 Chip+Amount로 나타냄
        // The pot is broken greedily into up to 20 chip icons of 100, 50, 20, 10, 5 and 1, and
        // unused icons are hidden. For example, 137 shows 100, 20, 10, 5, 1, 1 and hides the other
        // 14. Amounts that need more than 20 chips show only 20 icons, while potTV still shows the
        // full figure.
        int tempChip=potChip;
        potTV.setText("$"+potChip);
        for(int i=0; i<20; i++){
            chipIcon[i].setVisibility(View.VISIBLE);
             if(tempChip>=100) {tempChip-=100; chipIcon[i].setImageResource(R.mipmap.chip100);}
             else if(tempChip>=50){tempChip-=50; chipIcon[i].setImageResource(R.mipmap.chip50);}
             else if(tempChip>=20){tempChip-=20; chipIcon[i].setImageResource(R.mipmap.chip20);}
             else if(tempChip>=10){tempChip-=10; chipIcon[i].setImageResource(R.mipmap.chip10);}
             else if(tempChip>=5){tempChip-=5; chipIcon[i].setImageResource(R.mipmap.chip5);}
             else if(tempChip>=1){tempChip-=1; chipIcon[i].setImageResource(R.mipmap.chip1);}
             else chipIcon[i].setVisibility(View.GONE);
        }
    }
    private void drawMenu(){//phase별로 menu그리기
        // Exactly one of the four menu layouts is visible per phase. In phase 2 the round also
        // sets how many board cards show: none of cardIcon[2..6] on pre-flop, three on the flop,
        // four on the turn and five on the river. cardIcon[0] and cardIcon[1] are not changed
        // here, and round 5 matches no case, so the cards stay as they were.
        switch(phase){
            case 1: layout1.setVisibility(View.VISIBLE); layout2.setVisibility(View.GONE); layout3.setVisibility(View.GONE); layout4.setVisibility(View.GONE); break;
            case 2: layout1.setVisibility(View.GONE); layout2.setVisibility(View.VISIBLE); layout3.setVisibility(View.GONE); layout4.setVisibility(View.GONE);
                switch(round){
                    case 1: cardIcon[2].setVisibility(View.GONE); cardIcon[3].setVisibility(View.GONE); cardIcon[4].setVisibility(View.GONE); cardIcon[5].setVisibility(View.GONE); cardIcon[6].setVisibility(View.GONE); break;
                    case 2: cardIcon[2].setVisibility(View.VISIBLE); cardIcon[3].setVisibility(View.VISIBLE); cardIcon[4].setVisibility(View.VISIBLE); cardIcon[5].setVisibility(View.GONE); cardIcon[6].setVisibility(View.GONE); break;
                    case 3: cardIcon[2].setVisibility(View.VISIBLE); cardIcon[3].setVisibility(View.VISIBLE); cardIcon[4].setVisibility(View.VISIBLE); cardIcon[5].setVisibility(View.VISIBLE); cardIcon[6].setVisibility(View.GONE); break;
                    case 4: cardIcon[2].setVisibility(View.VISIBLE); cardIcon[3].setVisibility(View.VISIBLE); cardIcon[4].setVisibility(View.VISIBLE); cardIcon[5].setVisibility(View.VISIBLE); cardIcon[6].setVisibility(View.VISIBLE); break;
                }
                break;
            case 3: layout1.setVisibility(View.GONE); layout2.setVisibility(View.GONE); layout3.setVisibility(View.VISIBLE); layout4.setVisibility(View.GONE);
                sim_players_betting_color.setImageResource(activePlayers[turn].color);
                sim_players_betting_name.setText(activePlayers[turn].name);
                // NowBetMin is what the seat still owes to call: NowCallAmount 10 with
                // currentPotBet 4 gives 6. NowBetMax is the seat's stack, raised to NowBetMin when
                // the stack is smaller so the SeekBar range is not negative. In that case the only
                // choice is NowBetMin, which bet() caps at the stack as an all-in.
                NowBetMin=NowCallAmount-activePlayers[turn].currentPotBet;
                NowBetMax = activePlayers[turn].chip; if(NowBetMax<NowBetMin) NowBetMax=NowBetMin;
                bettingSeekBar.setMax(NowBetMax-NowBetMin);
                // Starting at progress 0 makes the preset amount a check or a call each time the
                // menu is drawn.
                bettingSeekBar.setProgress(0);
                sim_players_betting_amount.setText("$"+NowBetMin+"/$"+activePlayers[turn].chip);

                                        break;
            case 4: layout1.setVisibility(View.GONE); layout2.setVisibility(View.GONE); layout3.setVisibility(View.GONE); layout4.setVisibility(View.VISIBLE);  break;
        }
    }



//5. PopUp Advertisements

    private void loadFrontAd(){//전면광고 불러오기
        // Requests one interstitial ad. The result arrives later through the callback, so
        // mInterstitialAd may still be null when showFrontAd runs. START_GAME calls this for each
        // hand so that an ad can be ready when the hand ends.
        AdRequest adRequest=new AdRequest.Builder().build();

        InterstitialAd.load(this, getString(R.string.admob_front_id), adRequest, new InterstitialAdLoadCallback(){
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd){mInterstitialAd=interstitialAd;}

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError){
                mInterstitialAd=null;
            }
        });
    }
    private void showFrontAd(){//불러온 전면광고가 있으면 띄우기
        // Each loaded ad is shown once: the reference is dropped after show, so a new load is
        // needed before the next ad can appear.
        if(mInterstitialAd==null){return;}
        mInterstitialAd.show(this);
        mInterstitialAd=null;//광고 데이터 넘기고 다시 비우기
    }



// 6. Activity Lifecycle & Back Button

    @Override
    protected void onCreate(Bundle savedInstanceState){
        // The ad views load first. Every view is then found before initializeEverything draws into
        // it, and previousStatus is built before initializeEverything writes its snapshot; only
        // after that is saved data offered.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simulating);
        //////initial
        MobileAds.initialize(this, new OnInitializationCompleteListener(){
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus){}
        });
        AdView mAdView=findViewById(R.id.adView);
        AdRequest adRequest=new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        loadFrontAd();

        //DownView
        layout1=findViewById(R.id.layout_phase1);
        layout2=findViewById(R.id.layout_phase2);
        layout3=findViewById(R.id.layout_phase3);
        layout4=findViewById(R.id.layout_phase4);

        //TopView
        logTV=findViewById(R.id.logTV); logTV.setMovementMethod(ScrollingMovementMethod.getInstance());
        potTV=findViewById(R.id.potTextView);
        // Twenty chip views, the count that drawPot loops over.
        chipIcon=new ImageView[20];//chip20개
        chipIcon[0]=findViewById(R.id.pot1); chipIcon[1]=findViewById(R.id.pot2); chipIcon[2]=findViewById(R.id.pot3); chipIcon[3]=findViewById(R.id.pot4);
        chipIcon[4]=findViewById(R.id.pot5); chipIcon[5]=findViewById(R.id.pot6); chipIcon[6]=findViewById(R.id.pot7); chipIcon[7]=findViewById(R.id.pot8);
        chipIcon[8]=findViewById(R.id.pot9); chipIcon[9]=findViewById(R.id.pot10); chipIcon[10]=findViewById(R.id.pot11); chipIcon[11]=findViewById(R.id.pot12);
        chipIcon[12]=findViewById(R.id.pot13); chipIcon[13]=findViewById(R.id.pot14); chipIcon[14]=findViewById(R.id.pot15); chipIcon[15]=findViewById(R.id.pot16);
        chipIcon[16]=findViewById(R.id.pot17); chipIcon[17]=findViewById(R.id.pot18); chipIcon[18]=findViewById(R.id.pot19); chipIcon[19]=findViewById(R.id.pot20);
        // Seven card views; drawMenu only shows or hides indexes 2 to 6.
        cardIcon=new ImageView[7];//카드7장
        cardIcon[0]=findViewById(R.id.card1); cardIcon[1]=findViewById(R.id.card2); cardIcon[2]=findViewById(R.id.card3); cardIcon[3]=findViewById(R.id.card4);
        cardIcon[4]=findViewById(R.id.card5); cardIcon[5]=findViewById(R.id.card6); cardIcon[6]=findViewById(R.id.card7);
        sim_players_betting_color=findViewById(R.id.sim_players_betting_color);
        sim_players_betting_name=findViewById(R.id.sim_players_betting_name);
        sim_players_betting_amount=findViewById(R.id.sim_players_betting_amount);

        //Betting SeekBar
        bettingSeekBar=findViewById(R.id.BettingSeekBar);
        // The label shows NowBetMin plus the progress against the stack of the seat in turn, the
        // same sum that BET_CONFIRM will bet.
        bettingSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {sim_players_betting_amount.setText("$"+(NowBetMin+progress)+"/$"+activePlayers[turn].chip);}
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });

        //initialize에 포함되도록, 그리고 로딩 문의
        previousStatus=new PreviousStatus();
        // Eight entries, one per possible seat, so initializeEverything and START_GAME can copy up
        // to numOfPlayers stacks into it.
        previousStatus.playerChips=new int[8];
        initializeEverything();

        // A SharedPreferences failure here turns off save and load through
        // ableToUseSharedPreference, but the new game keeps running.
        try{//저장데이터 있는지 체크
            int saveCode=MainActivity.sharedPref.getInt("saveType", -1);
            String restoreMsg=MainActivity.sharedPref.getString("saveDate", "no data");
            // saveType is written with every save, so its default of -1 means nothing has been
            // saved yet, and then no dialog appears.
            if(saveCode!=-1){//데이터가 존재할 때만 팝업띄우기
                AlertDialog.Builder builder=new AlertDialog.Builder(this);
                builder.setIcon(R.mipmap.chip10);
                builder.setMessage("Do you want to load the game data ("+restoreMsg+")? \n\nYes : load game \n No : start new game");
                builder.setCancelable(false)
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener(){
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i){
                                // Saved values overwrite the fresh game from initializeEverything.
                                // A hand in progress (phase 2 to 4) gets the active-seat list and
                                // a log line naming the hand and where it resumes; phase 1 gets
                                // the full seat list.
                                loadAllStates();
                                log("Loaded game data ("+restoreMsg+").");
                                if(phase==2 || phase==3 || phase==4){
                                    drawPL2();
                                    log("[T][[HAND #"+match+"]]");
                                    if(phase==4) {log("Resuming from [[Showdown]].");}
                                    else{
                                        switch(round){
                                            case 1: log("Resuming from [[Pre-flop (1/4)]].");
                                                break;
                                            case 2: log("Resuming from [[Flop (2/4)]].");
                                                break;
                                            case 3: log("Resuming from [[Turn (3/4)]].");
                                                break;
                                            case 4: log("Resuming from [[River (4/4)]].");
                                                break;
                                        }
                                    }
                                } else {drawPL1();}
                                // In phase 3, drawMenu recomputes NowBetMin and NowBetMax from the
                                // loaded NowCallAmount and turn, so the saved values of those two
                                // are replaced.
                                drawPot(); drawMenu();
                                dialogInterface.cancel();
                            }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener(){
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i){
                                // Declining keeps the new game. The saved keys stay in place until
                                // the next save overwrites them.
                                dialogInterface.cancel();
                            }
                        });
                AlertDialog alertDialog=builder.create();
                alertDialog.setTitle("Previous data available");
                alertDialog.show();
            }
        }
        catch(Exception e){
            log("[[Developer]] : Unable to use SharedPreference. Game data cannot be loaded or saved in this device. But you can still use all features except save&load. Possible solutions : reinstallation, android update, or reporting to me. ");
            ableToUseSharedPreference=0;
        }
    }

    @Override
    protected void onStop() {//activity가 멈출 때 저장
        super.onStop();
        // Saving with code 1 on every stop keeps the current state, even in the middle of a hand,
        // whenever the activity leaves the screen.
        saveAllStates(1);
    }

    @Override
    public void onBackPressed() {//back button

        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setIcon(R.mipmap.chip20);
        // Restore is offered only while dirtyBit is 1; otherwise the dialog has just Quit and
        // Cancel.
        if(dirtyBit==1) {
            builder.setMessage("Quit : Stop playing and go back to Main Menu.\n\nCancel : Resume game.\n\nRestore : Stop this hand and restore everything to the previous hand state.");
            builder.setCancelable(false)
                    .setPositiveButton("Quit", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            finish();
                        }
                    })
                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener(){
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i){
                            dialogInterface.cancel();
                        }
                    })
                    .setNeutralButton("Restore", new DialogInterface.OnClickListener(){
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i){
                            // The snapshot's dealer was taken before START_GAME converted it to an
                            // activePlayers index, so dealer becomes a players index again, as
                            // phase 1 expects. activePlayers and round are left as they are,
                            // because the next START_GAME rebuilds them.
                            dealer=previousStatus.dealer;
                            for(int j=0; j< MainActivity.numOfPlayers; j++) players[j].chip=previousStatus.playerChips[j];
                            potChip=previousStatus.potChips;
                            phase=1;
                            drawPL1(); drawPot(); drawMenu();
                            log("[T] [[HAND CANCELED]] All information is restored back.");
                            dirtyBit=0;
                        }
                    });
        }
        else {
            builder.setMessage("Quit : Stop playing and go back to Main Menu.\n\nCancel : Resume game.");
            builder.setCancelable(false)
                    .setPositiveButton("Quit", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            finish();
                        }
                    })
                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener(){
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i){
                            dialogInterface.cancel();
                        }
                    });
        }
        AlertDialog alertDialog=builder.create();
        alertDialog.setTitle("Back Button Menu");
        alertDialog.show();
    }



// 7. button reaction functions

    public void onClickBtn(View view){//All Menus
        // The case is chosen by the clicked view's id. tempIndex is used only by START_GAME, as it
        // packs seats into activePlayers.
        int tempIndex;
        switch(view.getId()){


            case R.id.BLINDS:{//change blinds
                AlertDialog.Builder builder=new AlertDialog.Builder(this);
                builder.setTitle("Select Big Blind: ");
                builder.setIcon(R.mipmap.chip1);
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i){
                        dialogInterface.cancel();
                    }
                });
                // minBetList and minBetListString are parallel, so the chosen row i sets both
                // minBetLevel and minBet, and the current level starts ticked.
                builder.setSingleChoiceItems(minBetListString, minBetLevel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        minBetLevel = i;
                        minBet = minBetList[i];
                        // The logged small blind uses the same integer division as START_GAME, so
                        // a $30 big blind gives $15.
                        log("Big Blind=" + minBetListString[i] + ", Small Blind=$" + (minBet/2) + ".");
                        dialogInterface.cancel();
                    }
                });
                AlertDialog alertDialog = builder.create(); alertDialog.show();
                break;
            }



            case R.id.CHIPS :{//modify chips
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Select a player to modifiy chips: ");
                builder.setIcon(R.mipmap.chip1);
                String playersText[]={"0","1","2","3","4","5","6","7"};//0~7
                // The selectable adapter is put on the main list and also supplies the dialog
                // rows, so the dialog's chosen row index is a players index.
                ListAdapter adapter=new ImageAdapterSimPlayerSelectable(this, Arrays.copyOfRange(playersText, 0, MainActivity.numOfPlayers), this);
                ListView sim_players = findViewById(R.id.simPlayersListView);
                sim_players.setAdapter(adapter);
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i){
                        dialogInterface.cancel();
                    }
                });
                builder.setAdapter(adapter, new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialogInterface, int currentPlayer) {
                        // The stack at selection time is kept for the unchanged check and for the
                        // logged difference.
                        int tempChips=players[currentPlayer].chip;
                        AlertDialog.Builder chipBuilder = new AlertDialog.Builder(SimulatingActivity.this);
                        chipBuilder.setTitle("Modifying " + MainActivity.playerNameList[currentPlayer] + "'s chips:");
                        chipBuilder.setMessage("Range: $0~$1,000,000");
                        chipBuilder.setIcon(R.mipmap.chip20);
                        final EditText editMaxChip = new EditText(SimulatingActivity.this);
                        editMaxChip.setMaxLines(1);
                        editMaxChip.setInputType(InputType.TYPE_CLASS_NUMBER);
                        editMaxChip.setText(Integer.toString(tempChips));
                        chipBuilder.setView(editMaxChip);
                        chipBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener(){
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i){
                                dialogInterface.cancel();
                            }
                        });
                        chipBuilder.setPositiveButton("Confirm", new DialogInterface.OnClickListener(){
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i){
                                // An empty field closes the dialog with no change.
                                if(editMaxChip.getText().toString().equals("")){
                                    dialogInterface.cancel();
                                    return;
                                }
                                try{
                                    // parseInt throws NumberFormatException for text past the int
                                    // range, which the catch below handles. The result is then
                                    // clamped to 0..1,000,000, so 2,500,000 becomes 1,000,000, and
                                    // a value equal to the old stack logs nothing.
                                    int tempChips2=Integer.parseInt(editMaxChip.getText().toString());
                                    if(tempChips2<0) tempChips2=0; else if(tempChips2>1000000) tempChips2=1000000;
                                    if(tempChips!=tempChips2) {
                                        // The signed difference goes into the log: a change from
                                        // $500 to $350 gives "-$150".
                                        String changeText=((tempChips2-tempChips<0)? "-" : "+")+"$"+Math.abs(tempChips2-tempChips);
                                        log("@"+currentPlayer+"'s chip has been modified from $"+tempChips+" to $"+tempChips2+" ("+changeText+").");
                                        // Only the lasting players record changes. The
                                        // activePlayers of a hand in progress keep their own copy
                                        // of the stack.
                                        players[currentPlayer].chip=tempChips2;
                                    }
                                    dialogInterface.cancel();
                                } catch(NumberFormatException e){
                                    log("[[Developer]] : Please follow the instruction! I'll print the Salvation Prayer.");
                                    log("Dear Lord Jesus,\n" +
                                            "Thank you for dying on the cross for my sin. Please forgive me. Come into my life. I receive You as my Lord and Savior. Now, help me to live for you the rest of this life.\n" +
                                            "In the name of Jesus, I pray.\nAmen.");
                                }

                            }
                        });
                        AlertDialog alertDialog = chipBuilder.create();
                        alertDialog.show();
                    }
                });
                AlertDialog alertDialog = builder.create(); alertDialog.show();
                // show() does not wait for a choice, so this redraw runs at once and puts the
                // plain seat list back over the selectable one. A chip change made in the dialog
                // appears at a later redraw.
                drawPL1();
                break;
            }


            case R.id.DEALER :{//select a new dealer
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                // Between hands dealer is a players index, so the title names that seat.
                builder.setTitle("Select a new dealer (now: "+players[dealer].name+")");
                builder.setIcon(R.mipmap.chip1);
                String playersText[]={"0","1","2","3","4","5","6","7"};//0~7
                ListAdapter adapter=new ImageAdapterSimPlayerSelectable(this, Arrays.copyOfRange(playersText, 0, MainActivity.numOfPlayers), this);
                ListView sim_players = findViewById(R.id.simPlayersListView);
                sim_players.setAdapter(adapter);
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i){
                        dialogInterface.cancel();
                    }
                });
                builder.setAdapter(adapter, new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialogInterface, int currentPlayer2) {
                        // The chosen row is a players index, and choosing the current dealer logs
                        // nothing.
                        if(dealer!=currentPlayer2) {
                            log("Dealer has been changed to @"+currentPlayer2+".");
                            dealer=currentPlayer2;
                        }
                        drawPL1();
                    }
                });
                AlertDialog alertDialog = builder.create(); alertDialog.show();drawPL1();
                break;
            }

            case R.id.START_GAME :{//initialize 및 be prepared
                // Eligible seats are those not away with chips above zero. With fewer than two,
                // the hand does not start and no state changes.
                numOfActivePlayers=0; for(int i=0; i<MainActivity.numOfPlayers; i++) if(players[i].toilet==false && players[i].chip>0) numOfActivePlayers++;
                if(numOfActivePlayers<2) {
                    log("[[Cannot Start]] You need at least two non-bankrupted active players!");
                    return;
                }
                // The snapshot is taken before any state changes, so Restore can return exactly to
                // this point.
                for(int i=0; i<MainActivity.numOfPlayers; i++) previousStatus.playerChips[i]=players[i].chip;
                previousStatus.dealer=dealer; previousStatus.potChips=potChip;

                // From here on the back button offers Restore.
                dirtyBit=1;
                phase=2; round=1; match++;
                loadFrontAd();
                log("[T][[HAND #"+match+"]]");
                // isDealerIn tracks the button: 0 while the dealer seat has not been reached, -1
                // when that seat was skipped as ineligible and the next eligible seat should take
                // it, and 1 once an active seat holds it.
                subPotNumber=0; tempIndex=0; int isDealerIn=0;
                // Eligible seats are packed into activePlayers in seat order, and dealer is
                // converted from a players index to an activePlayers index. With seats 0 to 4,
                // seat 1 away and dealer 1: seat 0 becomes active 0, seat 1 sets isDealerIn to -1,
                // and seat 2 becomes active 1 and takes the button. Once converted, dealer is at
                // most i, so later seats cannot match it again.
                for(int i=0; i<MainActivity.numOfPlayers; i++){
                    if(players[i].toilet==true || players[i].chip<=0){
                        if(i==dealer) isDealerIn=-1;
                        continue;
                    }
                     activePlayers[tempIndex].name=new String(players[i].name);
                     activePlayers[tempIndex].color=players[i].color;
                     activePlayers[tempIndex].chip=players[i].chip;
                     activePlayers[tempIndex].betStatus=EnumBetStatus.NOT_YET;
                     activePlayers[tempIndex].currentPotBet=0;
                     activePlayers[tempIndex].matchPotBet=0;
                     activePlayers[tempIndex].playerNumber=i;
                     activePlayers[tempIndex].role=0;
                     if(i==dealer) {dealer=tempIndex; activePlayers[tempIndex].role=ActivePlayer.DEALER; isDealerIn=1;}
                     else if(isDealerIn==-1){log("Since the dealer(@"+dealer+") is not active, @"+i+" plays as a dealer."); dealer=tempIndex; activePlayers[tempIndex].role=ActivePlayer.DEALER; isDealerIn=1;}
                     tempIndex++;
                }
                // If the dealer seat and every seat after it were ineligible, the button wraps to
                // the first active seat. The log still names the original seat, because dealer has
                // not been converted yet.
                if(isDealerIn==-1){log("Since the dealer(@"+dealer+") is not active, @0 plays as a dealer."); dealer=0; activePlayers[0].role=ActivePlayer.DEALER;}
                // Heads-up: the dealer posts the small blind and acts first preflop, and the
                // dealer's role DEALER is overwritten with SB.
                if(numOfActivePlayers==2)//HUNL
                {
                    // With two players, the dealer posts the small blind and acts first pre-flop.
                    activePlayers[smallBlind=dealer].role=ActivePlayer.SB;
                    activePlayers[bigBlind=(dealer+1)%2].role=ActivePlayer.BB;//헤즈업: 딜러가 스몰블라인드를 내고 먼저 행동한다.
                    turn=dealer;
                }
                else {//3명 이상
                    // With three or more, the blinds go to the next two active seats after the
                    // dealer, and action starts after the big blind: with 3 active seats and
                    // dealer 0, small blind 1, big blind 2 and turn 0.
                    activePlayers[smallBlind=(dealer+1)%numOfActivePlayers].role=ActivePlayer.SB;
                    activePlayers[bigBlind=(dealer+2)%numOfActivePlayers].role=ActivePlayer.BB;
                    turn=(dealer+3)%numOfActivePlayers;
                }
                drawMenu();
                // The small blind is posted before the big blind. bet() caps each at the poster's
                // stack, marking an all-in, and raises NowCallAmount. The menu drawn above is
                // still phase 2, so betting begins when START_BETTING is pressed.
                bet(smallBlind, minBet/2, "Small Blind"); bet(bigBlind, minBet, "Big Blind");
                log("[[Pre-flop (1/4)]]");
                // bet() marked the blinds as having acted. Resetting them to NOT_YET keeps
                // checkBetDone false until they act, so the pre-flop round does not close at once.
                // A blind who went all-in posting stays ALL_IN and does not act again.
                if(activePlayers[bigBlind].betStatus!=EnumBetStatus.ALL_IN) activePlayers[bigBlind].betStatus=EnumBetStatus.NOT_YET;
                if(activePlayers[smallBlind].betStatus!=EnumBetStatus.ALL_IN) activePlayers[smallBlind].betStatus=EnumBetStatus.NOT_YET;

                break;
            }

            case R.id.TOILET :{//multichoice dialog works on selecting players that would be/were/are out.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Select inactive players: ");
                builder.setIcon(R.mipmap.chip1);
                // The dialog works on a copy of the away flags: setMultiChoiceItems updates the
                // toilet array as boxes are ticked, and players[].toilet changes only on Confirm,
                // so Cancel discards the ticks.
                String [] playersText=new String [MainActivity.numOfPlayers];
                for(int i=0; i<MainActivity.numOfPlayers; i++) playersText[i]=new String(players[i].name);
                final boolean [] toilet=new boolean [MainActivity.numOfPlayers];
                for(int i=0; i<MainActivity.numOfPlayers; i++) toilet[i]=players[i].toilet;
                builder.setMultiChoiceItems(playersText, toilet, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which, boolean isChecked) {
                        //temporariliy nothing.
                    }
                }).setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // Changes are picked up by the next START_GAME; a hand in progress keeps
                        // its activePlayers.
                        ArrayList<Integer> comingBack = new ArrayList<>();
                        ArrayList<Integer> goingAway = new ArrayList<>();
                        for (int i = 0; i < MainActivity.numOfPlayers; i++) {
                            // Newly checked players go into goingAway and are logged as away. Newly
                            // unchecked players go into comingBack and are logged as joining the next
                            // match.
                            if (toilet[i] != players[i].toilet) {
                                if (toilet[i]) goingAway.add(i);
                                else comingBack.add(i);
                                players[i].toilet = toilet[i];
                            }
                        }
                        // Builds one sentence from both lists. For example, comingBack [2] and
                        // goingAway [0,4] give "@2 will join the next match while @0, and @4 went
                        // to the toilet.", logged once; log() then swaps each @n for the seat's
                        // colored name.
                        String tempString = "";
                        if(comingBack.size()>0){
                            // Example: comingBack [1,3] and goingAway [] give "@1, and @3 will join the
                            // next match."
                            for(int i=0; i<comingBack.size()-1; i++) tempString+="@"+comingBack.get(i)+", ";
                            if(comingBack.size()!=1) tempString+="and ";
                            tempString+="@"+comingBack.get(comingBack.size()-1); tempString+=" will join";
                            tempString+=" the next match";
                            if(goingAway.size()==0) {tempString+="."; log(tempString);}
                            else tempString+=" while ";
                        }
                        if(goingAway.size()>0){
                            for(int i=0; i<goingAway.size()-1; i++) tempString+="@"+goingAway.get(i)+", ";
                            if(goingAway.size()!=1) tempString+="and ";
                            tempString+="@"+goingAway.get(goingAway.size()-1); tempString+=" went to the toilet.";
                            log(tempString);
                        }
                        dialogInterface.dismiss();
                    }
                })
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {//선택없이 종료되면 그만
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.cancel();
                            }
                        })
                        .setCancelable(true);
                AlertDialog dialog = builder.create(); dialog.show();




                break;
            }



            default:{

            }
        }
    }
    /**
     * Moves chips from a seat's stack into the pot. If the stack is not larger than the amount,
     * the whole stack goes in and the seat becomes ALL_IN: a stack of 30 asked for 50 bets 30.
     * currentPotBet counts this betting round and matchPotBet the whole hand, and pots are split
     * by matchPotBet. target is an activePlayers index, logged through @@.
     */
    private void bet(int target, int betAmount, String comment){
        if(activePlayers[target].chip<=betAmount) {betAmount=activePlayers[target].chip; activePlayers[target].betStatus=EnumBetStatus.ALL_IN; log("@@"+target+" : [[ALL_IN]] $"+betAmount);}
        else {activePlayers[target].betStatus=EnumBetStatus.HAS_BET; log("@@"+target+" : $"+betAmount+(comment.equals("")? "" : " ("+comment+")"));}
        activePlayers[target].chip-=betAmount;
        activePlayers[target].currentPotBet+=betAmount;
        activePlayers[target].matchPotBet+=betAmount;
        // NowCallAmount only rises here. A seat that puts in more than the current call sets the
        // new level that everyone else must match.
        if(activePlayers[target].currentPotBet>NowCallAmount) NowCallAmount=activePlayers[target].currentPotBet;
        potChip+=betAmount;
        drawPot();
        // The active list is redrawn after each bet, so bet() must only be called while
        // activePlayers holds the running hand.
        drawPL2();
    }
    public String getTime(){//getTime. Used in log
        // Uses the default locale's 12-hour clock; log() puts it wherever "[T]" appears.
        SimpleDateFormat sdfNow=new SimpleDateFormat("[h:mm a]");
        Date now=new Date(System.currentTimeMillis());
        return sdfNow.format(now);
    }
    public void log(String string){//@@n: activePlayer, @n: player, [T]: 시간, [[ ]]: 강조 표시로 바꿔서 log에 추가
        // Markers are rewritten into HTML before appending. "@@n" is handled first, turning an
        // activePlayers index into "@" plus its players number, which the second pass then
        // renders; in the other order, the "@n" pass would break "@@n". Seat indexes run 0 to 7,
        // so "@1" cannot match the start of a longer number.
        for(int i=0; i<MainActivity.numOfPlayers; i++)  string=string.replace("@@"+i, "@"+activePlayers[i].playerNumber);//activePlayer고유번호로 변환
        for(int i=0; i<MainActivity.numOfPlayers; i++)  {
            // getString on a color resource returns text in the "#AARRGGBB" form, and characters 3
            // to 8 keep the six RRGGBB digits for HTML.
            String c="#"+getResources().getString(players[i].color).substring(3,9);
            string=string.replace("@"+i, "<span style='background-color:"+c+"'><font color='"+c+"'><B>■</B></font></span><span style='background-color:"+c+"'><font color='#000000'><B>"+players[i].name+"</B></font></span>");
        }
        string=string.replace("[T]", getTime());
        // "[[" and "]]" become white bold text on black, used for headings such as hand numbers
        // and rounds.
        string=string.replace("[[", "<span style='background-color:#000000'><font color='#FFFFFF'><B>"); string=string.replace("]]", "</B></font></span>");
        // Each entry starts on a new line, and Html.fromHtml turns the spans into styled text.
        logTV.append(Html.fromHtml("<br>"+string));
        // The whole log is copied into a SpannableString with its selection at the end and set
        // back, which places the cursor after the newest entry.
        final SpannableString spannableString = new SpannableString(logTV.getText());
        Selection.setSelection(spannableString, spannableString.length());
        logTV.setText(spannableString, TextView.BufferType.SPANNABLE);
    }
    public void onClickBtn2(View view){//During Game Menu
        int temp;
        if(view.getId() == R.id.START_BETTING){
            // Opens a betting round. On pre-flop the posted big blind is the amount to call. On
            // later rounds every seat's round bet is cleared and each seat that can still act goes
            // back to NOT_YET, while folded and all-in seats keep their status.
            phase=3;
            if(round==1) NowCallAmount=minBet;
            else{
                NowCallAmount=0;
                for(int i=0; i<numOfActivePlayers; i++) {
                    activePlayers[i].currentPotBet=0;
                    if(activePlayers[i].betStatus!=EnumBetStatus.FOLD && activePlayers[i].betStatus!=EnumBetStatus.ALL_IN)
                    activePlayers[i].betStatus=EnumBetStatus.NOT_YET;
                }
            }
            temp=0;
            // With at most one player left who can still bet, no betting round can happen, so the
            // hand goes straight to showdown (phase 4). One who still owes a call, as after blinds
            // went all-in posting, counts twice so that he gets his turn.
            for(int i=0; i<numOfActivePlayers; i++) if(activePlayers[i].betStatus!=EnumBetStatus.ALL_IN && activePlayers[i].betStatus!=EnumBetStatus.FOLD) {temp++; if(activePlayers[i].currentPotBet<NowCallAmount) temp++;}
            // For example, one seat all-in, one folded and one left with a matched bet give temp
            // 1, so the hand jumps to showdown without changing round.
            if(temp<=1){
                log("No more bets can be made. Jumping to Showdown phase.");
                Toast.makeText(getApplicationContext(), "Jumping to Showdown phase!", Toast.LENGTH_SHORT).show();
                log("[[Showdown]]");
                phase=4;
            }
            // Action opens with the first seat from turn that can still bet.
            else while(activePlayers[turn].betStatus==EnumBetStatus.FOLD || activePlayers[turn].betStatus==EnumBetStatus.ALL_IN) turn=(turn+1)%numOfActivePlayers;
            drawMenu(); drawPL2();
        }
        else if(view.getId() == R.id.BET1){ temp=bettingSeekBar.getProgress(); if(temp<0) temp=0; temp++; if(temp>NowBetMax-NowBetMin) temp=NowBetMax-NowBetMin; sim_players_betting_amount.setText("$"+(NowBetMin+temp)+"/$"+activePlayers[turn].chip); bettingSeekBar.setProgress(temp); }
        else if(view.getId() == R.id.BET5){ temp=bettingSeekBar.getProgress(); if(temp<0) temp=0; temp+=5; if(temp>NowBetMax-NowBetMin) temp=NowBetMax-NowBetMin; sim_players_betting_amount.setText("$"+(NowBetMin+temp)+"/$"+activePlayers[turn].chip); bettingSeekBar.setProgress(temp); }
        else if(view.getId() == R.id.BET10){ temp=bettingSeekBar.getProgress(); if(temp<0) temp=0; temp+=10; if(temp>NowBetMax-NowBetMin) temp=NowBetMax-NowBetMin; sim_players_betting_amount.setText("$"+(NowBetMin+temp)+"/$"+activePlayers[turn].chip); bettingSeekBar.setProgress(temp); }
        else if(view.getId() == R.id.BET20){ temp=bettingSeekBar.getProgress(); if(temp<0) temp=0; temp+=20; if(temp>NowBetMax-NowBetMin) temp=NowBetMax-NowBetMin; sim_players_betting_amount.setText("$"+(NowBetMin+temp)+"/$"+activePlayers[turn].chip); bettingSeekBar.setProgress(temp); }
        else if(view.getId() == R.id.BET50){ temp=bettingSeekBar.getProgress(); if(temp<0) temp=0; temp+=50; if(temp>NowBetMax-NowBetMin) temp=NowBetMax-NowBetMin; sim_players_betting_amount.setText("$"+(NowBetMin+temp)+"/$"+activePlayers[turn].chip); bettingSeekBar.setProgress(temp); }
        else if(view.getId() == R.id.BET100){ temp=bettingSeekBar.getProgress(); if(temp<0) temp=0; temp+=100; if(temp>NowBetMax-NowBetMin) temp=NowBetMax-NowBetMin; sim_players_betting_amount.setText("$"+(NowBetMin+temp)+"/$"+activePlayers[turn].chip); bettingSeekBar.setProgress(temp); }
        //betConfirm
        else if(view.getId() == R.id.BET_CONFIRM){
            // The step buttons above add 1 to 100 to the SeekBar progress, clamped to
            // NowBetMax-NowBetMin. temp2 is the chips put in by this action. With NowCallAmount 10
            // and currentPotBet 4, progress 0 is a $6 CALL and progress 14 a $20 RAISE; with
            // nothing owed, progress 0 is a CHECK and anything more is a BET.
            int temp2 = NowBetMin + bettingSeekBar.getProgress();
            // check/call/bet/raise 판단
            String betMsg;
            if(temp2==0) betMsg="CHECK";
            else if(temp2==NowBetMin) betMsg="CALL";
            else if(NowBetMin==0) betMsg="BET";
            else betMsg="RAISE";
            bet(turn, temp2, betMsg);
            // When the round is complete, the largest and second-largest round bets are found, and
            // a lone top bet was not fully called. For example, bets of 100, 40 (all-in) and 0
            // (folded) give tempMax 100 and tempMax2 40, so 60 goes back to the seat that bet 100.
            if(checkBetDone()) {
                int tempMax=-1, tempMax2=-2, tempIdx=-1, tempHowMany=0;
                for(int i=0; i<numOfActivePlayers; i++){
                    if(activePlayers[i].currentPotBet>tempMax){tempMax2=tempMax; tempMax=activePlayers[i].currentPotBet; tempIdx=i; tempHowMany=1;}
                    else if(activePlayers[i].currentPotBet==tempMax) tempHowMany++;
                    else if(activePlayers[i].currentPotBet>tempMax2) tempMax2=activePlayers[i].currentPotBet;
                }
                if(tempHowMany==1) {
                    log("Uncalled bet is returned to @@"+tempIdx+". (+$"+(tempMax-tempMax2)+")");
                    activePlayers[tempIdx].currentPotBet-=(tempMax-tempMax2);
                    activePlayers[tempIdx].matchPotBet-=(tempMax-tempMax2);
                    activePlayers[tempIdx].chip+=(tempMax-tempMax2);
                    potChip-=(tempMax-tempMax2);
                    // The returned chips leave the seat with a stack, so a seat that was ALL_IN
                    // goes back to HAS_BET.
                    if(activePlayers[tempIdx].chip>0) activePlayers[tempIdx].betStatus=EnumBetStatus.HAS_BET;
                }

                // The next street opens with the first non-folded seat after the dealer, and
                // START_BETTING skips all-in seats later. Round 5 is showdown, which moves to
                // phase 4 instead of phase 2.
                round++;
                turn=(dealer+1)%numOfActivePlayers;
                while(activePlayers[turn].betStatus == EnumBetStatus.FOLD) turn=(turn+1)%numOfActivePlayers;
                switch (round){
                    case 2:   log("[[Flop (2/4)]]"); break;
                    case 3:   log("[[Turn (3/4)]]"); break;
                    case 4:  log("[[River (4/4)]]"); break;
                    case 5: log("[[Showdown]]"); break;
                }
                if(round==5) phase=4; else phase=2;
            }
            else{
                // The loop ends because an incomplete round has at least one seat that is neither
                // folded nor all-in: either a NOT_YET seat or one short of the call.
                turn=(turn+1)%numOfActivePlayers;//next turn;
                while(activePlayers[turn].betStatus == EnumBetStatus.FOLD || activePlayers[turn].betStatus == EnumBetStatus.ALL_IN) turn=(turn+1)%numOfActivePlayers;
            }
            // Redraws the menu for the new phase; in phase 3 this resets the bet range for the new
            // seat in turn.
            drawMenu(); drawPL2(); drawPot();
        }
        else if(view.getId() == R.id.FOLD){
            // Folds the seat in turn. The hand then either ends, when only one seat is left, or
            // continues like BET_CONFIRM.
            activePlayers[turn].betStatus=EnumBetStatus.FOLD; log("@@"+turn+" : FOLD");
            temp=0;
            int i=0;
            int tempWinner=-1;
            for(i=0; i<numOfActivePlayers; i++) if(activePlayers[i].betStatus==EnumBetStatus.FOLD) temp++; else tempWinner=i;
            // All seats but one have folded, so the last seat takes the whole pot without a
            // showdown.
            if(temp+1==numOfActivePlayers) {
                //끝
                log("[T] [[HAND OVER]] All others folded! @@"+tempWinner+" is the winner! (+$"+potChip+")");
                log("");
                Toast.makeText(getApplicationContext(), "HAND OVER!", Toast.LENGTH_SHORT).show();
                // Stacks are copied from activePlayers back to the lasting players records before
                // the pot is added to the winner.
                for(i=0; i<numOfActivePlayers; i++) players[activePlayers[i].playerNumber].chip=activePlayers[i].chip;
                players[activePlayers[tempWinner].playerNumber].chip+=potChip; potChip=0;
                // dealer goes back to a players index and moves on one seat: an active dealer
                // sitting in seat 4 of 5 gives seat 0. That seat may be away or broke, and the
                // next START_GAME then passes the button to the next eligible seat.
                dealer = (activePlayers[dealer].playerNumber+1)%MainActivity.numOfPlayers;
                phase=1; drawPL1(); drawPot(); drawMenu();
                saveAllStates(2);
                // Ads are shown only from the second hand on.
                if(match>=2) showFrontAd();
                return;
            }

            // Takes the same round-closing steps as BET_CONFIRM: it returns a lone uncalled top
            // bet, then advances the round.
            int tempMax=-1, tempMax2=-2, tempIdx=-1, tempHowMany=0;
            if(checkBetDone()) {
                for(i=0; i<numOfActivePlayers; i++){
                    if(activePlayers[i].currentPotBet>tempMax){tempMax2=tempMax; tempMax=activePlayers[i].currentPotBet; tempIdx=i; tempHowMany=1;}
                    else if(activePlayers[i].currentPotBet==tempMax) tempHowMany++;
                    else if(activePlayers[i].currentPotBet>tempMax2) tempMax2=activePlayers[i].currentPotBet;
                }
                if(tempHowMany==1) {
                    log("Uncalled bet is returned to @@"+tempIdx+". (+$"+(tempMax-tempMax2)+")");
                    activePlayers[tempIdx].currentPotBet-=(tempMax-tempMax2);
                    activePlayers[tempIdx].matchPotBet-=(tempMax-tempMax2);
                    activePlayers[tempIdx].chip+=(tempMax-tempMax2);
                    potChip-=(tempMax-tempMax2);
                    if(activePlayers[tempIdx].chip>0) activePlayers[tempIdx].betStatus=EnumBetStatus.HAS_BET;
                }


                round++;
                turn=(dealer+1)%numOfActivePlayers;
                while(activePlayers[turn].betStatus == EnumBetStatus.FOLD) turn=(turn+1)%numOfActivePlayers;
                switch (round){
                    case 2:   log("[[Flop (2/4)]]"); break;
                    case 3:   log("[[Turn (3/4)]]"); break;
                    case 4:  log("[[River (4/4)]]"); break;
                    case 5: log("[[Showdown]]"); break;
                }
                if(round==5) phase=4; else phase=2;
            }
            else{
                turn=(turn+1)%numOfActivePlayers;
                while(activePlayers[turn].betStatus == EnumBetStatus.FOLD || activePlayers[turn].betStatus == EnumBetStatus.ALL_IN) turn=(turn+1)%numOfActivePlayers;
            }
            drawMenu(); drawPL2(); drawPot();
        }
        else if(view.getId() == R.id.SELECT_WINNER){
            // Starts the payout at the current subPotNumber, which START_GAME sets to 0 for the
            // main pot.
            selectWinner();
        }
    }
    /**
     * Returns true when every active seat has acted this round and each seat still betting has
     * exactly NowCallAmount in front; folded and all-in seats need not match. A seat reset to
     * NOT_YET, such as a blind before it acts, keeps the round open.
     */
    private boolean checkBetDone(){//지금 활성 플레이어들의 베팅이 다 끝났는지 보는 것
        for(int i=0; i< numOfActivePlayers; i++) {//check betDone
            if(activePlayers[i].betStatus == EnumBetStatus.NOT_YET) return false;
            if(activePlayers[i].betStatus != EnumBetStatus.FOLD && activePlayers[i].betStatus != EnumBetStatus.ALL_IN && activePlayers[i].currentPotBet != NowCallAmount) return false;
        }
        return true;
    }
    /**
     * Prepares the next pot to pay. theLowestChip is the smallest nonzero matchPotBet among
     * non-folded seats. The pot takes that much from each seat, or all of a smaller stake, folded
     * seats included. For example, A all-in for 100, B 300, C 300 and D folded at 50 give 100 and
     * a pot of 350; after winnerHandle, B and C have 200 left each, so the next side pot is 400.
     */
    private void selectWinner(){//winner 선택 및 subpot 계산. winnerHandle과 번갈아 호출되며 side-pot을 차례로 처리
        subPotChip=0; theLowestChip=potChip;
        //get lowest chip
        for(int i=0; i<numOfActivePlayers; i++){
            if(activePlayers[i].betStatus==EnumBetStatus.FOLD) continue;
            if(activePlayers[i].matchPotBet==0) continue;
            if(activePlayers[i].matchPotBet<theLowestChip) theLowestChip=activePlayers[i].matchPotBet;
        }
        //assign subpot chips
        for(int i=0; i<numOfActivePlayers; i++) if(activePlayers[i].matchPotBet<theLowestChip) subPotChip+=activePlayers[i].matchPotBet; else subPotChip+=theLowestChip;
        int[] tempWinners={0,0,0,0,0,0,0,0}; int tempWinnerSize=0;
        // Earlier winners with nothing left at stake cannot share later side pots, so they are
        // dropped.
        for(int i=0; i<numOfWinners; i++) {
            if(activePlayers[winners[i]].matchPotBet==0) continue;
            else{
                tempWinners[tempWinnerSize]=winners[i]; tempWinnerSize++;
            }
        }
        numOfWinners=tempWinnerSize;
        // The copy covers all eight slots, so entries past numOfWinners are cleared to 0.
        System.arraycopy(tempWinners, 0, winners, 0, 8);
        //side-pot에 남은 이전 winner가 있으면 그냥 winnerHandle만 해주면 된다.
        if(numOfWinners<1 || subPotNumber==0) {//수동 필요
            // A winner is asked for on the main pot, and on a side pot only when no earlier winner
            // is still in it. Otherwise, the remaining earlier winners take the side pot without a
            // dialog.
            AlertDialog.Builder builder = new AlertDialog.Builder(SimulatingActivity.this);
            if(subPotNumber==0) builder.setTitle("Select winner(s): ");
            else builder.setTitle("Select side-pot #"+subPotNumber+" winner(s) : ");
            builder.setIcon(R.mipmap.chip100);
            builder.setCancelable(true);
            // Candidates are seats that did not fold and still have chips in the pot, listed in
            // seat order.
            int numOfCandidates=numOfActivePlayers;
            for (int i = 0; i < numOfActivePlayers; i++) if(activePlayers[i].betStatus==EnumBetStatus.FOLD || activePlayers[i].matchPotBet==0) numOfCandidates--;
            String[] candidate=new String[numOfCandidates];
            int tempIndex=0;
            for (int i = 0; i < numOfActivePlayers; i++) {
                if(activePlayers[i].betStatus==EnumBetStatus.FOLD || activePlayers[i].matchPotBet==0) continue;
                candidate[tempIndex]=new String(activePlayers[i].name);
                tempPlayersNumber[tempIndex]=i;
                tempIndex++;
            }
            // Sized numOfPlayers rather than the candidate count; the dialog ticks entries in
            // place.
            final boolean [] chosen=new boolean [MainActivity.numOfPlayers];
            for(int i=0; i<MainActivity.numOfPlayers; i++) chosen[i]=false;
            builder.setMultiChoiceItems(candidate, chosen, new DialogInterface.OnMultiChoiceClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which, boolean isChecked) {
                    //temporariliy nothing.
                }
            }).setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            numOfWinners=0;
                            // chosen has numOfPlayers entries and numOfActivePlayers is never
                            // larger, so this stays in bounds. Rows past the candidate count stay
                            // false.
                            for(int i=0; i< numOfActivePlayers; i++) {
                             if(chosen[i]) {
                                 // Rows run in ascending seat order, so winners stays sorted.
                                 winners[numOfWinners] = tempPlayersNumber[i];
                                 numOfWinners++;
                             }
                            }
                            // With nothing ticked, no pot is paid and the payout stops. Pressing
                            // SELECT_WINNER again restarts it at the same subPotNumber.
                            if(numOfWinners==0) Toast.makeText(getApplicationContext(), "There should be at least one winner. If you want to cancel this match, press back button.", Toast.LENGTH_LONG).show();
                            else winnerHandle();
                            dialogInterface.dismiss();
                        }
                    })
                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {//선택없이 종료되면 그만
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.cancel();
                            }
                        });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
        else winnerHandle();

    }

    /**
     * Pays subPotChip to the winners chosen by selectWinner. It then ends the hand when the pot is
     * empty, or raises subPotNumber and calls selectWinner for the next side pot.
     */
    private void winnerHandle(){
        // An integer split: a pot of 350 among 3 winners pays 116 each and leaves 2 for the
        // remainder loop below.
        int chipEach = subPotChip/numOfWinners;
        String winnerText=((subPotNumber==0)? "[T] [[HAND OVER]] " : "Side-pot #"+subPotNumber+" ")+"Winner"+((numOfWinners==1) ? "" : "s")+" : ";
        for(int i=0; i<numOfWinners-1; i++) winnerText+="@@"+winners[i]+", ";
        if(numOfWinners!=1) winnerText+="and ";
        winnerText+="@@"+winners[numOfWinners-1];
        log(winnerText+"(+$"+chipEach+")");
        // The whole pot is taken from potChip up front, and subPotChip then counts what is still
        // unpaid.
        potChip-=subPotChip;
        //win
        for(int i=0; i<numOfWinners; i++) {
            activePlayers[winners[i]].chip+=chipEach;
            subPotChip-=chipEach;
        }
        // Chips left over from the integer split go out one at a time, starting left of the dealer
        // and skipping folded seats, seats with no matchPotBet left and seats that did not win this
        // pot (winners is in ascending seat order). Example: 91 split two ways pays 45 each, and
        // the last chip goes to the first winner after the dealer. The search always ends,
        // because every chosen winner still has matchPotBet above zero.
        int tempi=(dealer+1)%numOfActivePlayers;
        // Each pass gives one chip to the next eligible winner. With dealer 0 and winners 1 and 3,
        // two leftover chips go one to each.
        while(subPotChip>0){
            while(activePlayers[tempi].betStatus==EnumBetStatus.FOLD || activePlayers[tempi].matchPotBet==0 || Arrays.binarySearch(winners, 0, numOfWinners, tempi)<0) {tempi++; tempi%=numOfActivePlayers;}
            activePlayers[tempi].chip++;
            log("The remainder goes to @@"+tempi+". (+$1)");
            subPotChip--; tempi++; tempi%=numOfActivePlayers;//now round to the nearest left to the dealer
        }
        // Each seat's stake drops by theLowestChip, floored at 0, so the next selectWinner sees
        // only what is still contested.
        for(int i=0; i<numOfActivePlayers; i++) {if(activePlayers[i].matchPotBet<theLowestChip) activePlayers[i].matchPotBet=0; else activePlayers[i].matchPotBet-=theLowestChip;}
        // An empty pot ends the hand: stacks go back to players, the dealer moves on one seat as
        // in FOLD, and a save with code 2 is made.
        if(potChip==0) {
            //dealer+1 round etc
            for(int i=0; i<numOfActivePlayers; i++) {players[activePlayers[i].playerNumber].chip=activePlayers[i].chip;}
            dealer = (activePlayers[dealer].playerNumber+1)%MainActivity.numOfPlayers;
            phase=1; drawPL1(); drawPot(); drawMenu();
            log("");
            saveAllStates(2);
            if(match>=2) showFrontAd();
        }
        else{
            // Another side pot remains, so the active list, pot and menu are redrawn before the
            // next winner pass.
            subPotNumber++;
            drawPL2(); drawPot(); drawMenu();
            selectWinner();
        }
    }

    /**
     * Only passes through to the superclass.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    //Big Blind 선택 목록
    public static int []minBetList={2,4,6,8,10,12,16,20,30,40,50,60,70,80,100,200,500,1000,2000,5000,10000};
    /**
     * Parallel to minBetList, which holds 21 levels for minBetLevel 0 to 20. The BLINDS dialog
     * shows these labels and uses the same index for both arrays.
     */
    public static String []minBetListString={"$2","$4","$6","$8","$10","$12","$16","$20","$30","$40","$50","$60","$70","$80","$100","$200","$500","$1000","$2000","$5000","$10000"};
}
