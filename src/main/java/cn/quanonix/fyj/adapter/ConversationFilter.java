/*
 * Filters over adapter.originalItems, the full list, rather than over shown, so each new prefix
 * starts from every conversation. performFiltering builds a fresh list of matches, which Filter
 * runs off the main thread. publishResults then replaces the contents of shown in place and
 * notifies the adapter.
 */
package cn.quanonix.fyj.adapter;

import android.widget.Filter;

import com.easemob.chat.EMConversation;

import java.util.ArrayList;
import java.util.List;

/**
 * Narrows the conversation list to the peers whose shown name starts with the typed text; an empty
 * text brings back every conversation the adapter was built with.
 */
class ConversationFilter extends Filter {
    final ConversationAdapter adapter;
    private final List<EMConversation> shown;

    ConversationFilter(ConversationAdapter adapter, List<EMConversation> shown) {
        this.adapter = adapter;
        this.shown = shown;
    }

    @Override
    protected FilterResults performFiltering(CharSequence prefix) {
        List<EMConversation> found = new ArrayList<EMConversation>();
        for (EMConversation conversation : adapter.originalItems) {
            // The match is a case-sensitive prefix test on the shown name: "Li" keeps "Lily" but
            // not "lily". A null prefix keeps everything, and so does "", since every string
            // starts with "".
            if (prefix == null || adapter.getNickname(conversation).startsWith(prefix.toString()))
                found.add(conversation);
        }
        FilterResults results = new FilterResults();
        results.values = found;
        results.count = found.size();
        return results;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void publishResults(CharSequence prefix, FilterResults results) {
        // Cleared and refilled in place, so anything holding this same list object sees the
        // result.
        shown.clear();
        shown.addAll((List<EMConversation>) results.values);
        adapter.notifyDataSetChanged();
    }
}
