/*
 * Edits the game settings, which live in static fields of MainActivity: the starting chip amount,
 * the player count and the eight-slot player name list. A seek bar picks the chip amount, a
 * floating button adds a player, and a reset button restores the defaults. Each change to the
 * names or the count rebuilds the list through updatePlayersListView. When the activity is
 * destroyed, the values are written to MainActivity's shared-preferences editor.
 */
package talraro.pokerbettingsimulator;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Arrays;

public class BasicSettingActivity extends AppCompatActivity {
	
	TextView startingChipText;
	SeekBar startingChipSeekBar;
	/**
	 * The seek bar progress indexes this table of 17 amounts, so valid progress runs from 0 to 16.
	 * For example, progress 2 gives 100, which is why the reset stores 100 together with type 2.
	 */
	int[] chipsList = new int[]{10,50,100,200,300,400,500,750,1000,1500,2000,3000,5000,10000,20000,50000,100000};
	
	
	/**
	 * Only the view with id btnInitializeAllSettings is acted on; any other view id falls through
	 * and does nothing. The default names are copied into a new 8-slot array, so later renames
	 * never alter playerNameListDefault.
	 */
	public void OnClickSettings(View v){
		switch (v.getId()){
			case R.id.btnInitializeAllSettings:
				MainActivity.startingChip = 100;
				MainActivity.startingChipType = 2;
				startingChipText.setText(String.valueOf(MainActivity.startingChip));
				startingChipSeekBar.setProgress(MainActivity.startingChipType);
				MainActivity.numOfPlayers = 4;
				MainActivity.playerNameList = Arrays.copyOf(MainActivity.playerNameListDefault,8);
				updatePlayersListView();
				break;
		}
	}
	
	/**
	 * The adapter gets a copy of just the first numOfPlayers names, so it is a snapshot; every
	 * edit must call this again to show the new order or names.
	 */
	public void updatePlayersListView(){
		ImageAdapterSettingsPlayer adapter = new ImageAdapterSettingsPlayer(this,
				Arrays.copyOfRange(MainActivity.playerNameList,0,MainActivity.numOfPlayers),
				this);
		ListView list = this.findViewById(R.id.settingsPlayersListView);
		list.setAdapter(adapter);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_basic_setting);
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		FloatingActionButton fab = findViewById(R.id.fab);
		fab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The cap of 8 matches the 8-slot name array, so raising the count only reveals
				// the next stored name and never reads past the array.
				if(MainActivity.numOfPlayers < 8){
					MainActivity.numOfPlayers += 1;
					updatePlayersListView();
				}else
					Toast.makeText(getApplicationContext(),"Maximum number reached.",Toast.LENGTH_SHORT).show();
			}
		});
		
		startingChipText = this.findViewById(R.id.startingChipText);
		startingChipSeekBar = this.findViewById(R.id.startingChipSeekBar);
		// These values are applied before the listener is attached, so this setProgress does not
		// run onProgressChanged or overwrite startingChip.
		startingChipText.setText(String.valueOf(MainActivity.startingChip));
		startingChipSeekBar.setProgress(MainActivity.startingChipType);
		startingChipSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				MainActivity.startingChip = chipsList[progress];
				MainActivity.startingChipType = progress;
				startingChipText.setText(String.valueOf(MainActivity.startingChip));
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			
			}
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			
			}
		});
		
		
		updatePlayersListView();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// All eight slots are saved under the keys sp0 to sp7, including names past numOfPlayers,
		// so hidden or deleted names survive too. apply() commits them asynchronously.
		for(int i=0;i<8;++i) MainActivity.SPeditor.putString("sp"+String.valueOf(i), MainActivity.playerNameList[i]);
		MainActivity.SPeditor.putInt("startingChip",MainActivity.startingChip);
		MainActivity.SPeditor.putInt("numOfPlayers",MainActivity.numOfPlayers);
		MainActivity.SPeditor.putInt("license",MainActivity.license);
		MainActivity.SPeditor.apply();
	}
}
