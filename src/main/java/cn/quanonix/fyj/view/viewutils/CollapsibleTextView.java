/*
 * Stacks a text view above a toggle label and decides in onMeasure whether to cut the text.
 * setContentText and a click on the toggle both set relayout and request layout. On the next
 * measure the text is measured without a limit to count its lines, then it is capped and the
 * toggle shown if needed, and it is measured again.
 */
package cn.quanonix.fyj.view.viewutils;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 可折叠的文字：超过 MAX_LINES 行时只显示前几行，下面的“全文”/“收起”切换展开
 */
public class CollapsibleTextView extends LinearLayout implements View.OnClickListener {

	private static final int MAX_LINES = 6;

	private final TextView content;
	private final TextView toggle;
	private boolean expanded;
	private boolean relayout;  // 文字或展开状态变了，下次测量时重新判断行数

	public CollapsibleTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		content = new TextView(context);
		toggle = new TextView(context);
		toggle.setTextColor(Color.rgb(0x4a, 0x90, 0xe2));
		toggle.setVisibility(GONE);
		toggle.setOnClickListener(this);
		addView(content);
		addView(toggle);
	}

	public void setContentText(Spannable text, TextView.BufferType type) {
		// New text always starts collapsed.
		expanded = false;
		relayout = true;
		content.setText(text, type);
		requestLayout();
	}

	@Override
	public void onClick(View v) {
		expanded = !expanded;
		relayout = true;
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (relayout) {
			relayout = false;
			// The limit is removed before counting, because a capped text would report at most the
			// cap.
			content.setMaxLines(Integer.MAX_VALUE);
			toggle.setVisibility(GONE);
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			// Short text, for example 4 lines, keeps the toggle hidden and uses the measurement
			// just made.
			if (content.getLineCount() <= MAX_LINES)
				return;
			if (!expanded)
				content.setMaxLines(MAX_LINES);
			toggle.setText(expanded ? "收起" : "全文");
			toggle.setVisibility(VISIBLE);
		}
		// This second measure picks up the new line cap and the visible toggle, and when relayout
		// is false it is the only measure.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
