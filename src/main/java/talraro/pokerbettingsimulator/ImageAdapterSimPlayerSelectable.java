/*
 * Builds the same color, name and chips rows as ImageAdapterSimPlayer from indices into
 * SimulatingActivity.players. The difference is that rows here stay clickable, so a screen can let
 * the user pick a player from them.
 */
package talraro.pokerbettingsimulator;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class ImageAdapterSimPlayerSelectable extends ArrayAdapter<String> {
	
	SimulatingActivity me;
	
	ImageAdapterSimPlayerSelectable(Context context, String[] objects, SimulatingActivity me) {
		super(context, R.layout.layout_settings_players, objects);
		this.me = me;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(getContext());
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
	
	@Override
	public boolean isEnabled(int position){
		// Deferring to ArrayAdapter keeps the BaseAdapter default, which returns true for every
		// position; this is what leaves each row clickable, unlike the other player adapters.
		return super.isEnabled(position);
	}
}
