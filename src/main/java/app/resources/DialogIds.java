package app.resources;

/**
 * View ids that ConfirmDialog looks up inside its custom_alert_dialog layout.
 */
public final class DialogIds {
    public static final int custom_alert_dialog_btn_no = 0x7f0401b2;
    public static final int custom_alert_dialog_btn_ok = 0x7f0401b3;
    public static final int custom_alert_dialog_txt_message = 0x7f0401b1;
    public static final int custom_alert_dialog_txt_title = 0x7f0401b0;
}
