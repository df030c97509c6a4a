/*
 * Lists players for the simulation screen, where each item is a decimal string index into
 * SimulatingActivity.players. Each row shows that player's color, name and chip count as "$"
 * followed by the number.
 */
package talraro.pokerbettingsimulator;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class ImageAdapterSimPlayer extends ArrayAdapter<String> {
	
	SimulatingActivity me;
	
	ImageAdapterSimPlayer(Context context, String[] objects, SimulatingActivity me) {
		super(context, R.layout.layout_settings_players, objects);
		this.me = me;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		// Integer.parseInt throws NumberFormatException when an item is not a plain decimal
		// number.
		final int index = Integer.parseInt(getItem(position));
		View customView = inflater.inflate(R.layout.layout_sim_players, parent, false);
		
		ImageView ivColor = customView.findViewById(R.id.sim_players_color);
		ivColor.setImageResource(SimulatingActivity.players[index].color);
		TextView tvName = customView.findViewById(R.id.sim_players_name);
		tvName.setText(SimulatingActivity.players[index].name);
		TextView tvInfo = customView.findViewById(R.id.sim_players_info);
		tvInfo.setText("$"+SimulatingActivity.players[index].chip);
		
		return customView;
	}
	
	/**
	 * Returning false makes the rows display-only.
	 */
	@Override
	public boolean isEnabled(int position){
		return false;
	}
}
