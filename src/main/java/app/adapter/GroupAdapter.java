package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.milatra.sxxl.R;
import com.milatra.sxxl.model.Group;

import java.util.List;

/**
 * Adapter for group rows showing the group name and its first letter.
 */
public class GroupAdapter extends ArrayAdapter<Group> implements View.OnClickListener {

	// View lookup cache
	public static class GroupViewHolder {
		public TextView groupNameView;
		public TextView letterView;
	}

	public GroupAdapter(List<Group> data, Context context) {
		super(context, R.layout.group_row, data);
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Get the data item for this position
		Group group = getItem(position);
		// Check if an existing view is being reused, otherwise inflate the view
		GroupViewHolder viewHolder; // view lookup cache stored in tag
		
		final View result;
		
		if (convertView == null) {
			
			viewHolder = new GroupViewHolder();
			LayoutInflater inflater = LayoutInflater.from(getContext());
			convertView = inflater.inflate(R.layout.group_row, parent, false);
			viewHolder.groupNameView = convertView.findViewById(R.id.textGroupName);
			viewHolder.letterView = convertView.findViewById(R.id.textLetter);
			
			result=convertView;

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (GroupViewHolder) convertView.getTag();
			result=convertView;
		}
		
 
		// Set data
		viewHolder.groupNameView.setText(group.getGroup());
		// Every non-empty name gets its first letter; an empty name gets an empty letter view, and
		// a null name throws.
		if (group.getGroup().length() > 0) {
			viewHolder.letterView.setText(group.getGroup().substring(0, 1));
		} else {
			// Cleared explicitly because recycled rows would otherwise keep the letter from an
			// earlier group.
			viewHolder.letterView.setText("");
		}
		
		
 
		// Return the completed view to render on screen
		return result;
	}

}
