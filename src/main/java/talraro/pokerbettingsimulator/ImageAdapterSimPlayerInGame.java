/*
 * Lists the players seated in the current game, where each item is a decimal string index into
 * SimulatingActivity.activePlayers. Each row shows the color, a dealer marker, the name, the
 * remaining chips, and the total put into joined pots, with a FOLD or ALL IN suffix. The data is
 * read from the static arrays each time a row is built.
 */
package talraro.pokerbettingsimulator;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class ImageAdapterSimPlayerInGame extends ArrayAdapter<String> {
	
	SimulatingActivity me;
	
	ImageAdapterSimPlayerInGame(Context context, String[] objects, SimulatingActivity me) {
		super(context, R.layout.layout_settings_players, objects);
		this.me = me;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		final int index = Integer.parseInt(getItem(position));
		View customView = inflater.inflate(R.layout.layout_sim_players, parent, false);
		
		ImageView ivColor = customView.findViewById(R.id.sim_players_color);
		ivColor.setImageResource(SimulatingActivity.activePlayers[index].color);
		
		TextView tvName = customView.findViewById(R.id.sim_players_name);
		// The name view is cleared first so that the marker can be appended ahead of the name.
		tvName.setText("");
		// heads-up: the small blind holds the dealer button
		if(SimulatingActivity.numOfActivePlayers == 2) {
			if (SimulatingActivity.activePlayers[index].role == ActivePlayer.SB)
				tvName.append("ⓓ");
		}else {
			if (SimulatingActivity.activePlayers[index].role == ActivePlayer.DEALER)
				tvName.append("ⓓ");
		}
		tvName.append(SimulatingActivity.activePlayers[index].name);
		
		TextView tvInfo = customView.findViewById(R.id.sim_players_info);
		// For example, chip 80, matchPotBet 20 and status FOLD give "$80 ($20) FOLD". NOT_YET and
		// HAS_BET both fall to the last branch and get no suffix.
		if(SimulatingActivity.activePlayers[index].betStatus == EnumBetStatus.FOLD)
			tvInfo.setText("$"+SimulatingActivity.activePlayers[index].chip + " ($" + SimulatingActivity.activePlayers[index].matchPotBet + ") FOLD");
		else if(SimulatingActivity.activePlayers[index].betStatus == EnumBetStatus.ALL_IN)
			tvInfo.setText("$"+SimulatingActivity.activePlayers[index].chip + " ($" + SimulatingActivity.activePlayers[index].matchPotBet + ") ALL IN");
		else
			tvInfo.setText("$"+SimulatingActivity.activePlayers[index].chip + " ($" + SimulatingActivity.activePlayers[index].matchPotBet+")");
		
		return customView;
	}
	
	/**
	 * Returning false keeps these rows from being clicked.
	 */
	@Override
	public boolean isEnabled(int position){
		return false;
	}
}
