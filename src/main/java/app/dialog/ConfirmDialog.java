/*
 * Shows a translucent dialog with a title, a scrollable message and two buttons, inflated from a
 * custom layout. The setters only store values; bindViews finds the views and fills them in, and
 * it is called from onCreate when the dialog is first shown. Setter calls made after the dialog
 * has been created therefore do not reach the views. Button clicks go through ConfirmClickListener
 * and CancelClickListener, which read the package-visible listener fields and then dismiss.
 */
package app.dialog;

import com.renbevan.renbevan.R;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

public class ConfirmDialog extends Dialog {
    private int screenHeight;
    private String positiveText;
    private String negativeText;
    private String message;
    // title default
    private String defaultTitle = "이용안내";

    private TextView titleView;
    private TextView messageView;
    private Button okButton;
    private Button noButton;

    /**
     * Package-visible so the click listener classes can read them when a button is clicked.
     */
    View.OnClickListener positiveListener;
    View.OnClickListener negativeListener;

    public ConfirmDialog(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);

        // The cast requires an Activity context; any other Context throws ClassCastException here.
        screenHeight = ((Activity) context).getWindowManager().getDefaultDisplay().getHeight();
    }

    private void bindViews() {
        titleView = (TextView) findViewById(R.id.custom_alert_dialog_txt_title);
        messageView = (TextView) findViewById(R.id.custom_alert_dialog_txt_message);
        okButton = (Button) findViewById(R.id.custom_alert_dialog_btn_ok);
        noButton = (Button) findViewById(R.id.custom_alert_dialog_btn_no);

        titleView.setText(defaultTitle);
        messageView.setText(message);

        // 최대 높이
        messageView.setMaxHeight((screenHeight * 2) / 3);
        messageView.setVerticalScrollBarEnabled(true);
        messageView.setHorizontalScrollBarEnabled(false);
        // Scrolling lets text taller than the height cap set above be moved by touch; the cap is
        // two thirds of the screen height, so a 1920 pixel screen gives 1280 pixels.
        messageView.setMovementMethod(new ScrollingMovementMethod());

        okButton.setText(positiveText);
        okButton.setOnClickListener(new ConfirmClickListener(this));

        noButton.setText(negativeText);
        noButton.setOnClickListener(new CancelClickListener(this));

        // Only a non-null negative listener makes the button visible; otherwise it keeps whatever
        // visibility the layout sets.
        if (negativeListener != null) {
            noButton.setVisibility(Button.VISIBLE);
        }
    }

    public void setDialogTitle(String title) {
        // A null title keeps the current title instead of clearing it.
        if (title != null) {
            this.defaultTitle = title;
        }
    }

    public void setPositiveButton(String positiveText,
            View.OnClickListener positiveListener) {
        this.positiveText = positiveText;
        this.positiveListener = positiveListener;
    }

    public void setDialogMessage(String message) {
        this.message = message;
    }

    public void setNegativeButton(String negativeText,
            View.OnClickListener negativeListener) {
            this.negativeText = negativeText;
            this.negativeListener = negativeListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 배경 흐리게..
        WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
        // Dims whatever lies behind the dialog window, by the amount set below.
        lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lpWindow.dimAmount = 0.5f; // dim 0.0f ~ 1.0f (투명 ~ 불투명)
        getWindow().setAttributes(lpWindow);

        setContentView(R.layout.custom_alert_dialog);

        // bindViews must follow setContentView, since findViewById finds views only in the
        // inflated layout.
        bindViews();
    }
}
