package app.resources;

/**
 * Layout resource ids; ConfirmDialog uses custom_alert_dialog as its content view.
 */
public final class DialogLayouts {
    public static final int custom_alert_dialog = 0x7f030022;
}
