package com.garvarex.exchange.new_version.fragment

import app.api.ApiManager
import t2.e0

/** Signed request parameters as the JSON body the API takes (ApiManager.toRequestBody, in extension form). */
internal fun Map<String, String>.toRequestBody(): e0 = ApiManager.instance!!.toRequestBody(this)
