/*
 * Feeds FavoriteCard items to a list view, showing each card's decrypted nickname and a delete
 * button per row. Rows are recycled: a FavoriteCardViewHolder is made once per inflated view and
 * kept as the view's tag, then taken back from the tag on later calls.
 */
package com.renbevan.renbevan.view.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renbevan.renbevan.data.model.FavoriteCard;
import com.renbevan.renbevan.util2.CryptoUtil;
import com.renbevan.renbevan.view.common.BaseListAdapter;

public class ItemListAdapter extends BaseListAdapter<FavoriteCard> {

    private int layoutResId;
    private LayoutInflater inflater;

    public ItemListAdapter(Context context, int resId) {
        super(context, resId);

        this.layoutResId = resId;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FavoriteCard item = super.getItem(position);
        FavoriteCardViewHolder holder;

        // Only a fresh row is inflated, with attachToRoot false because the list adds the view
        // itself.
        if (convertView == null) {
            convertView = inflater.inflate(layoutResId, parent, false);
            holder = new FavoriteCardViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (FavoriteCardViewHolder) convertView.getTag();
        }

        String nickname = item.getNickname();
        // Stays null when CryptoUtil.decrypt throws, and setText below then receives null.
        String decryptedNickname = null;

        try {
            decryptedNickname = CryptoUtil.decrypt(nickname);
        } catch (Exception e) {
            // the text stays empty when decryption fails
        }

        holder.nicknameText.setText(decryptedNickname);

        // Rewritten on every call, since a recycled row may now stand for another position; the
        // new listener replaces the one set before.
        holder.deleteButton.setTag(Integer.valueOf(position));
        holder.deleteButton.setOnClickListener(new FavoriteCardDeleteListener(this));

        return convertView;
    }
}
