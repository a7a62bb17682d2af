package com.garvarex.exchange.new_version.activity

import app.click.MarketDetail4TickUpdateTask
import com.garvarex.exchange.bean.QuotesData

/** Shows one ticker push in the header of [MarketDetail4Activity] (run on the UI thread). */
class TickViewUpdater(activity: MarketDetail4Activity, tick: QuotesData.Tick) :
    Runnable by MarketDetail4TickUpdateTask(activity, tick)
