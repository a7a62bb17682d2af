package com.garvarex.exchange.new_version.fragment

import app.api.ApiManager
import com.garvarex.exchange.bean.HttpResult
import io.reactivex.rxjava3.core.Observable

/**
 * Closes a position with a market order of its whole volume on the opposite side (`/take_order`);
 * [positionType] "1" is sent as the close type and the position's own leverage as the level.
 */
@Suppress("UNCHECKED_CAST")
fun ApiManager.placeContractOrder(
    contractId: String,
    volume: String,
    price: String,
    orderType: Int,
    side: String,
    positionType: String,
    leverageLevel: String
): Observable<HttpResult<Any>> =
    ApiManager.takeOrder(this, contractId, volume, price, orderType, null, side, positionType, leverageLevel, 0x10)
        as Observable<HttpResult<Any>>
