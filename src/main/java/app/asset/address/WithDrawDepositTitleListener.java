/*
 * Handles the title bar of the deposit and withdrawal record screen. The left button finishes the
 * activity, while title and right clicks are passed, together with this listener and the bar, to
 * the shared TitleBarHelper handlers.
 */
package app.asset.address;

public final class WithDrawDepositTitleListener implements app.titlebar.listener.TitleBarListener {
    public WithDrawDepositTitleListener(com.garvarex.exchange.new_version.activity.asset.WithDrawDepositRecordActivity activity) {
        this.activity = activity;
    }
    
    @java.lang.Override()
    public void onLeftClick(@org.jetbrains.annotations.Nullable()
    com.hjq.bar.TitleBar titleBar) {
        activity.finish();
    }
    
    @java.lang.Override()
    public void onTitleClick(com.hjq.bar.TitleBar titleBar) {
        app.titlebar.TitleBarHelper.onTitleClick(this, titleBar);
    }
    
    @java.lang.Override()
    public void onRightClick(com.hjq.bar.TitleBar titleBar) {
        app.titlebar.TitleBarHelper.onRightClick(this, titleBar);
    }
    
    public final com.garvarex.exchange.new_version.activity.asset.WithDrawDepositRecordActivity activity;
}
