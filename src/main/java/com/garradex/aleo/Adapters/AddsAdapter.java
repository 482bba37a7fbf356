/*
 * Shows a list of ads in a RecyclerView, with an optional loading row at the end. getItemViewType
 * picks each row's type and onCreateViewHolder inflates the matching layout. onBindViewHolder
 * fills ad rows from the shared list and routes taps on the row or its call icon to the registered
 * AdClickListener. The list given to the constructor is kept by reference, and add, remove, clear
 * and the footer methods change it in place, notifying the RecyclerView of each change. The
 * loading footer is a blank AdDataModal appended to that list while isLoadingAdded is true.
 */
package com.garradex.aleo.Adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garradex.aleo.DataModals.AdDataModal;
import com.garradex.aleo.GlideApp;
import com.garradex.aleo.R;

import java.util.List;

public class AddsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<AdDataModal> adDataModals;
    private AdClickListener adClickListener;
    /**
     * True while the last list entry is the blank placeholder; getItemViewType reads it to choose
     * the loading layout.
     */
    private boolean isLoadingAdded = false;

    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private static final int ITEM = 2;
    private static final int LOADING = 1;

    public AddsAdapter(Context context, List<AdDataModal> modals) {
        this.mContext = context;
        this.adDataModals = modals;
    }


    public AdClickListener getAdClickListener() {
        return adClickListener;
    }


    public void setAdClickListener(AdClickListener adClickListener) {
        this.adClickListener = adClickListener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        switch (viewType) {
            case ITEM:
                View view = inflater.inflate(R.layout.single_item_products, parent, false);
                viewHolder = new VideoViewHolder(view);
                break;
            case LOADING:
                view = inflater.inflate(R.layout.loading_view, parent, false);
                viewHolder = new LoadingViewHolder(view);
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {

        // Loading rows have no bound views, so binding stops here for them.
        if (!(viewHolder instanceof VideoViewHolder))
            return;

        final VideoViewHolder holder = (VideoViewHolder) viewHolder;
        final AdDataModal adDataModal = adDataModals.get(position);

        holder.gridViewTitleText.setText(adDataModal.getTitle());

        // The price is shown as given after the rupee sign; a price of 250 shows "₹ 250".
        holder.gridViewSubText.setText("₹ " + adDataModal.getPrice());

        // Only the first image URL of the ad is loaded into the row.
        GlideApp.with(mContext).load(adDataModal.getImageUrls().get(0)).into(holder.gridViewImage);

        holder.gridViewItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A row tap does nothing until a listener is set, or when the ad has no id.
                if (adClickListener != null && adDataModal.getAddId() != null) {
                    // Passes the row's current position, which stays right after items above it move.
                    adClickListener.adItemClicked(adDataModal.getAddId(), holder.getAdapterPosition());
                }
            }
        });

        holder.callIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A call tap is dropped when no listener is set or the ad has no phone number.
                if (adClickListener != null && adDataModal.getPhoneNo() != null) {
                    adClickListener.callItemClicked(adDataModal.getPhoneNo(), holder.getAdapterPosition());
                }
            }
        });
    }

    /**
     * Splits a second count into hours, minutes and seconds, with hours wrapping at 24. For
     * example, 3725 gives "1:02:05", and 90000 gives "1:00:00" because 25 hours wraps to 1.
     */
    private String convertSecondsToHMmSs(long seconds) {
        long s = seconds % 60;
        long m = (seconds / 60) % 60;
        long h = (seconds / (60 * 60)) % 24;
        return String.format("%d:%02d:%02d", h, m, s);
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position can be the loading row, and only while the flag is set. With 10
        // entries and the footer added, position 9 is LOADING and positions 0 to 8 are ITEM.
        return (position == adDataModals.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    @Override
    public int getItemCount() {
        // The count includes the footer placeholder while present, since it is an ordinary list
        // element.
        return adDataModals == null ? 0 : adDataModals.size();
    }


    public void add(AdDataModal adDataModal) {
        adDataModals.add(adDataModal);
        // Notifies with the new last index so only the appended row is inserted.
        notifyItemInserted(adDataModals.size() - 1);
    }

    public void addAll(List<AdDataModal> postItems) {
        // Each item is inserted and notified one at a time.
        for (AdDataModal adDataModal : postItems) {
            add(adDataModal);
        }
    }

    public void remove(AdDataModal r) {
        // indexOf matches by equals, so only the first equal entry is removed, and an item not in
        // the list is ignored.
        int position = adDataModals.indexOf(r);
        if (position > -1) {
            adDataModals.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        isLoadingAdded = false;
        // Removes from the front until empty, notifying each removal separately.
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }


    public void addLoadingFooter() {
        isLoadingAdded = true;
        // The flag is set before the add, so getItemViewType already reports LOADING for the newly
        // inserted last row.
        add(new AdDataModal());
    }

    public void removeLoadingFooter() {
        isLoadingAdded = false;

        // The last entry is removed by position alone, the slot addLoadingFooter appended to.
        int position = adDataModals.size() - 1;
        AdDataModal adDataModal = getItem(position);

        // Only a null entry at that slot leaves the list unchanged; the flag is cleared either
        // way.
        if (adDataModal != null) {
            adDataModals.remove(position);
            notifyItemRemoved(position);
        }
    }

    public AdDataModal getItem(int position) {
        return adDataModals.get(position);
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {

        /**
         * Keeps the row's root view alongside the bound children.
         */
        View view;

        @BindView(R.id.gridViewImage)
        ImageView gridViewImage;

        @BindView(R.id.call_iv)
        ImageView callIv;

        @BindView(R.id.gridViewTitleText)
        TextView gridViewTitleText;

        @BindView(R.id.gridViewSubText)
        TextView gridViewSubText;


        @BindView(R.id.gridViewTextLayout)
        RelativeLayout gridViewTextLayout;

        @BindView(R.id.gridViewItemLayout)
        RelativeLayout gridViewItemLayout;

        public VideoViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the @BindView fields through
            // AddsAdapter$VideoViewHolder_ViewBinding, which throws if any id is missing from the
            // inflated layout.
            ButterKnife.bind(this, itemView);
            this.view = itemView;
        }
    }

    public class LoadingViewHolder extends RecyclerView.ViewHolder {
        public LoadingViewHolder(View itemView) {
            super(itemView);
        }
    }


    /**
     * Callbacks for a row's two tap targets: the row passes the ad id and the call icon passes the
     * phone number. Both pass the position at tap time, which is RecyclerView.NO_POSITION (-1) if
     * the row is being removed.
     */
    public interface AdClickListener {
        void adItemClicked(String addId, int adapterPosition);


        void callItemClicked(String phoneNo, int adapterPosition);
    }
}
