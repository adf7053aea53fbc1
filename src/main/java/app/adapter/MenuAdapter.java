package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.milatra.sxxl.R;
import com.milatra.sxxl.model.Menu;

import java.util.List;

/**
 * Adapter for menu rows; each row shows a name and a drawable resource icon.
 */
public class MenuAdapter extends ArrayAdapter<Menu> implements View.OnClickListener{

	/**
	 * Same list instance the base adapter holds, so changes made through it show after
	 * notifyDataSetChanged.
	 */
	public List<Menu> menus;

	// View lookup cache
	public static class MenuViewHolder {
		public TextView nameView;
		public ImageView logoView;
	}

	public MenuAdapter(List<Menu> data, Context context) {
		super(context, R.layout.menu_row, data);
		this.menus = data;
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Get the data item for this position
		Menu menu = getItem(position);
		// Check if an existing view is being reused, otherwise inflate the view
		MenuViewHolder viewHolder; // view lookup cache stored in tag
		
		final View result;
		
		if (convertView == null) {
			
			viewHolder = new MenuViewHolder();
			LayoutInflater inflater = LayoutInflater.from(getContext());
			convertView = inflater.inflate(R.layout.menu_row, parent, false);
			viewHolder.nameView = convertView.findViewById(R.id.textMenuName);
			viewHolder.logoView = convertView.findViewById(R.id.imageViewMenuLogo);
			
			result=convertView;

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (MenuViewHolder) convertView.getTag();
			result=convertView;
		}
		// Set data
		viewHolder.nameView.setText(menu.getName());
		// getLogo() must return a valid drawable resource id; an invalid id fails when the
		// resource is resolved.
		viewHolder.logoView.setImageResource(menu.getLogo());

		// Return the completed view to render on screen
		return result;
	}

}
