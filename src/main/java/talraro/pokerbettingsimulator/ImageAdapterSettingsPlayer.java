/*
 * Builds each row of the settings player list and edits MainActivity.playerNameList in place. Each
 * row has delete, move-up, move-down and rename controls. Every control reads its row position
 * back from its view tag, changes the shared array, then asks the owning BasicSettingActivity to
 * rebuild the whole list. As a result, the positions stored in the tags always match the freshly
 * built snapshot.
 */
package talraro.pokerbettingsimulator;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class ImageAdapterSettingsPlayer extends ArrayAdapter<String> {
	
	BasicSettingActivity me;
	
	ImageAdapterSettingsPlayer(Context context, String[] objects, BasicSettingActivity me){
		super(context, R.layout.layout_settings_players, objects);
		this.me = me;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent){
		LayoutInflater inflater = LayoutInflater.from(getContext());
		final View customView = inflater.inflate(R.layout.layout_settings_players, parent, false);
		
		ImageView ivColor = customView.findViewById(R.id.settings_players_color);
		// The color is chosen by row position, not by name, so colors stay with seats while names
		// move between them.
		ivColor.setImageResource(MainActivity.playerColorList[position]);
		
		String name = getItem(position);
		TextView tvName = customView.findViewById(R.id.settings_players_name);
		tvName.setText(name);
		tvName.setTag(position);
		
		ImageView ivUp = customView.findViewById(R.id.settings_player_up);
		ImageView ivDown = customView.findViewById(R.id.settings_player_down);
		ImageView ivDel = customView.findViewById(R.id.settings_player_delete);
		ivUp.setTag(position);
		ivDown.setTag(position);
		ivDel.setTag(position);
		
		/*---- Delete line ----*/
		ivDel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int pos = (Integer)v.getTag();
				
				// A delete rotates the removed name to the end of the active slice, shifting the
				// later names up one place, and then lowers the count. For example, with 4 players
				// A B C D, deleting position 1 gives A C D B with a count of 3, so B stays stored
				// and reappears when a player is added.
				if(MainActivity.numOfPlayers > 2) {
					String temp = MainActivity.playerNameList[pos];
					for (int j = pos; j != MainActivity.numOfPlayers - 1; ++j) {
						MainActivity.playerNameList[j] = MainActivity.playerNameList[j+1];
					}
					MainActivity.playerNameList[MainActivity.numOfPlayers - 1] = temp;
					MainActivity.numOfPlayers -= 1;
					me.updatePlayersListView();
				}else
					Toast.makeText(me.getApplicationContext(),"Need at least two players!",Toast.LENGTH_SHORT).show();
			}
		});
		
		/*---- Up cell ----*/
		ivUp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int pos = (Integer)v.getTag();
				int swapIndex;
				String swapName;
				
				// Moving up wraps around: the first row swaps with the last active row,
				// numOfPlayers minus 1.
				if(pos == 0)
					swapIndex = MainActivity.numOfPlayers - 1;
				else
					swapIndex = pos - 1;
				
				swapName = MainActivity.playerNameList[pos];
				MainActivity.playerNameList[pos] = MainActivity.playerNameList[swapIndex];
				MainActivity.playerNameList[swapIndex] = swapName;
				me.updatePlayersListView();
			}
		});
	
		/*---- Down cell ----*/
		ivDown.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int pos = (Integer)v.getTag();
				int swapIndex;
				String swapName;
				
				// Moving down wraps around the same way: the last active row swaps with row 0.
				if(pos == (MainActivity.numOfPlayers - 1))
					swapIndex = 0;
				else
					swapIndex = pos + 1;
				
				swapName = MainActivity.playerNameList[pos];
				MainActivity.playerNameList[pos] = MainActivity.playerNameList[swapIndex];
				MainActivity.playerNameList[swapIndex] = swapName;
				me.updatePlayersListView();
			}
		});
		
		/*---- Click name ----*/
		tvName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			    final int pos = (Integer)v.getTag();
				AlertDialog.Builder builder = new AlertDialog.Builder(me);
				builder.setTitle("New name for "+MainActivity.playerNameList[pos] + ":");
				builder.setMessage("1~20 characters");
				final EditText etInput = new EditText(me);
				etInput.setMaxLines(1);
				builder.setView(etInput);
				builder.setPositiveButton("Confirm",new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String sInput = etInput.getText().toString();
						// Empty input, or input containing a newline, is treated as a cancel. The
						// toast shows the text before it is cut to 20 characters, so a
						// 25-character entry is announced in full but stored as its first 20.
						if( (sInput.length() != 0) && (sInput.indexOf('\n') == -1) ) {
							Toast.makeText(me.getApplicationContext(),
									MainActivity.playerNameList[pos]+" → "+sInput, Toast.LENGTH_SHORT).show();
							if(sInput.length() > 20)
								sInput = sInput.substring(0,20);
							MainActivity.playerNameList[pos] = sInput;
							me.updatePlayersListView();
						}else
							Toast.makeText(me.getApplicationContext(),"Canceled",Toast.LENGTH_SHORT).show();
					}
				});
				builder.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Toast.makeText(me.getApplicationContext(),"Canceled",Toast.LENGTH_SHORT).show();
					}
				});
				builder.show();
			}
		});
		return customView;
	}
	
	/**
	 * Returning false makes whole rows unclickable; only the controls inside a row react to taps.
	 */
	@Override
	public boolean isEnabled(int position){
		return false;
	}
}
