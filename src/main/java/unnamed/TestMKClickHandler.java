/*
 * Routes clicks on a K-line test screen by mode. Mode 0 sends closing socket messages for the
 * current symbol and finishes the activity, 1 opens coin selection, and 2 toggles the K-line
 * panel. Modes 3 and 4 pick a tab, and 5 opens the scale popup under the more button. Every case
 * reads or changes state on the TestMKActivity held in target.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garvarex.exchange.R;
import com.garvarex.exchange.bean.kline.WsLinkBean;
import com.garvarex.exchange.new_version.activity.TestMKActivity;
import com.garvarex.exchange.ui.new_ui.main.SelectCoinMapActivity;

import app.websocket.OkWebSocketUtil;

public final class TestMKClickHandler implements View.OnClickListener {
   public final Object target;
   public final int mode;

   @Override
   public final void onClick(View view) {
      // 8 is View.GONE. It becomes 0, View.VISIBLE, only in mode 2 when connecting is true.
      int visibility = 8;
      TestMKActivity localTestMKActivity;
      Intent intent;
      switch(this.mode) {
      case 0:
         localTestMKActivity = (TestMKActivity)this.target;
         // Four messages go out before finish while the activity is still alive: the tick request,
         // a hand-built unsub for the depth channel, the depth request, and the kline request for
         // the current period. Each helper-built request gets false as its flag.
         localTestMKActivity.sendMessage(OkWebSocketUtil.KLineRequests.tick(localTestMKActivity.symbol, false).getJson());
         String symbol = localTestMKActivity.symbol;
         r2.j.b.g.f(symbol, "symbol");
         r2.j.b.g.f("0", "step");
         // unsubscribe from the depth channel of the current symbol
         String channel = "market_" + symbol + "_depth_step0";
         // For the symbol btcusdt, the channel is market_btcusdt_depth_step0, and asks and bids
         // are both set to 150.
         String json = "{\"event\":\"unsub\",\"params\":{\"channel\":\"" + channel
                 + "\",\"cb_id\":\"自定义\",\"asks\":150,\"bids\":150}}";
         localTestMKActivity.sendMessage(new WsLinkBean(channel, json).getJson());
         localTestMKActivity.sendMessage(OkWebSocketUtil.KLineRequests.depth(localTestMKActivity.symbol, false).getJson());
         localTestMKActivity.sendMessage(OkWebSocketUtil.KLineRequests.kline(localTestMKActivity.symbol, localTestMKActivity.period, false).getJson());
         ((TestMKActivity)this.target).finish();
         return;
      case 1:
         // The current symbol is passed as the curSymbol extra. The activity's result handling
         // must match request code 1000.
         intent = new Intent((TestMKActivity)this.target, SelectCoinMapActivity.class);
         intent.putExtra("curSymbol", ((TestMKActivity)this.target).symbol);
         SelectCoinMapActivity.getMaxCoinCount();
         ((TestMKActivity)this.target).startActivityForResult(intent, 1000);
         return;
      case 2:
         localTestMKActivity = (TestMKActivity)this.target;
         // Flips connecting, then shows the panel only when connecting is now true and hides it
         // otherwise.
         localTestMKActivity.connecting = !localTestMKActivity.connecting;
         View panel = localTestMKActivity.findCachedView(R.id.ly_kline_panel);
         r2.j.b.g.b(panel, "ly_kline_panel");
         if(((TestMKActivity)this.target).connecting) {
            visibility = 0;
         }

         panel.setVisibility(visibility);
         return;
      case 3:
         // Modes 3 and 4 differ only in the flag passed to selectTab.
         TestMKActivity.selectTab((TestMKActivity)this.target, true);
         return;
      case 4:
         TestMKActivity.selectTab((TestMKActivity)this.target, false);
         return;
      case 5:
         TestMKActivity.showScalePopup((TestMKActivity)this.target);
         ((TextView)((TestMKActivity)this.target).findCachedView(R.id.tv_more)).setTextColor(ContextCompat.getColor((TestMKActivity)this.target, R.color.theme_accent_blue));
         ((TextView)((TestMKActivity)this.target).findCachedView(R.id.tv_more)).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_more_arrow_blue, 0);
         localTestMKActivity = (TestMKActivity)this.target;
         // The popup field is read after showScalePopup has run. If it is still null, the button
         // is recolored but no popup is shown.
         PopupWindow scalePopup = localTestMKActivity.scalePopup;
         if(scalePopup != null) {
            View anchor = (TextView)localTestMKActivity.findCachedView(R.id.tv_more);
            // The popup drops below tv_more, shifted 20 pixels left and 20 up.
            scalePopup.showAsDropDown(anchor, -20, -20);
         }

         return;
      default:
         throw null;
      }
   }

   public TestMKClickHandler(int mode, Object target) {
      this.mode = mode;
      this.target = target;
   }
}
