/*
 * Renders favourite-editing rows, each with a name, number, logo and a check box that mirrors the
 * channel's favourite flag. The adapter keeps the same list it hands to ArrayAdapter, so
 * setChannelFavorite changes the Channel objects that getView reads on its next pass.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.milatra.sxxl.R;
import com.milatra.sxxl.model.Channel;

import com.squareup.picasso.Picasso;

import java.util.List;

public class FavoriteAdapter extends ArrayAdapter<Channel> {

    /**
     * Holds the list passed to ArrayAdapter, so getView sees edits made through this field.
     */
    public List<Channel> channels;

    public FavoriteAdapter(List<Channel> data, Context context) {
        super(context, R.layout.channel_row, data);
        this.channels = data;
    }

    // View lookup cache
    public static class FavoriteViewHolder {
        public TextView nameView;
        public TextView numberView;
        public ImageView logoView;
        public CheckBox favoriteCheck;
    }

    /**
     * A null index throws when it is unboxed for List.get, and an index outside the list throws
     * IndexOutOfBoundsException. No notifyDataSetChanged is issued, so visible rows show the
     * change only when they are next rebound.
     */
    public void setChannelFavorite(Integer index, Boolean value) {
        this.channels.get(index).setFavorite(value);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        Channel channel = getItem(position);
        // Check if an existing view is being reused, otherwise inflate the view
        FavoriteViewHolder viewHolder; // view lookup cache stored in tag

        final View result;

        // Inflates favorite_row rather than the layout given to the constructor, and caches the
        // four child views in the row tag for reuse.
        if (convertView == null) {

            viewHolder = new FavoriteViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.favorite_row, parent, false);
            viewHolder.nameView = convertView.findViewById(R.id.textFavName);
            viewHolder.numberView = convertView.findViewById(R.id.textFavNumber);
            viewHolder.logoView = convertView.findViewById(R.id.imageViewFavLogo);
            viewHolder.favoriteCheck = convertView.findViewById(R.id.checkFav);
            convertView.setTag(viewHolder);
            result = convertView;
        } else {
            viewHolder = (FavoriteViewHolder) convertView.getTag();
            result = convertView;
        }

        // Set data
        viewHolder.nameView.setText(channel.getName());
        viewHolder.numberView.setText(String.valueOf(channel.getNumber()));
        // This is set on every bind, so a recycled row never keeps the previous channel's checked
        // state.
        viewHolder.favoriteCheck.setChecked(channel.isFavorite());

        // Set Logo
        if (channel.getImage() != null && !channel.getImage().isEmpty()) {
            Picasso.with(getContext())
                    .load(channel.getImage())
                    .into(viewHolder.logoView, null);
        } else {
            // Stops a pending Picasso load from the row's former position, so it cannot overwrite
            // this cleared logo.
            Picasso.with(getContext()).cancelRequest(viewHolder.logoView);
            viewHolder.logoView.setImageDrawable(null);
        }

        // Tag view holder with index of adapter
        viewHolder.logoView.setTag(position);


        // Return the completed view to render on screen
        return result;
    }

}
