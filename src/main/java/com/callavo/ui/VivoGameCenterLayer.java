/*
 * A centered TextView with a fixed 48-pixel padding that shows the game_center_layer string and
 * keeps the integer type it was built with.
 */
package com.callavo.ui;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.example.demo.R;

/**
 * 游戏中心浮层: a plain view that keeps its type and shows the game-center message.
 */
public class VivoGameCenterLayer extends TextView {

	/** 浮层类型, as given by the caller. */
	private final int type;

	public VivoGameCenterLayer(Context context, int type) {
		super(context);
		this.type = type;
		setText(R.string.game_center_layer);
		setGravity(Gravity.CENTER);
		setPadding(48, 48, 48, 48);
	}
}
