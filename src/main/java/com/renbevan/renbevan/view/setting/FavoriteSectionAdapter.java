/*
 * List adapter for favorite sections: each row shows departure and arrival names and a delete
 * button, and the adapter itself handles delete clicks. getView reuses recycled rows through a
 * holder kept in the row's tag and writes the row position into the delete button's tag. onClick
 * reads that position back to find the item, delete it from DatabaseManager by id, remove it and
 * refresh.
 */
package com.renbevan.renbevan.view.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.data.model.StationInfo;
import com.renbevan.renbevan.orm.DatabaseManager;
import app.util.AppLog;
import com.renbevan.renbevan.view.common.BaseListAdapter;

import app.dialog.AlertDialogs;

public class FavoriteSectionAdapter extends BaseListAdapter<StationInfo> implements View.OnClickListener {

	private LayoutInflater inflater;

	public FavoriteSectionAdapter(Context context, int resource) {
		super(context, resource);
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, final ViewGroup parent) {
		StationInfo favoriteSectionInfo = super.getItem(position);

		FavoriteSectionViewHolder holder;

		// New rows are inflated and given a holder, while recycled rows reuse the holder from
		// their tag, so view lookups run once per row view.
		if (convertView == null) {
			convertView = inflater.inflate(getLayoutResource(), parent, false);
			holder = new FavoriteSectionViewHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (FavoriteSectionViewHolder) convertView.getTag();
		}

		holder.departureText.setText(favoriteSectionInfo.getDepartureName());
		holder.arrivalText.setText(favoriteSectionInfo.getArrivalName());
		// Set on every bind, because a recycled button may still carry an old position.
		holder.deleteButton.setTag(position);
		holder.deleteButton.setOnClickListener(this);

		return convertView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.favorite_setion_delete:
			// The position tag is parsed back from its string form, so a tag of 2 selects item 2.
			int position = Integer.parseInt(v.getTag().toString());
			StationInfo favoriteSectionInfo = getItem(position);
			AppLog.debug("즐겨찾는구간삭제 아이디 : " + favoriteSectionInfo.getId());
			DatabaseManager.getInstance().deleteTrain(favoriteSectionInfo.getId());
			remove(favoriteSectionInfo);
			notifyDataSetChanged();
			AlertDialogs.showMessage(getContext(), "즐겨찾는 구간에서 삭제되었습니다.");
			break;
		}
	}
}
