/*
 * Shows one shared, non-cancellable waiting dialog for a queue session, cached per context.
 * getInstance replaces the cached dialog when a different context asks, and showInstance shows it.
 * The queue client reports through onResult, which stores the session and forwards the code to the
 * NetfunnelHandler built in onCreate. The stop button's StopClickListener reads that stored
 * session.
 */
package com.renbevan.renbevan.netfunnel;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.queue.client.ResultCode;
import com.queue.client.ResultListener;
import com.queue.client.SessionManager;
import com.renbevan.renbevan.R;

public class NetfunnelDialog extends Dialog implements ResultListener
{
    /**
     * Static, so the cached dialog and its context stay referenced until dismissCurrent or a
     * request from another context replaces them.
     */
    private static NetfunnelDialog instance = null;
    private static Context instanceContext = null;
    LinearLayout loWaitLayout = null;
    TextView messageView = null;
    ProgressBar progressBar = null;
    private TextView stopButton = null;
    private Handler handler = null;
    SessionManager netfunnelTask = null;
    
    public NetfunnelDialog(Context activity) {
        super(activity, R.style.netfunnel_simple_transparent);
    }
    
    public static NetfunnelDialog getInstance(Context activity) {
        
        if (activity != null) {
            
            // Compared by identity, so any other Context object, even one for the same screen,
            // dismisses and discards the cached dialog.
            if (NetfunnelDialog.instanceContext != activity) {
                dismissQuietly(NetfunnelDialog.instance);
                NetfunnelDialog.instance = null;
            }
            
            if (NetfunnelDialog.instance == null) {
                NetfunnelDialog.instance = new NetfunnelDialog(activity);
                NetfunnelDialog.instanceContext = activity;
            }
            
            return NetfunnelDialog.instance;
        }
        
        return null;
    }
    
    
    public static void dismissCurrent() {
        dismissQuietly(NetfunnelDialog.instance);
        NetfunnelDialog.instance = null;
    }
    
    
    // Breaks the view's text into lines that fit within the given width.
    void wrapText(TextView tv, int textWidth) {
        
        Paint paint = tv.getPaint();
        String textForExtract = "" + tv.getText();
        
        // Measuring forwards, breakText returns how many leading characters fit in textWidth; for
        // abcdef where three fit, the loop builds abc, a newline, then def.
        int breakedPos = paint.breakText(textForExtract, true, textWidth, null);
        
        String destString = textForExtract.substring(0, breakedPos);
        textForExtract = textForExtract.substring(breakedPos);
        while (true) {
            
            if (textForExtract.length() == 0) {
                break;
            }
            
            // Forcing at least one character per pass keeps the loop finite even when the width is
            // too narrow for a single character.
            breakedPos = Math.max(1, paint.breakText(textForExtract, true, textWidth, null));
            
            
            destString = destString + "\n" + textForExtract.substring(0, breakedPos);
            textForExtract = textForExtract.substring(breakedPos);
        }
        
        tv.setText(destString);
        
    }
    
    public static void dismissQuietly(NetfunnelDialog dialog) {
        try {
            // Any exception thrown by dismiss is swallowed.
            if (dialog != null) dialog.dismiss();
        }
        catch (Exception e) { }
    }
    
    /**
     * Needs a non-null context, since getInstance otherwise returns null and show is then called
     * on it.
     */
    public static NetfunnelDialog showInstance(Context activity) {
        NetfunnelDialog instance = getInstance(activity);
        
        instance.show();
        return instance;
    }
    
    
    @Override
    public void onResult(final SessionManager client, final ResultCode nfResultCode) {
        
        try {
            this.netfunnelTask = client;
            // Hands the result to the handler's thread: what carries the numeric code, which
            // ResultCode.fromCode decodes again, and obj carries the session.
            Message msg = this.handler.obtainMessage();
            msg.what = nfResultCode.getCode();
            msg.obj = client;
            this.handler.sendMessage(msg);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        
    }
    
    /**
     * Ignoring back presses, together with the non-cancellable settings in onCreate, leaves
     * dismiss as the only way to close the dialog.
     */
    @Override public void onBackPressed() { }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_netfunnel);
        
        
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        
        this.messageView = (TextView) findViewById(R.id.txtNetfunnelMessageRunning);
        this.progressBar = (ProgressBar) findViewById(R.id.pgbNetfunnelWaitPercent);
        this.stopButton = (TextView) findViewById(R.id.btnNetfunnelStop);
        this.loWaitLayout = (LinearLayout) findViewById(R.id.loNetfunnelMain);
        
        
        // The wait area stays hidden until the handler sees the first retry.
        this.loWaitLayout.setVisibility(View.INVISIBLE);
        this.stopButton.setOnClickListener(new StopClickListener(this, this));
        // Built with the default Handler constructor, so messages run on the thread that ran
        // onCreate; onResult needs this field set first.
        this.handler = new NetfunnelHandler(this);
        
    }
    
}
