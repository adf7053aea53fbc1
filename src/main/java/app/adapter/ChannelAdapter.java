/*
 * Renders channel rows for a list view. getView reuses a row through the holder stored in its tag,
 * resizes its views from DimensHelper keys, fills in name, number and group, and loads the logo
 * with Picasso. The hosting context must be MainActivity, because its selectedGroupIndex decides
 * whether each row shows its group label.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.milatra.sxxl.MainActivity;
import com.milatra.sxxl.R;
import com.milatra.sxxl.model.Channel;

import app.util.DimensHelper;

import com.squareup.picasso.Picasso;

import java.util.List;

public class ChannelAdapter extends ArrayAdapter<Channel> implements View.OnClickListener {

    /**
     * Java runs field initialisers after super(), so the ArrayAdapter constructor has already
     * stored the context and getContext() returns it here.
     */
    public DimensHelper dimens = new DimensHelper(getContext());

    // View lookup cache
    public static class ChannelViewHolder {
        public TextView nameView;
        public TextView groupView;
        public TextView numberView;
        public ImageView logoView;
    }

    public ChannelAdapter(List<Channel> data, Context context) {
        super(context, R.layout.channel_row, data);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        Channel channel = getItem(position);
        // Check if an existing view is being reused, otherwise inflate the view
        ChannelViewHolder viewHolder; // view lookup cache stored in tag

        final View result;
        // A null convertView means there is no recycled row. The code inflates one and caches its
        // four child views in a holder kept as the row tag, so later reuse skips findViewById.
        if (convertView == null) {

            viewHolder = new ChannelViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.channel_row, parent, false);
            viewHolder.nameView = convertView.findViewById(R.id.textChannelName);
            viewHolder.groupView = convertView.findViewById(R.id.textGroupName);
            viewHolder.numberView = convertView.findViewById(R.id.textChannelNumber);
            viewHolder.logoView = convertView.findViewById(R.id.imageViewChannelLogo);

            result = convertView;

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ChannelViewHolder) convertView.getTag();
            result = convertView;
        }

        // Set Size
        viewHolder.nameView.getLayoutParams().height = dimens.getPixelSize("CHANNEL_LIST_ROW_HEIGHT");
        // Like the height set above, these sizes are applied again on every bind, recycled rows
        // included, and each is read from DimensHelper by key.
        viewHolder.nameView.setTextSize(dimens.getTextSize("CHANNEL_LIST_NAME_SIZE"));
        viewHolder.logoView.getLayoutParams().width = dimens.getPixelSize("CHANNEL_LIST_LOGO_SIZE");
        viewHolder.numberView.setTextSize(dimens.getTextSize("CHANNEL_LIST_NUMBER_SIZE"));
        viewHolder.numberView.getLayoutParams().width = dimens.getPixelSize("CHANNEL_LIST_NUMBER_WIDTH");

        // Set data
        viewHolder.nameView.setText(channel.getName());

        // Throws ClassCastException if the adapter was built with any context other than
        // MainActivity.
        MainActivity activity = (MainActivity) this.getContext();
        // Index 0 shows each channel's group name. Any other index hides the label with INVISIBLE,
        // which keeps its space, so the row layout does not shift.
        if (activity.selectedGroupIndex==0) {
            viewHolder.groupView.setVisibility(View.VISIBLE);
            viewHolder.groupView.setText(channel.getGroup());
            viewHolder.groupView.setTextSize(dimens.getTextSize("CHANNEL_LIST_GROUP_SIZE"));
        } else {
            viewHolder.groupView.setVisibility(View.INVISIBLE);
        }

        viewHolder.numberView.setText(String.valueOf(channel.getNumber()));

        // Set Logo
        if (channel.getImage() != null && !channel.getImage().isEmpty()) {
            Picasso.with(getContext())
                    .load(channel.getImage())
                    .into(viewHolder.logoView, null);
        } else {
            // Cancelling matters for recycled rows. Without it, a load still pending from the
            // previous position could later put that channel's logo into this row.
            Picasso.with(getContext()).cancelRequest(viewHolder.logoView);
            viewHolder.logoView.setImageDrawable(null);
        }

        // Tag view holder with index of adapter
        viewHolder.logoView.setTag(position);


        // Return the completed view to render on screen
        return result;
    }

}
