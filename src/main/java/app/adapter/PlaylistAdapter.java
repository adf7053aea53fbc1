/*
 * Renders one row per playlist, showing its name, a localized channel count and an icon that marks
 * the active playlist. Rows are recycled through a holder stored in the view tag.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.milatra.sxxl.R;
import com.milatra.sxxl.model.Playlist;

import java.util.List;

public class PlaylistAdapter extends ArrayAdapter<Playlist> implements View.OnClickListener {

    /**
     * Kept to resolve string resources in getView. It is the same context that ArrayAdapter
     * receives.
     */
    public Context context;

    // View lookup cache
    public static class PlaylistViewHolder {
        public TextView nameView;
        public TextView countView;
        public ImageView imageView;
    }

    public PlaylistAdapter(List<Playlist> data, Context context) {
        super(context, R.layout.playlist_row, data);
        this.context = context;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        Playlist list = getItem(position);
        // Check if an existing view is being reused, otherwise inflate the view
        PlaylistViewHolder viewHolder; // view lookup cache stored in tag

        final View result;

        // On first use of a row, this inflates playlist_row and caches its three views so recycled
        // rows skip the lookups.
        if (convertView == null) {

            viewHolder = new PlaylistViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.playlist_row, parent, false);
            viewHolder.nameView = convertView.findViewById(R.id.textListName);
            viewHolder.countView = convertView.findViewById(R.id.textChannelCount);
            viewHolder.imageView = convertView.findViewById(R.id.imgList);

            result = convertView;

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PlaylistViewHolder) convertView.getTag();
            result = convertView;
        }

        // Set data
        viewHolder.nameView.setText(list.getName());
        // The count goes into the ChannelCount format as a String. For example, a count of 42
        // becomes the argument "42" for the resource's placeholder.
        viewHolder.countView.setText(this.context.getString(R.string.ChannelCount, String.valueOf(list.getChannelCount())));

        // Both branches set an icon, so a recycled row never keeps the check mark of a playlist
        // that was active before.
        if (list.isActive()) {
            viewHolder.imageView.setImageResource(R.drawable.ic_playlist_check);
        } else {
            viewHolder.imageView.setImageResource(R.drawable.ic_list);
        }

        // Return the completed view to render on screen
        return result;
    }

}
