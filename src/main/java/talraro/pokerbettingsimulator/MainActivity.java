/*
 * Loads saved settings into static fields at startup and opens the settings, how-to or simulation
 * screen from the main menu. The static fields are public shared state, and each keeps its
 * built-in default for any key that is not yet stored.
 */
package talraro.pokerbettingsimulator;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Arrays;

public class MainActivity extends AppCompatActivity {
    /**
     * Built-in default, replaced in onCreate by the stored "startingChip" value when one exists.
     */
    public static int startingChip = 100;       //  Starting chip amount
    public static int startingChipType = 2;
    public static SharedPreferences sharedPref; //  Stored settings
    public static SharedPreferences.Editor SPeditor;    //  Editor

    /**
     * Android color resource IDs, one per player slot; the eight entries line up with the eight
     * names below.
     */
    public static int[] playerColorList = {
            android.R.color.holo_red_light,
            android.R.color.holo_blue_bright,
            android.R.color.holo_orange_light,
            android.R.color.holo_green_light,
            android.R.color.holo_purple,
            android.R.color.holo_orange_dark,
            android.R.color.darker_gray,
            android.R.color.white
    };

    public static int numOfPlayers = 4;
    public static String[] playerNameList = {"Frank", "Laura", "James", "Isabella", "Emma", "Michael", "Scarlett", "Grace"};
    /**
     * Copied when the class loads, before onCreate reads stored names, so it keeps the built-in
     * names after playerNameList is overwritten.
     */
    public static String[] playerNameListDefault = Arrays.copyOf(playerNameList, playerNameList.length);

    public static int license = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The name loop reads keys sp0 to sp7 and needs playerNameList to hold at least eight
        // entries. Any exception skips the remaining steps, so SPeditor is assigned only if every
        // read succeeds.
        try {
            //  Open the stored settings
            sharedPref = getSharedPreferences("AlexSmith", 0);

            //  Read Player names
            for(int i = 0; i < 8; i++){
                //sp0, sp1, ... , sp7
                playerNameList[i] = sharedPref.getString("sp"+i, playerNameList[i]);
            }

            //  Read starting chip
            startingChip = sharedPref.getInt("startingChip", startingChip);

            //  Read number of players
            numOfPlayers = sharedPref.getInt("numOfPlayers", numOfPlayers);

            //  Read if license is valid or not
            license = sharedPref.getInt("license", license);

            // Only a stored value of 1 shows the welcome message; the default 0 shows nothing.
            if(license == 1){
                Toast.makeText(getApplicationContext(), "License found from your device. Welcome back!", Toast.LENGTH_LONG).show();
            }

            //  Assign the editor to update values
            SPeditor = sharedPref.edit();
        } catch (Exception e){
            Toast.makeText(getApplicationContext(), "Unable to use SharedPreference. ", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Chooses the target screen by the clicked view's ID; any other ID reaches default and does
     * nothing.
     */
    public void onClickMainMenu(View view) {
        Intent intent;
        switch(view.getId()){
            case R.id.buttonBasicSettings :
                intent = new Intent(this, BasicSettingActivity.class);
                startActivity(intent);
                break;
            case R.id.buttonHowTo:
                intent = new Intent(this, HowToActivity.class);
                startActivity(intent);
                break;
            case R.id.buttonSimulating:
                intent = new Intent(this, SimulatingActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
