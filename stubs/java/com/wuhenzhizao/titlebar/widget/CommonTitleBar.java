// Stand-in for the unserved com.wuhenzhizao.titlebar library: a title bar with a back button on
// the left, a title or a search box in the centre and an optional right text. The mode and texts
// come from the ctb_* attributes in res/values/attrs_stubs.xml.
package com.wuhenzhizao.titlebar.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvetra.hotspring.R;

/**
 * Actions given to the listener: 1 left button, 3 right text, 8 search clear.
 * Title mode has the back button and getCenterTextView; search mode has no back button and
 * getCenterSearchEditText. The getter of the other mode returns null.
 */
public class CommonTitleBar extends RelativeLayout {
    private TextView centerTextView;
    private EditText centerSearchEditText;
    private OnTitleBarListener listener;

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonTitleBar);
        boolean search = a.getInt(R.styleable.CommonTitleBar_ctb_centerType, 0) == 1;
        String centerText = a.getString(R.styleable.CommonTitleBar_ctb_centerText);
        String rightText = a.getString(R.styleable.CommonTitleBar_ctb_rightText);
        a.recycle();
        int pad = dp(12);

        View left = null;
        if (!search) {
            ImageButton back = new ImageButton(context);
            back.setId(View.generateViewId());
            back.setImageResource(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
            back.setBackground(null);
            back.setPadding(pad, 0, pad, 0);
            back.setOnClickListener(v -> fire(v, 1));
            addView(back, rule(LayoutParams.MATCH_PARENT, ALIGN_PARENT_START));
            left = back;
        }

        TextView right = null;
        if (rightText != null) {
            right = new TextView(context);
            right.setId(View.generateViewId());
            right.setText(rightText);
            right.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            right.setTextColor(0xFF333333);
            right.setGravity(Gravity.CENTER);
            right.setPadding(pad, 0, pad, 0);
            right.setOnClickListener(v -> fire(v, 3));
            addView(right, rule(LayoutParams.MATCH_PARENT, ALIGN_PARENT_END));
        }

        if (search) {
            LinearLayout box = new LinearLayout(context);
            box.setGravity(Gravity.CENTER_VERTICAL);
            centerSearchEditText = new EditText(context);
            centerSearchEditText.setSingleLine(true);
            centerSearchEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            centerSearchEditText.setHint(centerText);
            box.addView(centerSearchEditText, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            TextView clear = new TextView(context);
            clear.setText("×");
            clear.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            clear.setPadding(pad, 0, pad, 0);
            clear.setOnClickListener(v -> fire(v, 8));
            box.addView(clear);
            LayoutParams lp = rule(LayoutParams.WRAP_CONTENT, CENTER_VERTICAL);
            lp.width = LayoutParams.MATCH_PARENT;
            lp.leftMargin = pad;
            if (right != null) {
                lp.addRule(START_OF, right.getId());
            }
            addView(box, lp);
        } else {
            centerTextView = new TextView(context);
            centerTextView.setText(centerText);
            centerTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            centerTextView.setTextColor(0xFF333333);
            centerTextView.setSingleLine(true);
            LayoutParams lp = rule(LayoutParams.WRAP_CONTENT, CENTER_IN_PARENT);
            addView(centerTextView, lp);
        }
    }

    private LayoutParams rule(int height, int verb) {
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        lp.addRule(verb);
        return lp;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private void fire(View v, int action) {
        if (listener != null) {
            // Every action passes null as extra, and pressing the keyboard's search key sends
            // nothing. The library's bar sends a search-submit action with the typed text when
            // that key is pressed.
            listener.onClicked(v, action, null);
        }
    }

    public TextView getCenterTextView() {
        return centerTextView;
    }

    public EditText getCenterSearchEditText() {
        return centerSearchEditText;
    }

    public void setListener(OnTitleBarListener listener) {
        this.listener = listener;
    }

    public interface OnTitleBarListener {
        void onClicked(View v, int action, String extra);
    }
}
