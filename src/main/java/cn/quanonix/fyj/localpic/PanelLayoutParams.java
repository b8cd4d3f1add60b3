/*
 * Layout parameters for the sliding panel's children, built on MarginLayoutParams. Instances can
 * be created from XML attributes, copied from other layout parameters, or made with the
 * no-argument form, which fills the parent.
 */
package cn.quanonix.fyj.localpic;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class PanelLayoutParams extends
		android.view.ViewGroup.MarginLayoutParams {
	private static final int ATTRS[] = { 16843137 };

	public PanelLayoutParams() {
		// -1 is MATCH_PARENT, for both width and height.
		super(-1, -1);
	}

	public PanelLayoutParams(Context pContext, AttributeSet pAttrs) {
		super(pContext, pAttrs);
		TypedArray ta = pContext.obtainStyledAttributes(pAttrs, ATTRS);
		ta.recycle();
	}

	public PanelLayoutParams(android.view.ViewGroup.LayoutParams pLayoutParams) {
		super(pLayoutParams);
	}

	public PanelLayoutParams(ViewGroup.MarginLayoutParams pLayoutParams) {
		super(pLayoutParams);
	}
}
