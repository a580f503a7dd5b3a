// Stand-in for the Material Design library's SnackBar, which no registry here serves: a dialog
// showing the text (android.R.id.message) and one button (android.R.id.button1) that calls the
// listener.
package com.gc.materialdesign.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SnackBar extends Dialog {

	public SnackBar(Activity activity, String text, String buttonText,
			View.OnClickListener onClickListener) {
		super(activity);

		TextView tvText = new TextView(activity);
		tvText.setId(android.R.id.message);
		tvText.setText(text);

		Button button = new Button(activity);
		button.setId(android.R.id.button1);
		button.setText(buttonText);
		button.setOnClickListener(onClickListener);

		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(tvText);
		layout.addView(button);
		setContentView(layout);
	}
}
