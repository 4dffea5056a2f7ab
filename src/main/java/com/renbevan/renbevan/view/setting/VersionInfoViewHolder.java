/*
 * Holds the version screen's current version text, server version text and update button, found by
 * id once from the fragment's root view.
 */
package com.renbevan.renbevan.view.setting;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.renbevan.renbevan.R;

class VersionInfoViewHolder {
	
	/**
	 * The fragment that built this holder.
	 */
	final VersionInfoFragment fragment;
	
	TextView currentVersionText;
	TextView serverVersionText;
	Button updateButton;

	public VersionInfoViewHolder(VersionInfoFragment parent, View view) {
		this.fragment = parent;

		currentVersionText =(TextView) view.findViewById(R.id.verstion_info_txtv_current_version);
		serverVersionText =(TextView) view.findViewById(R.id.verstion_info_txtv_server_version);
		updateButton =(Button) view.findViewById(R.id.version_info_btn_update);
	}

}
