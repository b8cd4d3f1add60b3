/*
 * Emoji grid item handler for FaTieActivity's content field. It focuses the field, then either
 * appends the chosen smiley or deletes backwards from the caret. A chosen name is looked up as a
 * public static field of SmileUtils, and getSmiledText turns its value into smiley text. When
 * emojiCount is 9 or more, a limit toast appears and any choice other than the delete marker
 * becomes null.
 */
package cn.quanonix.fyj.activity.wanba;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import cn.quanonix.fyj.adapter.EmojiAdapter;
import cn.quanonix.fyj.utils.SmileUtils;
import cn.quanonix.fyj.utils.ToastUtils;

import java.lang.reflect.Field;

class SmileItemClickListener implements OnItemClickListener {

	private final EmojiAdapter adapter;

	final FaTieActivity activity;

	SmileItemClickListener(FaTieActivity faTieActivity, EmojiAdapter emojiAdapter) {
		activity = faTieActivity;
		adapter = emojiAdapter;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		String emojiStr = (String) adapter.getItem(arg2);
		ToastUtils.focusInput(activity, activity.contentEdit);
		if (activity.emojiCount >= 9) {
			ToastUtils.showToast(activity, "表情最多可以输入10个");
			if (emojiStr != "delete_expression") {
				emojiStr = null;
			}
		}
		try {
			if (emojiStr != "delete_expression")// 如果不是删除图标
			{
				// With emojiStr null, the lookup throws, and the empty catch leaves the text
				// unchanged.
				Field field = Class.forName("cn.quanonix.fyj.utils.SmileUtils").getField(emojiStr);

				activity.contentEdit.append(SmileUtils.getSmiledText(activity, (String) field.get(null)));
			} else // 如果是删除图标
			{
				if (!TextUtils.isEmpty(activity.contentEdit.getText())) {
					int selectionStart = activity.contentEdit.getSelectionStart();
					// When the caret is at 0, there is nothing before it to delete.
					if (selectionStart > 0) {
						String body = activity.contentEdit.getText().toString()
								.substring(0, selectionStart);

						// For example, with text "hi[abc]" and the caret at 7, the last "[" is at
						// 2. The span "[abc]" is removed whole if SmileUtils knows it as a key.
						// Otherwise only the last character is removed.
						int lastIndexOf = body.lastIndexOf("[");

						if (lastIndexOf != -1) {
							CharSequence checked = body.subSequence(lastIndexOf, selectionStart);
							if (SmileUtils.containsKey(checked.toString()))// 判断是否是表情
								activity.contentEdit.getEditableText().delete(lastIndexOf, selectionStart);
							else
								activity.contentEdit.getEditableText()
										.delete(selectionStart - 1, selectionStart);
						} else
							activity.contentEdit.getEditableText()
									.delete(selectionStart - 1, selectionStart);
					}
				}
			}
		} catch (Exception e) {
		}
	}
}
