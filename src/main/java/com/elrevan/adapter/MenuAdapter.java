/*
 * Draws the menu from a list of ItemMenu. getItemViewType turns each item's type into one of three
 * view types, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills the
 * holder according to its class. Taps reach the outside in three ways: a row tap calls
 * onMenuSelected, the avatar calls onItemAction, and the store name calls OnStoreChoose. The
 * header reads the current account from Application on every bind, so refreshing the adapter shows
 * a changed account or store.
 */
package com.elrevan.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrevan.Application;
import com.elrevan.R;
import com.elrevan.model.Account;
import com.elrevan.model.ItemMenu;
import com.elrevan.utils.PicassoUtils;

import java.util.List;

/**
 * The left menu. The header row (type 0) shows the current account's avatar, name and store and is
 * re-read on every refresh; the hotline (9) and logout (10) rows are footers on their own
 * background; every other row is an icon, a name and a badge for a positive notification count.
 */
public class MenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These view-type codes are local to the adapter. ItemMenu types are mapped onto them in
     * getItemViewType, which lets several menu types share one layout.
     */
    private static final int VIEW_HEADER = 0;
    private static final int VIEW_ITEM = 1;
    private static final int VIEW_FOOTER = 2;

    public interface OnMenuSelectedListener {
        void onMenuSelected(ItemMenu menu, int position);

        void onItemAction(int itemActionCode);
    }

    public interface OnStoreChoose {
        void onChoose();
    }

    private List<ItemMenu> menus;
    private OnMenuSelectedListener onMenuSelectedListener;
    private OnStoreChoose onStoreChoose;

    public MenuAdapter(List<ItemMenu> menus) {
        this.menus = menus;
    }

    public void setOnMenuSelectedListener(OnMenuSelectedListener onMenuSelectedListener) {
        this.onMenuSelectedListener = onMenuSelectedListener;
    }

    public void setOnStoreChoose(OnStoreChoose onStoreChoose) {
        this.onStoreChoose = onStoreChoose;
    }

    /**
     * The hotline and logout types both map to VIEW_FOOTER, the header type maps to VIEW_HEADER,
     * and every other type becomes a plain item.
     */
    @Override
    public int getItemViewType(int position) {
        switch (menus.get(position).getType()) {
            case ItemMenu.TYPE_HEADER:
                return VIEW_HEADER;
            case ItemMenu.TYPE_CSKH:
            case ItemMenu.TYPE_LOGOUT:
                return VIEW_FOOTER;
            default:
                return VIEW_ITEM;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case VIEW_HEADER:
                return new HeaderHolder(inflater.inflate(R.layout.item_menu_header, parent, false));
            case VIEW_FOOTER:
                return new FooterHolder(inflater.inflate(R.layout.item_menu_footer, parent, false));
            default:
                return new ItemHolder(inflater.inflate(R.layout.item_menu, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ItemMenu menu = menus.get(position);
        Context context = holder.itemView.getContext();
        if (holder instanceof HeaderHolder) {
            HeaderHolder header = (HeaderHolder) holder;
            // This assumes a current account exists and that searhStore finds a store for its
            // store_id. The store's name is read straight off the result.
            Account account = Application.getInstance().getCurrentAccount();
            PicassoUtils.with(context, account.getAvatar(), R.drawable.no_thumb, R.drawable.no_thumb, header.ivAvatar);
            header.tvName.setText(account.getFullname());
            header.tvStore.setText(Application.getInstance().searhStore(account.getStore_id()).getName());
            // The avatar reports TYPE_AVATAR through onItemAction instead of a position. A tap on
            // the store name goes to the separate OnStoreChoose callback.
            header.ivAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onMenuSelectedListener != null) {
                        onMenuSelectedListener.onItemAction(ItemMenu.TYPE_AVATAR);
                    }
                }
            });
            header.tvStore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onStoreChoose != null) {
                        onStoreChoose.onChoose();
                    }
                }
            });
        } else if (holder instanceof FooterHolder) {
            FooterHolder footer = (FooterHolder) holder;
            // Footers use the item's focus drawable as the row background, its non-focus drawable
            // as the icon and its focus color for the text. Plain items use the plain drawable and
            // the background text color instead.
            footer.llBackground.setBackgroundResource(menu.getDrawableFocus());
            footer.ivIcon.setImageResource(menu.getDrawableNonFocus());
            footer.tvName.setText(menu.getName());
            footer.tvName.setTextColor(ContextCompat.getColor(context, menu.getColorFocus()));
        } else {
            ItemHolder item = (ItemHolder) holder;
            item.ivIcon.setImageResource(menu.getDrawable());
            item.tvName.setText(menu.getName());
            item.tvName.setTextColor(ContextCompat.getColor(context, menu.getTextColorBackground()));
            // A count of 0 or less hides the badge. Its text is still set, so a recycled row never
            // keeps an earlier count.
            item.tvBadge.setVisibility(menu.getNotification() > 0 ? View.VISIBLE : View.GONE);
            item.tvBadge.setText(String.valueOf(menu.getNotification()));
        }
        // The header row as a whole opens the change-password dialog (MainActivity, type 0).
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, not captured at bind time, so rows added or
                // removed since the bind do not shift the index. NO_POSITION, seen while a row is
                // being removed, is ignored.
                int index = holder.getAdapterPosition();
                if (onMenuSelectedListener != null && index != RecyclerView.NO_POSITION) {
                    onMenuSelectedListener.onMenuSelected(menus.get(index), index);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return menus.size();
    }

    /**
     * Holds the header's avatar, name and store views. The store view doubles as the store-switch
     * trigger.
     */
    static class HeaderHolder extends RecyclerView.ViewHolder {
        ImageView ivAvatar;
        TextView tvName;
        TextView tvStore;

        HeaderHolder(View itemView) {
            super(itemView);
            ivAvatar = (ImageView) itemView.findViewById(R.id.ivAvatar);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvStore = (TextView) itemView.findViewById(R.id.tvStore);
        }
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvName;
        TextView tvBadge;

        ItemHolder(View itemView) {
            super(itemView);
            ivIcon = (ImageView) itemView.findViewById(R.id.ivIcon);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvBadge = (TextView) itemView.findViewById(R.id.tvBadge);
        }
    }

    /**
     * llBackground is the view that takes the footer's focus drawable as its background.
     */
    static class FooterHolder extends RecyclerView.ViewHolder {
        LinearLayout llBackground;
        ImageView ivIcon;
        TextView tvName;

        FooterHolder(View itemView) {
            super(itemView);
            llBackground = (LinearLayout) itemView.findViewById(R.id.llBackground);
            ivIcon = (ImageView) itemView.findViewById(R.id.ivIcon);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
        }
    }
}
