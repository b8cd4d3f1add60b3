/*
 * Caches one contact row's badge, section label, name and number views.
 */
package cn.quanonix.fyj.adapter;

import android.widget.QuickContactBadge;
import android.widget.TextView;

class ContactViewHolder {
	QuickContactBadge photo;
	TextView alphaLabel;
	TextView nameView;
	TextView numberView;
}
